/*
 * Shows the closing thank-you screen: a bottom card slides in, and a Facebook native ad is
 * requested for native_ad_container through ThankYouNativeAdListener, which receives this activity
 * together with the ad and its container. onClick routes rate, more apps and privacy, while "yes"
 * ends the whole task and "no" goes back to S_FirstSplashActivity. Back presses are ignored, so
 * leaving needs one of these buttons.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.ads.ThankYouNativeAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import data.AppData;

import app.util.AppUtils;

public class S_ThankyouActivity extends AppCompatActivity implements View.OnClickListener {


    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, because window features must be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_thankyou);
        CardView bottom = (CardView) findViewById(R.id.cv_bottom);
        bottom.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_slide_bottom_to_top));
        NativeAdLayout layout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        NativeAd nativeAd = new NativeAd(this, getString(R.string.fb_native));
        // The ad loads asynchronously, and the listener handles its result.
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new ThankYouNativeAdListener(this, nativeAd, this, layout))
                        .build());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ty_rate:
                AppUtils.openPlayStore(this);
                break;

            case R.id.ty_more:
                AppUtils.openUrlOrToast(this);
                break;

            case R.id.ty_yes:
                // Finishes this activity and every activity below it in the task that shares its
                // affinity.
                finishAffinity();
                break;

            case R.id.ty_no:
                // Opens a new first splash and finishes this screen, so it does not stay on the
                // back stack.
                startActivity(new Intent(this, S_FirstSplashActivity.class));
                finish();
                break;

            case R.id.ty_privacy:
                // The privacy page opens only when the device is online and privacyLink is set.
                // Otherwise a toast is shown.
                if (AppData.isInternetAvailable(this) && AppData.privacyLink != null) {
                    Intent mWeb = new Intent(S_ThankyouActivity.this, S_WebActivity.class);
                    startActivity(mWeb);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }


}
