package f5;

/** Stand-in for AdMob's client registry: j the shared instance, b its factory. */
public class sj2 {
    public static final sj2 j = new sj2();
    public final fj2 b = new fj2();
}
