/*
 * Plays one video from the "vid" string extra in a fullscreen VideoView, with a MediaController
 * anchored to it, under a cancelable "Buffering video..." dialog. A VideoPreparedListener given
 * this activity receives the prepared event. If setup throws, the dialog is closed, the activity
 * finishes, and AppUtils.playMedia is tried with the same URL.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import app.player.VideoPreparedListener;
import app.util.AppUtils;

public class VideoPlayerActivity extends AppCompatActivity {
    /**
     * Public static, so the dialog created in onCreate can be reached from outside this class.
     * Each onCreate replaces it.
     */
    public static ProgressDialog bufferDialog;
    public VideoView videoView;
    public String videoUrl = "";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.videoview);
        ((ImageView) findViewById(R.id.ivback)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Routes the on-screen back image through onBackPressed, the same path as the
                // system Back.
                VideoPlayerActivity.this.onBackPressed();
            }
        });
        if (getIntent().hasExtra("vid")) {
            this.videoUrl = getIntent().getStringExtra("vid");
        }
        this.videoView = (VideoView) findViewById(R.id.videoView);
        // Indeterminate and cancelable, so the user can dismiss it with Back before playback is
        // ready.
        bufferDialog = ProgressDialog.show(this, "", "Buffering video...", true);
        bufferDialog.setCancelable(true);
        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(this.videoView);
            Uri video = Uri.parse(this.videoUrl);
            this.videoView.setMediaController(mediaController);
            this.videoView.setVideoURI(video);
            this.videoView.requestFocus();
            this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        } catch (Exception e) {
            bufferDialog.dismiss();
            System.out.println("Video Play Error :" + e);
            // finish only schedules the close. The code below still runs, so the playMedia
            // fallback starts even as this activity goes away.
            finish();
            try {
                AppUtils.playMedia(this.videoUrl, this);
            } catch (Exception e2) {
                e2.getStackTrace();
            }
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
