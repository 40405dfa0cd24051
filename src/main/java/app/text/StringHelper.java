package app.text;

/**
 * The app's hidden strings stay hidden: decode hands its text back unchanged.
 */
public class StringHelper {
    public static String decode(String text) {
        return text;
    }
}
