package f5;

import c4.c_2;

/** Stand-in for AdMob's wrapper of an ad listener. */
public class pi2 {
    public final c_2 a;

    public pi2(c_2 listener) {
        this.a = listener;
    }
}
