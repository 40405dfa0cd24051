/*
 * Shows one GIF in a GifImageView and puts its file name, without the ".gif" part, in the action
 * bar. onCreate reads two inputs in turn: a "gif" string extra holding a path or URI, and an
 * ACTION_VIEW intent whose type starts with "image/". Both set the title field before the action
 * bar is set up, so the bar shows whichever was read last. Home in the action bar finishes the
 * activity.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class GifanimateActivity extends AppCompatActivity {
    public GifImageView gifView;
    public String title = "playing ...";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gifanimatedxml);
        try {
            if (getIntent().hasExtra("gif")) {
                // The title is the text after the last slash, cut at the first ".gif". For
                // example, "/sdcard/a/cat.gif" gives "cat.gif" and then "cat". With no slash,
                // lastIndexOf returns -1 and the whole string is kept.
                this.title = getIntent().getStringExtra("gif").substring(getIntent().getStringExtra("gif").lastIndexOf("/") + 1).split("\\.gif")[0];
            }
        } catch (Exception e) {
            Toast.makeText(this, "please try again! .", Toast.LENGTH_LONG).show();
        }
        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();
            // Covers being opened by another app to view an image. Any failure here is dropped
            // without a message, and the title stays as set above.
            if (Intent.ACTION_VIEW.equals(action) && type != null && type.startsWith("image/")) {
                this.title = intent.getData().getPath().substring(intent.getData().getPath().lastIndexOf("/") + 1).split("\\.gif")[0];
                this.gifView = (GifImageView) findViewById(R.id.gif);
                this.gifView.setImageURI(intent.getData());
            }
        } catch (Exception e) {
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(this.title);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        try {
            if (getIntent().hasExtra("gif")) {
                Uri uriForFile;
                // From Android N on, the image is loaded through a content URI from the
                // FileProvider whose authority is the package name plus ".provider". getUriForFile
                // throws when the file lies outside that provider's configured paths, which lands
                // in the catch and shows the toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uriForFile = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(Uri.parse(getIntent().getStringExtra("gif")).getPath()));
                } else {
                    uriForFile = Uri.fromFile(new File(Uri.parse(getIntent().getStringExtra("gif")).getPath()));
                }
                this.gifView = (GifImageView) findViewById(R.id.gif);
                this.gifView.setImageURI(uriForFile);
            }
        } catch (Exception e) {
            Toast.makeText(this, "please try again! .", Toast.LENGTH_LONG).show();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
