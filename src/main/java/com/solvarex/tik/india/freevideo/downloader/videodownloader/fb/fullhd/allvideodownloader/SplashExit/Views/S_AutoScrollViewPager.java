/*
 * A ViewPager that turns pages by itself on a timer. The constructor swaps ViewPager's private
 * scroller for a FixedSpeedScroller by reflection. AutoScrollHandler then moves one page per
 * SCROLL_WHAT message, forward or back, and wraps at the ends when cycle is set. It posts the next
 * message itself, so once one is sent the pager keeps moving.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.Views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class S_AutoScrollViewPager extends ViewPager {

    /**
     * Pause in milliseconds between pages; the handler adds the scroller's duration to it.
     */
    public long interval = 1500;
    /**
     * 0 scrolls backward; any other value scrolls forward.
     */
    public int direction = 1;
    public boolean cycle = true;
    public boolean smoothScroll = true;
    public static final int SCROLL_WHAT = 0;
    public Handler handler = new AutoScrollHandler(this);
    public FixedSpeedScroller scroller;
    public double scrollFactorX = 1;
    public double scrollFactorY = 1;

    public S_AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If either private field is missing or cannot be reached, the exception is swallowed and
        // scroller stays null, and the handler then never scrolls.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            this.scroller = new FixedSpeedScroller(getContext(),
                    (Interpolator) interpolator.get(null));
            scroller.set(this, this.scroller);
        } catch (IllegalAccessException | NoSuchFieldException e) {
        }
    }



    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }


    public static class AutoScrollHandler extends Handler {
        /**
         * Because the reference is weak, a pending delayed message does not keep a discarded pager
         * alive, and a cleared reference ends the loop.
         */
        public final WeakReference<S_AutoScrollViewPager> pagerRef;

        public AutoScrollHandler(S_AutoScrollViewPager pager) {
            super();
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_WHAT:
                    S_AutoScrollViewPager pager = pagerRef.get();
                    if (pager != null && pager.scroller != null) {

                        PagerAdapter adapter = pager.getAdapter();
                        int currentItem = pager.getCurrentItem();
                        int totalCount = adapter != null ? adapter.getCount() : -100;
                        // With no adapter or only one page nothing moves, but the next tick is
                        // still scheduled below.
                        if (adapter == null || totalCount <= 1) {
                            // do nothing
                        } else if (pager.direction == 0) {
                            currentItem--;
                            if (currentItem < 0) {
                                if (pager.cycle) {
                                    pager.setCurrentItem(totalCount - 1, pager.smoothScroll);
                                }
                            } else {
                                pager.setCurrentItem(currentItem, true);
                            }
                        } else {
                            currentItem++;
                            // With 5 pages and page 4 showing, the step gives 5 == totalCount, so
                            // cycle jumps to page 0. Without cycle the page stays, but the ticks
                            // continue.
                            if (currentItem == totalCount) {
                                if (pager.cycle) {
                                    pager.setCurrentItem(0, pager.smoothScroll);
                                }
                            } else {
                                pager.setCurrentItem(currentItem, true);
                            }
                        }

                        // The wait is interval plus the scroll time, for example 1500 ms plus the
                        // duration, so the next tick starts only after the animation ends.
                        // Removing pending messages first keeps at most one in the queue.
                        long duration = pager.interval + pager.scroller.getDuration();
                        pager.handler.removeMessages(SCROLL_WHAT);
                        pager.handler.sendEmptyMessageDelayed(SCROLL_WHAT, duration);

                    }
                    break;
            }
        }
    }


}
