/*
 * Builds an exit-confirmation screen. onCreate routes both buttons to this activity's onClick and
 * fills the list from AppData.featuredApps through PrefsAppListAdapter. A network-change receiver
 * exists only between onResume and onPause: each resume creates and registers a new one, and each
 * pause unregisters it, so the two calls must stay paired. Either button finishes the screen; yes
 * first sets RESULT_OK and starts the thank-you screen.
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

import app.store.PrefsAppListAdapter;
import data.AppData;

/**
 * Asks whether to exit, above the list of other apps. Yes returns RESULT_OK and opens the
 * thank-you screen; no goes back.
 */
public class S_ExitActivity extends AppCompatActivity implements View.OnClickListener {
    public S_NetworkChangeReceiver networkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_exit);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        loadApps();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is made on every resume; the field holds the one onPause must unregister,
        // so it must not be replaced anywhere else.
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onClick(View view) {
        // Any other id, here btn_no, skips setResult, so a caller that started this screen for a
        // result gets RESULT_CANCELED.
        if (view.getId() == R.id.btn_yes) {
            setResult(RESULT_OK);
            startActivity(new Intent(this, S_ThankyouActivity.class));
        }
        // Runs for both buttons; after yes the thank-you screen is already started, so it takes
        // this screen's place.
        finish();
    }

    public void loadApps() {
        RecyclerView appList = findViewById(R.id.rv_apps);
        appList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the featuredApps list as it stands now; it is empty until something
        // fills that static list.
        appList.setAdapter(new PrefsAppListAdapter(this, AppData.featuredApps, R.layout.s_applist_item));
    }
}
