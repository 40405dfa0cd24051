package app.instagram;

import app.gallery.VideoItem;

import java.util.Comparator;

/**
 * Sorts VideoItems by descending modifiedTime. The fragment argument is ignored.
 */
public class ReverseOrderComparatorB implements Comparator
{
    public ReverseOrderComparatorB(final FilesFragment fragment) {
    }

    public int compare(final Object o, final Object obj) {
        return ((VideoItem)obj).modifiedTime.compareTo(((VideoItem)o).modifiedTime);
    }
}
