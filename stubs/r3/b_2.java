package r3;

/** Stand-in for the downloader's end listener: a() done, b(error) failed. */
public interface b_2 {
    void a();

    void b(a error);
}
