/*
 * Robolectric test that follows one launch from the launcher intent to the main screen. Each step
 * takes the intent the previous activity started from that activity's shadow, passes it to show,
 * and acts on the activity that comes back. Delays in the app are run by idling the main looper
 * for a fixed span rather than by waiting in real time.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.show;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as its launcher does: MyApplication, S_SplashScreen and its timer, the first
 * splash screen's start button, the carousel's "Let's Start", then MainActivity with storage
 * granted. Prints each screen shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherReachesHomeScreen() {
        // Robolectric builds the application class named in the manifest and runs its onCreate
        // before the test body, so this check confirms that set-up ran ahead of any activity.
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        // The package manager's launch intent is the one a launcher would send, so the test starts
        // from whichever activity the manifest marks as the launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(launch);
        // Idling for 4000 ms runs every main-looper task due within that span, which is where the
        // splash timer fires. If the timer's delay is longer than that, the finishing check below
        // fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // started intent can be read only once.
        Activity first = show(shadowOf(splash).getNextStartedActivity());
        first.findViewById(R.id.btn_start).performClick();
        Activity second = show(shadowOf(first).getNextStartedActivity());
        RecyclerView carousel = second.findViewById(R.id.dsv_clicks);
        // findViewHolderForAdapterPosition returns null when that item is not attached, so this
        // line throws unless the carousel has already laid out position 1.
        carousel.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        // This lets any task that the click posted with a delay of up to 350 ms run before the
        // next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        Activity main = show(shadowOf(second).getNextStartedActivity());
        assertEquals(MainActivity.class, main.getClass());
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The main screen must request a permission with code 123 when it is created. The same
        // code is passed back below so that the screen's handler matches it to that request.
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);
        // Granting the permission in the shadow first makes later permission checks report it as
        // granted, which matches the result array handed to onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        main.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        // Each of these three containers must exist once the permission has been granted.
        for (int id : new int[]{R.id.fbContainer, R.id.whatsContainer, R.id.instaContainer}) {
            assertNotNull(main.findViewById(id));
        }
    }
}
