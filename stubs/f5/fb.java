package f5;

/** Stand-in for AdMob's mediation adapter creator. */
public class fb {
}
