package y3;

/** Stand-in for the downloader's request: the url and the folder and name of the file. */
public class d_2 {
    public final String url;
    public final String dir;
    public final String fileName;

    public d_2(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }
}
