package f5;

import e4.c_2;

/** Stand-in for AdMob's wrapper of native ad options. */
public class q2_2 {
    public final c_2 a;

    public q2_2(c_2 options) {
        this.a = options;
    }
}
