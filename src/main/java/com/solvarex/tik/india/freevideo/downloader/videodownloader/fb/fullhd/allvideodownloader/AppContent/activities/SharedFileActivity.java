package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Takes text shared to the app, keeps it in sharedUrl for MainActivity to open, and opens
 * MainActivity.
 */
public class SharedFileActivity extends AppCompatActivity {
    public static String sharedUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (Intent.ACTION_SEND.equals(intent.getAction()) && "text/plain".equals(intent.getType())) {
            sharedUrl = intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
