package f5;

/** Stand-in for AdMob's client factory. */
public class fj2 {
}
