package f5;

import e4.j_2;

/** Stand-in for AdMob's wrapper of a native ad listener. */
public class h5_2 {
    public final j_2.a a;

    public h5_2(j_2.a listener) {
        this.a = listener;
    }
}
