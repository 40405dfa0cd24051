package c4;

/** Stand-in for AdMob's video options and their builder. */
public class t_2 {
    public t_2(t_2.a builder, Object unused) {
    }

    /** The options builder. */
    public static class a {
    }
}
