/*
 * Shows a native ad once it loads. onAdLoaded makes the section visible and calls render, which
 * inflates the ad layout into the container, fills in the advertiser name, social context and
 * call-to-action text, and registers the view with the ad. onError hides the section with GONE, so
 * no empty space is left. render is static, and ThankYouNativeAdListener uses it too.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_SecondSplashActivity;

import java.util.Collections;

/** Shows the second splash screen's native ad when it loads, and hides its section when not. */
public class SplashNativeAdListener implements NativeAdListener {
    public final LinearLayout adSection;
    public final NativeAd nativeAd;
    public final Context context;
    public final NativeAdLayout container;

    /**
     * The activity argument is not stored; only the section, the ad, the context and the container
     * are kept.
     */
    public SplashNativeAdListener(S_SecondSplashActivity activity, LinearLayout adSection, NativeAd nativeAd, Context context, NativeAdLayout container) {
        this.adSection = adSection;
        this.nativeAd = nativeAd;
        this.context = context;
        this.container = container;
    }

    /** Fills the container with the ad's texts and registers its call to action. */
    public static void render(Context context, NativeAd nativeAd, NativeAdLayout container) {
        // Drops any earlier registration before a new view is registered below, so repeated loads
        // do not keep stale views attached.
        nativeAd.unregisterView();
        View adView = LayoutInflater.from(context).inflate(R.layout.fb_banner_native_ads, container, false);
        // Emptying the container first means it holds only the newest ad view.
        container.removeAllViews();
        container.addView(adView);
        ((TextView) adView.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(nativeAd.getAdSocialContext());
        Button action = adView.findViewById(R.id.native_ad_call_to_action);
        action.setText(nativeAd.getAdCallToAction());
        // The icon view serves as the media view, and only the call-to-action button is clickable.
        nativeAd.registerViewForInteraction(adView, (MediaView) adView.findViewById(R.id.native_icon_view), Collections.<View>singletonList(action));
    }

    public void onAdLoaded(Ad ad) {
        adSection.setVisibility(View.VISIBLE);
        render(context, nativeAd, container);
    }

    public void onError(Ad ad, AdError error) {
        adSection.setVisibility(View.GONE);
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }
}
