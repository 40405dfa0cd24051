/*
 * Fills the home screen's native ad once the ad loads. c() inflates the ad layout and registers
 * AdMediaCallback with the controller from e(). It then chooses the media view or the first image
 * and copies the text and optional fields into their views. Last, it calls setNativeAd and puts
 * the view in the container in place of whatever the container held.
 */
package app.instagram;

import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import f5.x4_2;

public class HomeNativeAdListener implements e4.j_2.a {

    public final HomeFragment fragment;
    public final LinearLayout container;

    public HomeNativeAdListener(HomeFragment fragmentActivity, LinearLayout container) {
        this.fragment = fragmentActivity;
        this.container = container;
    }

    @Override
    public void c(e4.j_2 unifiedNativeAd) {

        LayoutInflater inflater = fragment.getLayoutInflater();
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater
                .inflate(R.layout.s_ad_unit_admob_med, null);

        c4.s_2 videoController = unifiedNativeAd.e();
        videoController.a(new AdMediaCallback(fragment));

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        // the ad has video content when the controller holds a video
        boolean hasVideoContent;
        synchronized (videoController.a) {
            hasVideoContent = videoController.b != null;
        }
        // With video, the media view shows it and the image view is hidden. Without video, the
        // first image fills the image view when there is one; otherwise the media view is used.
        if (hasVideoContent) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            x4_2 nativeAdImages = (x4_2) unifiedNativeAd;
            if (nativeAdImages.b.size() != 0) {
                adView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);
                mainImageView.setImageDrawable(nativeAdImages.b.get(0).a());
            } else {
                adView.setMediaView(mediaView);
            }
        }

        // The getters below cast these views to TextView, Button, ImageView and RatingBar, so the
        // layout's views must have those types or a ClassCastException follows.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        x4_2 nativeAd = (x4_2) unifiedNativeAd;
        String headline = null;
        // A RemoteException here and in the next two lookups leaves the text null, and TextView
        // shows null as empty text.
        try {
            headline = nativeAd.a.d();
        } catch (RemoteException e) {
        }
        headlineView.setText(headline);

        TextView bodyView = (TextView) adView.getBodyView();
        String body = null;
        try {
            body = nativeAd.a.e();
        } catch (RemoteException e) {
        }
        bodyView.setText(body);

        Button callToActionView = (Button) adView.getCallToActionView();
        String callToAction = null;
        try {
            callToAction = nativeAd.a.f();
        } catch (RemoteException e) {
        }
        callToActionView.setText(callToAction);

        // The icon view is hidden when nativeAd.c is null, and is shown with that object's
        // drawable otherwise.
        if (nativeAd.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.b() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.INVISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.b());
        }

        if (unifiedNativeAd.d() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.INVISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.d());
        }

        // The rating is shown only when c() gives a value, which is converted with floatValue.
        if (unifiedNativeAd.c() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.c().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.a() != null) {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.a());
        }
        adView.getAdvertiserView().setVisibility(View.GONE);

        // setNativeAd is called last, after every asset view has been registered and filled.
        adView.setNativeAd(unifiedNativeAd);
        // Clearing first means a repeat load replaces the previous ad view instead of stacking a
        // second one.
        container.removeAllViews();
        container.addView(adView);
    }
}
