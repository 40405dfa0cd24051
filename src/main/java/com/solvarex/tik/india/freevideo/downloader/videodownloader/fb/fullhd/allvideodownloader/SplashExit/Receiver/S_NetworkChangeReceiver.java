/*
 * Reacts to a broadcast by refreshing the screen held in target, with the action chosen by its
 * type. When online, S_SecondSplashActivity logs events, loads a native ad into its layouts and
 * shows AppData.apps. When offline, it rebuilds the app list from the JSON cached under
 * "splash_json", or else hides the more-apps layout. S_ExitActivity and S_FirstSplashActivity just
 * reload their apps.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_ExitActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_FirstSplashActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_SecondSplashActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.AppData;

import app.text.StringHelper;

import app.ads.SplashNativeAdListener;

import model.AppItem;

public class S_NetworkChangeReceiver extends BroadcastReceiver {
    public Context target;

    public S_NetworkChangeReceiver( Context target) {
        this.target = target;
    }

    /**
     * With this constructor target stays null, so onReceive matches no branch and does nothing.
     */
    public S_NetworkChangeReceiver() {

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (target instanceof S_SecondSplashActivity) {
            S_SecondSplashActivity secondSplashActivity = (S_SecondSplashActivity) target;
            // Connectivity is checked here rather than read from the intent, so any broadcast
            // delivered to this receiver triggers a refresh.
            if (AppData.isInternetAvailable(secondSplashActivity)) {
                secondSplashActivity. adManager.trackEvent(secondSplashActivity, StringHelper.decode("D38EFD861952046A96A2220174027F2CDC12E3E8CA48F7AF2BACB987AEA02C6F"), false);
                // loadAd returns without waiting, and both containers are handed to
                // SplashNativeAdListener for when the ad arrives.
                LinearLayout ll_ad = secondSplashActivity.findViewById(R.id.ll_ad);
                NativeAdLayout native_ad_container = secondSplashActivity.findViewById(R.id.native_ad_container);
                NativeAd nativeAd = new NativeAd(secondSplashActivity, secondSplashActivity.getString(R.string.fb_native));
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new SplashNativeAdListener(secondSplashActivity, ll_ad, nativeAd, secondSplashActivity, native_ad_container)).build());
                // The event is logged only when featuredApps is empty. The apps list is shown only
                // when it has entries.
                if (AppData.featuredApps.size() <= 0) {
                    secondSplashActivity.adManager.trackEvent(secondSplashActivity, StringHelper.decode("D38EFD861952046A96A2220174027F2C24E61417E9B00EFFE3A04F036636E69B"), true);
                }
                if (AppData.apps.size() > 0) {
                    secondSplashActivity.showMoreApps(AppData.apps);
                } else {
                    secondSplashActivity. adManager.trackEvent(secondSplashActivity, StringHelper.decode("D38EFD861952046A96A2220174027F2CDC12E3E8CA48F7AF2BACB987AEA02C6F"), false);
                }


            } else {
                // On the offline path only a cached copy can fill the list.
                String jsonString =  AppData.getStoredString(secondSplashActivity, "splash_json");
                if (!TextUtils.isEmpty(jsonString)) {

                    try {


                        JSONObject jsonObject = new JSONObject(jsonString);
                        // optString gives an empty string for a missing key, so the isEmpty test
                        // keeps the earlier acLink or privacyLink when the cache lacks one.
                        if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                            AppData.acLink = jsonObject.optString("ac_link");
                        }
                        if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                            AppData.privacyLink = jsonObject.optString("privacy_link");
                        }

                        // getJSONArray throws JSONException when "data" is absent or is not an
                        // array, and the catch then falls through to hide the layout.
                        JSONArray remote_apps = jsonObject.getJSONArray("data");
                        if (remote_apps.length() != 0) {
                            ArrayList<AppItem> apps = secondSplashActivity.adManager.parseApps(remote_apps);
                            AppData.apps = apps;
                            // The order is shuffled on every such broadcast, so the list can
                            // reorder while it is shown.
                            Collections.shuffle(AppData.apps);
                        } else {
                            AppData.apps = new ArrayList<>();

                        }
                        secondSplashActivity.showMoreApps(AppData.apps);
                        // Returning here skips the hide below, so the hide is reached only when
                        // there is no cached JSON or parsing fails.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                secondSplashActivity.moreAppsLayout.setVisibility(View.GONE);


            }
        } else if (target instanceof S_ExitActivity) {
            ((S_ExitActivity) target).loadApps();
        } else if (target instanceof S_FirstSplashActivity) {
            ((S_FirstSplashActivity) target).loadApps();
        }
    }
}
