/*
 * Sets up the thank-you screen. The constructor attaches one click listener to the rate, more,
 * yes, no and privacy buttons. onAdLoaded draws the native ad into the given container through
 * SplashNativeAdListener.render. An ad error leaves the container untouched.
 */
package app.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_ThankyouActivity;

/**
 * Wires the thank-you screen's five buttons to the click listener at once, whether or not the ad
 * loads, and shows the ad when it does.
 */
public class ThankYouNativeAdListener implements NativeAdListener {
    public final S_ThankyouActivity activity;
    public final NativeAd nativeAd;
    public final NativeAdLayout container;

    public ThankYouNativeAdListener(S_ThankyouActivity activity, NativeAd nativeAd, View.OnClickListener clickListener, NativeAdLayout container) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.container = container;
        // The buttons are wired here rather than in a callback, so they respond even when the ad
        // never loads.
        for (int id : new int[]{R.id.ty_rate, R.id.ty_more, R.id.ty_yes, R.id.ty_no, R.id.ty_privacy}) {
            activity.findViewById(id).setOnClickListener(clickListener);
        }
    }

    public void onAdLoaded(Ad ad) {
        // The activity is passed as the Context for inflation.
        SplashNativeAdListener.render(activity, nativeAd, container);
    }

    public void onError(Ad ad, AdError error) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }
}
