package r3;

/** Stand-in for the downloader's start listener. */
public interface d_2 {
    void a();
}
