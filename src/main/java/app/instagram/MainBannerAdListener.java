package app.instagram;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.util.ArrayList;

/**
 * Puts a loaded native banner ad into the given layout, and hides the card when loading fails.
 */
public class MainBannerAdListener implements NativeAdListener {
   public final LinearLayout[] adViews;

   public final Context context;

   public final NativeAdLayout adLayout;

   public final NativeBannerAd nativ;

   public final CardView cardView;

   /**
    * The fragment argument is not kept. adViews is a one-slot array shared with the caller, and
    * slot 0 receives the inflated ad view.
    */
   public MainBannerAdListener(Fragment fragment, CardView card, NativeBannerAd mx, Context context, LinearLayout[] adViews, NativeAdLayout adLayout) {
       cardView = card;
       nativ = mx;
       this.context = context;
       this.adViews = adViews;
       this.adLayout = adLayout;
   }

   public void onAdClicked(Ad ad) {

   }

   public void onAdLoaded(Ad ad) {
      StringBuilder stringBuilder = new StringBuilder();
      String str = "onAdLoaded: ";
      stringBuilder.append(str);
      stringBuilder.append(ad);
      // This runs before the identity check below, so the card becomes visible for any loaded ad.
      cardView.setVisibility(View.VISIBLE);
      if (nativ != null) {
         // Only the ad this listener was built with is rendered; callbacks for any other ad return
         // here.
         if (nativ != ad) {
            return;
         }

         // Drops the earlier registration before the view is replaced and registered again at the
         // end.
         nativ.unregisterView();
         LayoutInflater inflater = LayoutInflater.from(context);
         this.adViews[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adLayout, false);
         // Clearing the container first keeps repeated loads from stacking ad views.
         adLayout.removeAllViews();
         adLayout.addView(this.adViews[0]);
         RelativeLayout relativeLayout = (RelativeLayout) this.adViews[0].findViewById(R.id.ad_choices_container);
         AdOptionsView adOptionsView = new AdOptionsView(context, nativ, adLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
         relativeLayout.removeAllViews();
         relativeLayout.addView(adOptionsView, 0);
         TextView textView1 = (TextView) this.adViews[0].findViewById(R.id.native_ad_title);
         TextView textView2 = (TextView) this.adViews[0].findViewById(R.id.native_ad_social_context);
         TextView textView3 = (TextView) this.adViews[0].findViewById(R.id.native_ad_sponsored_label);
         MediaView mediaView = (MediaView) this.adViews[0].findViewById(R.id.native_icon_view);
         Button button = (Button) this.adViews[0].findViewById(R.id.native_ad_call_to_action);
         button.setText(nativ.getAdCallToAction());
         int visibility;
         if (nativ.hasCallToAction()) {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE keeps the button's space, so
            // the row does not shift.
            visibility = 0;
         } else {
            visibility = 4;
         }

         button.setVisibility(visibility);
         textView1.setText(nativ.getAdvertiserName());
         textView2.setText(nativ.getAdSocialContext());
         textView3.setText("Sponsored");
         ArrayList<View> arrayList = new ArrayList<View>();
         // Only the call-to-action button is registered as clickable.
         arrayList.add(button);
         nativ.registerViewForInteraction(this.adViews[0], mediaView, arrayList);
      }
   }

   public void onError(Ad ad, AdError error) {
      error.getErrorMessage();
      // GONE removes the card from layout, so no empty ad slot remains.
      cardView.setVisibility(View.GONE);
   }

   public void onLoggingImpression(Ad ad) {

   }

   public void onMediaDownloaded(Ad ad) {

   }
}
