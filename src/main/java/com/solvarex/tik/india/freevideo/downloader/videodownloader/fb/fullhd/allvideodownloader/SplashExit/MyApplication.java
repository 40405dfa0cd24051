/*
 * Runs app-wide setup once per process: the e_2 and o_2 calls, then Audience Network ads, then an
 * r1_2 builder.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit;

import android.app.Application;

import c4.o_2;

import com.facebook.ads.AudienceNetworkAds;

import app.util.r1_2;

import x0.e_2;

public class MyApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        e_2.e(this);
        o_2.p(this);
        AudienceNetworkAds.initialize(this);
        // The builder gets an empty r1_2.j_2 listener, mode Notification and d(true) before b()
        // finishes it.
        r1_2.e_2 builder = r1_2.B(this);
        builder.c(new r1_2.j_2() {

        });
        builder.a(r1_2.l_2.Notification);
        builder.d(true);
        builder.b();
    }
}
