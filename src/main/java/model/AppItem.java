/*
 * Holds four strings, set in constructor order; AdManager.parseApps fills them from JSON keys of
 * the same names.
 */
package model;

/** One app of the server's list. */
public class AppItem {
    public String name;
    public String rate;
    public String iconUrl;
    public String link;

    public AppItem(String name, String rate, String iconUrl, String link) {
        this.name = name;
        this.rate = rate;
        this.iconUrl = iconUrl;
        this.link = link;
    }
}
