/*
 * Shows one image, loaded by Glide from the "src" string extra into the imagetoshow view, with an
 * up button in the action bar that finishes the activity.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

public class ImageviewActivity extends AppCompatActivity {
    public ImageView imageView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageview);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        this.imageView = (ImageView) findViewById(R.id.imagetoshow);
        try {
            // Without the "src" extra nothing is loaded, and a short toast is shown while the view
            // stays empty.
            if (getIntent().hasExtra("src")) {
                Glide.with(this).load(getIntent().getStringExtra("src")).into(this.imageView);
            } else {
                Toast.makeText(this, "ops. nothing to show here!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Only the home (up) item is handled here, by finishing. Every other item goes to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
