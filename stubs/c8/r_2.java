package c8;

/** Stand-in for an HTTP request: url e() and query g(), which may be null. */
public class r_2 {
    public final String url;
    public final String query;

    public r_2(String url, String query) {
        this.url = url;
        this.query = query;
    }

    public String e() {
        return url;
    }

    public String g() {
        return query;
    }
}
