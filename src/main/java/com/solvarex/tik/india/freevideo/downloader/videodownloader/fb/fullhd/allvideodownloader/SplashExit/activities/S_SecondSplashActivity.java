/*
 * Shows the second splash screen: a carousel of five actions and a pager of other apps that fills
 * when onAppsLoaded delivers the non-featured list. CategoryHandler turns carousel picks into
 * activities or AppUtils calls. Each onResume registers a connectivity receiver, which onPause
 * unregisters, and builds a new interstitial. Pressing back opens S_ExitActivity with request code
 * 3, and a RESULT_OK from it is passed up before this screen finishes.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import a8.e_2;

import app.ads.SecondSplashAdCallback;

import b8.c_2;

import c4.l_2;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.Views.S_AutoScrollViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import data.AppData;

import java.util.ArrayList;
import java.util.Collections;

import manager.AdManager;
import model.AppItem;
import app.store.AppPagerAdapter;
import app.store.CategoryAdapter;
import app.util.AppUtils;

public class S_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener, AdManager.AdListener {
    public DiscreteScrollView clicksScrollView;
    /**
     * These three arrays are parallel. Entry i pairs positions[i] with icons[i] and labels[i], and
     * the label order matches CategoryHandler's ids, so reordering one means reordering all three.
     */
    public int[] positions = {0, 1, 2, 3, 4};
    public int[] icons = {R.drawable.s_splash2_more, R.drawable.s_splash2_start, R.drawable.s_splash2_privacy, R.drawable.s_splash2_share, R.drawable.s_splash2_rate};
    public String[] labels = {"More", "Let's Start", "Privacy", "Share", "Rate"};
    public AppData appData;
    public S_AutoScrollViewPager appListPager;
    public AppPagerAdapter moreAppsAdapter;
    /**
     * Null until the first onResume, and replaced by a new instance on every resume.
     */
    public l_2 interstitialAd;
    public AdManager adManager;
    /**
     * Created in onResume and unregistered in onPause; the two calls must stay paired, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public S_NetworkChangeReceiver networkReceiver;
    public LinearLayout moreAppsLayout;

    @Override
    public void onBackPressed() {
        // Request code 3 is the value onActivityResult checks before finishing this screen.
        startActivityForResult(new Intent(this, S_ExitActivity.class), 3);
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.f();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_second_splash);
        ((TextView) findViewById(R.id.tv_appname)).setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_slide_left_to_right2));
        clicksScrollView = (DiscreteScrollView) findViewById(R.id.dsv_clicks);
        clicksScrollView.setSlideOnFling(true);
        CategoryAdapter adapter = new CategoryAdapter(this, icons, labels, positions, new CategoryHandler());
        e_2 wrapper = new e_2<>(adapter);
        clicksScrollView.setAdapter(wrapper);
        clicksScrollView.H0.add(new DiscreteScrollView.b_2<RecyclerView.ViewHolder>() {
            @Override
            public void a(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
            }
        });
        clicksScrollView.G0.add(new DiscreteScrollView.c_2<RecyclerView.ViewHolder>() {
            @Override
            public void a(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
            }

            @Override
            public void b(float scrollPosition, int currentPosition, int newPosition, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrent) {
            }

            @Override
            public void c(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
            }
        });
        clicksScrollView.scrollToPosition(4);
        clicksScrollView.setItemTransitionTimeMillis(300);
        // items away from the center shrink down to 80 percent
        c_2 transformer = new c_2();
        transformer.c = 0.8f;
        transformer.d = 1.0f - 0.8f;
        clicksScrollView.setItemTransformer(transformer);
        adManager = new AdManager();
        getString(R.string.app_name);
        // Creates the shared static AppData instance only when none exists yet, so this screen
        // uses the same instance as any other code reading AppData.instance.
        if (AppData.instance == null) {
            AppData.instance = new AppData();
        }
        appData = AppData.instance;
        moreAppsLayout = (LinearLayout) findViewById(R.id.ll_moreapps);
        appListPager = (S_AutoScrollViewPager) findViewById(R.id.vp_applist);
        // start auto scrolling: the first page change waits one interval plus one scroll
        Scroller scroller = appListPager.scroller;
        // When the pager has no scroller, no first scroll message is posted here.
        if (scroller != null) {
            double scrollDuration = scroller.getDuration();
            // For example, a 600 ms scroll with scrollFactorX 2 and scrollFactorY 1 gives 300 ms,
            // and the message is posted after that plus the pager's current interval.
            double delay = scrollDuration / appListPager.scrollFactorX * appListPager.scrollFactorY;
            // Clears any pending message 0 first, so only one first-scroll message is ever queued.
            appListPager.handler.removeMessages(0);
            appListPager.handler.sendEmptyMessageDelayed(0, (long) (delay + appListPager.interval));
        }
        // Set after the first message was posted, so the delay above used the interval the pager
        // held before this line.
        appListPager.setInterval(1000);
        appListPager.setCycle(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is made on each resume to match the unregister in onPause.
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        interstitialAd = new l_2(this);
        interstitialAd.d(getResources().getString(R.string.admob_interstitial));
        c4.e_2 adRequest = new c4.e_2.a().a();
        interstitialAd.b(adRequest);
        interstitialAd.c(new SecondSplashAdCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    /**
     * A featured list is only stored. A regular list is stored, shuffled in place and then shown.
     * A null list becomes empty, which makes showMoreApps hide the section.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppItem> apps, boolean isFeatured) {
        if (isFeatured)
            AppData.featuredApps = (apps == null) ? new ArrayList<>() : apps;
        else {
            AppData.apps = (apps == null) ? new ArrayList<>() : apps;
            Collections.shuffle(AppData.apps);
            showMoreApps(AppData.apps);
        }
    }

    /**
     * Only the argument's size is checked. The list that is reversed and shown is always
     * AppData.apps, which matches the argument when onAppsLoaded is the caller.
     */
    public final void showMoreApps(ArrayList<AppItem> apps) {
        if (apps.size() > 0) {
            moreAppsLayout.setVisibility(View.VISIBLE);
            TextView moreText = (TextView) findViewById(R.id.tv_more_apps);
            moreText.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_blink_2_time));
            Collections.reverse(AppData.apps);
            moreAppsAdapter = new AppPagerAdapter(this, AppData.apps);
            appListPager.setAdapter(moreAppsAdapter);
        } else {
            moreAppsLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the exit screen opened from onBackPressed with code 3 can close this activity here.
        if (resultCode == RESULT_OK && requestCode == 3) {

            // Passes RESULT_OK on to whichever activity started this one for a result.
            setResult(RESULT_OK);
            finish();

        }
    }

    /**
     * The carousel's actions by item id: 0 more apps, 1 start, 2 privacy, 3 share, 4 rate.
     */
    public class CategoryHandler implements CategoryAdapter.CategoryListener {
        /**
         * Ids outside 0 to 4 do nothing.
         */
        public void onCategoryPicked(int id) {
            S_SecondSplashActivity activity = S_SecondSplashActivity.this;
            switch (id) {
                case 0:
                    AppUtils.openUrlOrToast(activity);
                    break;
                case 1:
                    // This screen is not finished, so going back from MainActivity returns here.
                    startActivity(new Intent(activity, MainActivity.class));
                    break;
                case 2:
                    // The privacy page needs both a connection and a non-null privacyLink; if
                    // either is missing, a toast is shown instead.
                    if (AppData.isInternetAvailable(activity) && AppData.privacyLink != null) {
                        startActivity(new Intent(activity, S_WebActivity.class));
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    AppUtils.shareAppLink(activity);
                    break;
                case 4:
                    AppUtils.openPlayStore(activity);
                    break;
            }
        }
    }
}
