/*
 * Sorts video items newest first by modifiedTime.
 */
package app.instagram;

import app.gallery.VideoItem;

import java.util.Comparator;

public class ReverseOrderComparatorC implements Comparator<VideoItem>
{
    public ReverseOrderComparatorC(final FilesFragment fragment) {
    }

    public int compare(final VideoItem first, final VideoItem second) {
        // The operands are swapped to reverse the natural order: with times 5 and 9, the item with
        // time 9 comes first.
        return second.modifiedTime.compareTo(first.modifiedTime);
    }
}
