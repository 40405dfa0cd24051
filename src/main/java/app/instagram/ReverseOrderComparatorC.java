package app.instagram;

import app.gallery.VideoItem;

import java.util.Comparator;

/**
 * Orders VideoItems with the largest modifiedTime first. The fragment argument is unused.
 */
public class ReverseOrderComparatorC implements Comparator
{
    public ReverseOrderComparatorC(final FilesFragment fragment) {
    }

    public int compare(final Object o, final Object obj) {
        return ((VideoItem)obj).modifiedTime.compareTo(((VideoItem)o).modifiedTime);
    }
}
