package r3;

/** Stand-in for the downloader's error; toString() tells its cause. */
public class a {
    public final Exception cause;

    public a(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return " " + cause;
    }
}
