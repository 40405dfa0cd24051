package app.instagram;

import app.gallery.VideoItem;

import java.util.Comparator;

/**
 * Descending modifiedTime order for VideoItems. The constructor keeps no reference to the
 * fragment.
 */
public class ReverseOrderComparatorD implements Comparator
{
    public ReverseOrderComparatorD(final FilesFragment fragment) {
    }

    public int compare(final Object o, final Object obj) {
        return ((VideoItem)obj).modifiedTime.compareTo(((VideoItem)o).modifiedTime);
    }
}
