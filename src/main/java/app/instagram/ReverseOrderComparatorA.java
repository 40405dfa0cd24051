package app.instagram;

import app.gallery.VideoItem;

import java.util.Comparator;

/**
 * Orders VideoItems by modifiedTime, largest first. The fragment argument is not kept.
 */
public class ReverseOrderComparatorA implements Comparator
{
    public ReverseOrderComparatorA(final FilesFragment fragment) {
    }

    public int compare(final Object o, final Object obj) {
        return ((VideoItem)obj).modifiedTime.compareTo(((VideoItem)o).modifiedTime);
    }
}
