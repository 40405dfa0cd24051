package b8;

import android.view.View;

/**
 * Stand-in for the carousel's scale transformer: an item at the centre has scale 1, one a whole
 * item away or more has the minimum scale c; d is 1 - c.
 */
public class c_2 {
    public float c = 0.8f;
    public float d = 0.2f;

    /** position is the item's distance from the centre in item widths. */
    public void a(View item, float position) {
        float scale = c + d * (1f - Math.min(1f, Math.abs(position)));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
