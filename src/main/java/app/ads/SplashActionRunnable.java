/*
 * Defers a carousel pick. It holds a handler and one item id, and passes the id to
 * onCategoryPicked when run, so the pick can be posted and carried out later.
 */
package app.ads;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_SecondSplashActivity;

/** Runs the carousel action of one item id. */
public class SplashActionRunnable implements Runnable {
    public final S_SecondSplashActivity.CategoryHandler handler;
    public final int id;

    public SplashActionRunnable(S_SecondSplashActivity.CategoryHandler handler, int id) {
        this.handler = handler;
        this.id = id;
    }

    @Override
    public void run() {
        handler.onCategoryPicked(id);
    }
}
