package app.ads;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_SecondSplashActivity;

/**
 * The second splash screen's interstitial listener. Back asks the ad whether it has loaded, so no
 * callback needs to act.
 */
public class SecondSplashAdCallback extends c4.c_2 {
    public SecondSplashAdCallback(S_SecondSplashActivity activity) {
    }
}
