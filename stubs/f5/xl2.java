package f5;

/** Stand-in for AdMob's request data. */
public class xl2 {
}
