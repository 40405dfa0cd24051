package r3;

/** Stand-in for the downloader's progress: b bytes so far of c in all. */
public class e_2 {
    public final long b;
    public final long c;

    public e_2(long b, long c) {
        this.b = b;
        this.c = c;
    }
}
