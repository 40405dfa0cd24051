package r3;

/** Stand-in for the downloader's progress listener. */
public interface c_2 {
    void a(e_2 progress);
}
