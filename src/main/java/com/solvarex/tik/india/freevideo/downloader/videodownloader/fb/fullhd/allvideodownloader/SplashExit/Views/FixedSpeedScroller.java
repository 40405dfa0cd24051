/*
 * Makes every scroll on this Scroller last fixedDuration milliseconds, whatever duration the
 * caller asks for.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.Views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** A Scroller whose every scroll takes the same fixed duration. */
public class FixedSpeedScroller extends Scroller {
    /**
     * Defaults to 400 ms; startScroll reads it when each scroll starts, so a change applies to the
     * next scroll.
     */
    public int fixedDuration = 400;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored: a call asking for 250 ms still runs for fixedDuration.
        super.startScroll(startX, startY, dx, dy, fixedDuration);
    }
}
