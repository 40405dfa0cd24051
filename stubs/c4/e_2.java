package c4;

import f5.xl2;

/** Stand-in for AdMob's ad request; a holds its data. */
public class e_2 {
    public final xl2 a = new xl2();

    /** The request builder. */
    public static class a {
        public e_2 a() {
            return new e_2();
        }
    }
}
