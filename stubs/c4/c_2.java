package c4;

/** Stand-in for AdMob's ad listener: I() loaded, u(code) failed to load. */
public abstract class c_2 {
    /** The error code of a load that found no ad. */
    public static final int NO_FILL = 3;

    public void I() {
    }

    public void u(int errorCode) {
    }
}
