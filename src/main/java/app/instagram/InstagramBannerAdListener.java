/*
 * Receives the result of one native banner ad load and renders it. On success it shows the card,
 * inflates the banner layout into the NativeAdLayout, and fills the title, social context,
 * sponsored label and call-to-action from the ad. It also adds the ad options view and registers
 * the view so the SDK tracks taps on the button. On error it hides the card. The inflated view is
 * stored in slot 0 of the adViews array that the caller passes in.
 */
package app.instagram;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.util.ArrayList;

public class InstagramBannerAdListener implements NativeAdListener {
   /**
    * One-element array owned by the caller; slot 0 is overwritten on each successful load.
    */
   public final LinearLayout[] adViews;

   public final Context context;

   public final NativeAdLayout adLayout;

   public final NativeBannerAd nativeBannerAd;

   public final CardView cardView;

   public InstagramBannerAdListener(MainFragment fragment, CardView card, NativeBannerAd nativeBannerAd, Context context, LinearLayout[] adViews, NativeAdLayout adLayout) {
       cardView = card;
       this.nativeBannerAd = nativeBannerAd;
       this.context = context;
       this.adViews = adViews;
       this.adLayout = adLayout;
   }

   public void onAdClicked(Ad ad) {

   }

   public void onAdLoaded(Ad ad) {
      // The card is shown before the identity check, so it becomes visible even when the loaded ad
      // is not the one this listener holds.
      cardView.setVisibility(View.VISIBLE);
      if (nativeBannerAd != null) {
         // Ignores callbacks for any ad other than the one given to the constructor.
         if (nativeBannerAd != ad) {
            return;
         }

         // Drops any earlier view binding before the freshly inflated view is registered below.
         nativeBannerAd.unregisterView();
         LayoutInflater inflater = LayoutInflater.from(context);
         // attachToRoot is false so the view can be added explicitly after the container is
         // cleared, leaving exactly one banner in it.
         this.adViews[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adLayout, false);
         adLayout.removeAllViews();
         adLayout.addView(this.adViews[0]);
         RelativeLayout relativeLayout = (RelativeLayout) this.adViews[0].findViewById(R.id.ad_choices_container);
         AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
         relativeLayout.removeAllViews();
         // The choices container is emptied first, so the options view becomes its only child.
         relativeLayout.addView(adOptionsView, 0);
         TextView titleView = (TextView) this.adViews[0].findViewById(R.id.native_ad_title);
         TextView socialContextView = (TextView) this.adViews[0].findViewById(R.id.native_ad_social_context);
         TextView sponsoredLabelView = (TextView) this.adViews[0].findViewById(R.id.native_ad_sponsored_label);
         MediaView mediaView = (MediaView) this.adViews[0].findViewById(R.id.native_icon_view);
         Button button = (Button) this.adViews[0].findViewById(R.id.native_ad_call_to_action);
         button.setText(nativeBannerAd.getAdCallToAction());
         int visibility;
         if (nativeBannerAd.hasCallToAction()) {
            // INVISIBLE keeps the button's space, so the row does not shift.
            visibility = View.VISIBLE;
         } else {
            visibility = View.INVISIBLE;
         }

         button.setVisibility(visibility);
         titleView.setText(nativeBannerAd.getAdvertiserName());
         socialContextView.setText(nativeBannerAd.getAdSocialContext());
         sponsoredLabelView.setText("Sponsored");
         // Only the call-to-action button is passed as clickable; the media view is handed over
         // separately as the icon view.
         ArrayList<View> clickableViews = new ArrayList<View>();
         clickableViews.add(button);
         nativeBannerAd.registerViewForInteraction(this.adViews[0], mediaView, clickableViews);
      }
   }

   public void onError(Ad ad, AdError error) {
      error.getErrorMessage();
      // GONE removes the card from layout, so no empty gap is left when no ad is available.
      cardView.setVisibility(View.GONE);
   }

   public void onLoggingImpression(Ad ad) {

   }

   public void onMediaDownloaded(Ad ad) {

   }
}
