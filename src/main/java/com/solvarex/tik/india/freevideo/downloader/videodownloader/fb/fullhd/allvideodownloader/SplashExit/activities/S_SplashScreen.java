/*
 * Shows the launch splash with two animated images, starts an interstitial request, and after a
 * fixed 4000 ms opens S_FirstSplashActivity and finishes. Back presses are ignored, so the user
 * cannot leave during the wait.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.NoOpSplashAdCallback;

import c4.e_2;
import c4.l_2;

import com.facebook.ads.AdSettings;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

public class S_SplashScreen extends AppCompatActivity {

    public l_2 interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_splash_screen);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        findViewById(R.id.iv_logo).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_scale_alpha_1));
        findViewById(R.id.iv_text2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_scale_alpha_3));

        interstitialAd = new l_2(this);
        interstitialAd.d(getResources().getString(R.string.admob_interstitial));
        interstitialAd.c(new NoOpSplashAdCallback(this));

        if (interstitialAd != null) {
            e_2 adRequest = new e_2.a().a();
            interstitialAd.b(adRequest);
        }


        // This Handler uses the looper of the thread running onCreate, the main thread, so the
        // Runnable runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both branches start S_FirstSplashActivity; they differ only in what is done with
                // interstitialAd afterward.
                if (interstitialAd != null && interstitialAd.a()) {
                    startActivity(new Intent(S_SplashScreen.this, S_FirstSplashActivity.class));
                    interstitialAd.f();
                } else {
                    startActivity(new Intent(S_SplashScreen.this, S_FirstSplashActivity.class));
                    interstitialAd = null;
                }
                // Finishing the splash keeps back from the next screen from landing on it again.
                finish();
            }
        }, 4000);

    }


    /**
     * Left empty so back does nothing during the 4000 ms wait.
     */
    @Override
    public void onBackPressed() {
    }


}
