/*
 * Hosts the main screen: a fullscreen frame whose fragments are swapped through
 * AppUtils.showFragment, plus a two-item bottom bar for home and files whose icons switch between
 * selected and unselected drawables. onCreate makes the download folder, opens HomeFragment first,
 * wires the bar, loads the preferences and asks for storage permission. A URL left in
 * SharedFileActivity.sharedUrl is taken and cleared in onCreate (below Android M) and in onResume,
 * then routed by openSharedUrl to a fragment. Back is driven by the back-stack count and by two
 * static tab flags that let PastLinkFragment or InstagramDownloadFragment hide a visible inner
 * layout instead of popping.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import app.download.PastLinkFragment;
import app.instagram.FacebookDownloadFragment;
import app.instagram.FilesFragment;
import app.instagram.HomeFragment;
import app.instagram.InstagramDownloadFragment;
import app.instagram.MainFragment;
import app.permission.PermissionRequest;
import app.util.AppUtils;

import java.io.File;

public class MainActivity extends AppCompatActivity {
    /**
     * Static flag read by onBackPressed. A value of 1 moves popping into the per-flag blocks
     * there.
     */
    public static int instagramTabActive = 0;
    /**
     * Static, so it is reachable without an instance. onCreate assigns it on every launch.
     */
    public static SharedPreferences preferences;
    /**
     * Same role as instagramTabActive, but for the PastLinkFragment layouts.
     */
    public static int twitterTabActive = 0;
    public LinearLayout fileLayout;
    public ImageView fileIcon;
    public LinearLayout homeLayout;
    public ImageView homeIcon;
    /**
     * Replaced by a new PermissionRequest on each requestStoragePermission call.
     */
    public PermissionRequest permissionRequest;

    /**
     * When fm.getBackStackEntryCount() is at most 1, Back finishes the activity. Otherwise the bar
     * resets to home, and fm.popBackStack() is called directly only when neither tab flag is 1.
     */
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            // With either tab flag at 1, this pop is skipped and left to the flag blocks below,
            // which may hide a layout instead.
            if (!(instagramTabActive == 1 || twitterTabActive == 1) && fm.getBackStackEntryCount() > 1) {
                fm.popBackStack();
            }
            // Every Back that does not finish marks home as selected in the bar, even when only an
            // inner layout is hidden.
            this.homeIcon.setImageResource(R.drawable.se_home);
            this.fileIcon.setImageResource(R.drawable.unse_file);
            // With this flag at 1, a visible detail layout is hidden instead of popping. The main
            // layout is shown by a zero-delay post, which runs after this method returns.
            // fm.popBackStack() is called only when progressLayout is null or not visible.
            if (twitterTabActive == 1) {
                if (PastLinkFragment.progressLayout != null) {
                    if (PastLinkFragment.progressLayout.getVisibility() == View.VISIBLE) {
                        PastLinkFragment.progressLayout.setVisibility(View.GONE);
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                PastLinkFragment.mainLayout.setVisibility(View.VISIBLE);
                            }
                        }, 0);
                    } else if (fm.getBackStackEntryCount() > 1) {
                        fm.popBackStack();
                    }
                } else if (fm.getBackStackEntryCount() > 1) {
                    fm.popBackStack();
                }
            }
            // Same rule for the Instagram flag. With both flags at 1, both blocks run, so
            // fm.popBackStack() can be called twice in one press.
            if (instagramTabActive == 1) {
                if (InstagramDownloadFragment.layoutContent != null) {
                    if (InstagramDownloadFragment.layoutContent.getVisibility() == View.VISIBLE) {
                        InstagramDownloadFragment.layoutContent.setVisibility(View.GONE);
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                InstagramDownloadFragment.mainLayout.setVisibility(View.VISIBLE);
                            }
                        }, 0);
                    } else if (fm.getBackStackEntryCount() > 1) {
                        fm.popBackStack();
                    }
                } else if (fm.getBackStackEntryCount() > 1) {
                    fm.popBackStack();
                }
            }
        } else {
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The folder is <public Downloads>/<foldername string>. mkdir makes only this last level,
        // so the Downloads folder itself must already exist.
        String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + getResources().getString(R.string.foldername);
        if (!new File(downloadDir).exists()) {
            new File(downloadDir).mkdir();
        }
        this.homeIcon = (ImageView) findViewById(R.id.iv_home);
        this.fileIcon = (ImageView) findViewById(R.id.iv_file);
        this.homeLayout = (LinearLayout) findViewById(R.id.lin_home);
        this.fileLayout = (LinearLayout) findViewById(R.id.lin_file);
        // Home is opened first. The home tab calls fm.popBackStack() only when
        // fm.getBackStackEntryCount() exceeds 1, so this first entry stays.
        AppUtils.showFragment(this, new HomeFragment());
        this.homeIcon.setImageResource(R.drawable.se_home);
        this.fileIcon.setImageResource(R.drawable.unse_file);
        // Home pops one back-stack entry and never goes below one, so from a count of 3 it returns
        // to 2, not to the home screen.
        this.homeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.homeIcon.setImageResource(R.drawable.se_home);
                MainActivity.this.fileIcon.setImageResource(R.drawable.unse_file);
                FragmentManager fm = MainActivity.this.getSupportFragmentManager();
                if (fm.getBackStackEntryCount() > 1) {
                    fm.popBackStack();
                }
            }
        });
        // Each tap shows a new FilesFragment instance. Repeated taps are not checked against the
        // fragment already shown.
        this.fileLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.homeIcon.setImageResource(R.drawable.unsel_home);
                MainActivity.this.fileIcon.setImageResource(R.drawable.se_file);
                AppUtils.showFragment(MainActivity.this, new FilesFragment());
            }
        });
        // This block runs only below Android M. It seeds first-run preferences, may show a
        // notification, opens a pending shared URL and asks for permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            preferences = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);
            if (preferences.getBoolean("isFistTime", true)) {
                String apkName = getResources().getString(R.string.foldername);
                SharedPreferences.Editor editor = preferences.edit();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        String appFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + apkName;
                        if (!new File(appFolderPath).exists()) {
                            new File(appFolderPath).mkdir();
                        }
                        editor.putString(getResources().getString(R.string.pref_dir), appFolderPath);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                // Marks the first run done and stores the notification flags. apply updates the
                // in-memory values at once, so the read below already sees pref_notification as
                // false.
                editor.putBoolean("isFistTime", false);
                editor.putBoolean(getResources().getString(R.string.pref_notification), false);
                editor.putBoolean(getResources().getString(R.string.pref_notificationdownloader), true);
                editor.apply();
            }
            getResources().getStringArray(R.array.dashboardArray);
            // The notification shows only when pref_notification is stored as true. Its default of
            // true applies only if the key was never written.
            if (preferences.getBoolean(getResources().getString(R.string.pref_notification), true)) {
                try {
                    AppUtils.showNotification(getResources().getString(R.string.app_name), getResources().getString(R.string.click_to_start_download), R.mipmap.ic_launcher, this, MainActivity.class);
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
            // The URL is cleared before it is opened, so a later onResume does not open it again.
            if (!SharedFileActivity.sharedUrl.isEmpty()) {
                String sharedUrl = SharedFileActivity.sharedUrl;
                SharedFileActivity.sharedUrl = "";
                openSharedUrl(sharedUrl);
            }
            requestStoragePermission();
        }
        // Runs on every API level, so preferences is also set here from Android M on, where the
        // block above is skipped.
        preferences = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);
        getResources().getStringArray(R.array.dashboardArray);
        requestStoragePermission();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        try {
            // Clearing before opening means each shared URL is opened once, however often the
            // activity resumes. Any exception, including a null sharedUrl, is caught here.
            if (!SharedFileActivity.sharedUrl.isEmpty()) {
                String sharedUrl = SharedFileActivity.sharedUrl;
                SharedFileActivity.sharedUrl = "";
                openSharedUrl(sharedUrl);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE with request code 123. The Runnable given has an empty body,
     * so nothing of this class runs from it.
     */
    public final void requestStoragePermission() {
        this.permissionRequest = new PermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
            public void run() {
            }
        }, 123);
        this.permissionRequest.request(this);
    }

    /**
     * Routes by substring: a URL containing "twitter.com" opens FacebookDownloadFragment, one
     * containing "instagram.com" opens MainFragment, and any other returns without change. Twitter
     * is checked first, so a URL holding both goes there. The URL is passed under the "sharedurl"
     * argument key.
     */
    public void openSharedUrl(String url) {
        Bundle bundle;
        Fragment fragment = null;
        if (url.contains("twitter.com")) {
            fragment = new FacebookDownloadFragment();
            bundle = new Bundle();
        } else if (url.contains("instagram.com")) {
            fragment = new MainFragment();
            bundle = new Bundle();
        } else {
            return;
        }
        bundle.putString("sharedurl", url);
        fragment.setArguments(bundle);
        AppUtils.showFragment(this, fragment);
    }
}
