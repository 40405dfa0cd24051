package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import h.h_2;
import h.u_2;

import p2.b_2;

/**
 * Shows one image whose address comes in the "src" extra.
 */
public class ImageviewActivity extends h_2 {
    public ImageView imageView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageview);
        if (s() != null) {
            s().c(true);
            ((u_2) s()).e.l(true);
        }
        this.imageView = (ImageView) findViewById(R.id.imagetoshow);
        try {
            if (getIntent().hasExtra("src")) {
                // Loading is chained from this activity into imageView. Without the extra, only a
                // toast appears and the view stays empty.
                b_2.c(this).d(this).m(getIntent().getStringExtra("src")).w(this.imageView);
            } else {
                Toast.makeText(this, "ops. nothing to show here!", 0).show();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
