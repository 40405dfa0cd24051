package e4;

import c4.t_2;

/** Stand-in for AdMob's native ad options and their builder, d the video options. */
public class c_2 {
    public final t_2 videoOptions;

    public c_2(t_2 videoOptions) {
        this.videoOptions = videoOptions;
    }

    /** The options builder. */
    public static class a {
        public t_2 d;

        public c_2 a() {
            return new c_2(d);
        }
    }
}
