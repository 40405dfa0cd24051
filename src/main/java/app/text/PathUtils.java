package app.text;

/** String joins for file paths. */
public class PathUtils {

    /** Appends sep and name to sb and returns the whole path. */
    public static String join(StringBuilder sb, String sep, String name) {
        return sb.append(sep).append(name).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
