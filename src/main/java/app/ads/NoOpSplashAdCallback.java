package app.ads;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_SplashScreen;

/**
 * The launch screen's interstitial listener. Its timer asks the ad whether it has loaded, so no
 * callback needs to act.
 */
public class NoOpSplashAdCallback extends c4.c_2 {
    public NoOpSplashAdCallback(S_SplashScreen activity) {
    }
}
