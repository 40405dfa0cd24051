/*
 * Builds the first splash screen the same way as the exit screen. onCreate wires the start button
 * to the second splash screen and fills the list from AppData.apps through AppListAdapter. A
 * network-change receiver is created and registered in each onResume and unregistered in each
 * onPause, so it is active only while the screen is in front.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.Receiver.S_NetworkChangeReceiver;

import app.store.AppListAdapter;
import data.AppData;

/**
 * First splash screen: a start button to the second splash screen above the list of other apps.
 */
public class S_FirstSplashActivity extends AppCompatActivity {
    public S_NetworkChangeReceiver networkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_first_splash);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second splash opens on top without finishing this one, so going back from it
                // returns here.
                startActivity(new Intent(S_FirstSplashActivity.this, S_SecondSplashActivity.class));
            }
        });
        loadApps();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume registers a new receiver and stores it in the field, which is the one
        // onPause will unregister.
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume; moving either call breaks the
        // pairing.
        unregisterReceiver(networkReceiver);
    }

    public void loadApps() {
        RecyclerView appList = findViewById(R.id.rv_apps);
        appList.setLayoutManager(new LinearLayoutManager(this));
        // AppData.apps is handed to the adapter when the screen is created; the list is empty
        // until it is filled.
        appList.setAdapter(new AppListAdapter(this, AppData.apps, R.layout.s_applist_item));
    }
}
