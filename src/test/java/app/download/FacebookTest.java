/*
 * Runs end-to-end Robolectric tests of the Facebook download screens and DownloadService. Plain
 * HTTP is routed through a MockWebServer set as the JVM proxy: watch paths get a page with two
 * og:video tags and a thumbnail, mp4 paths get 20000 zero bytes once the hold latch opens, and all
 * other paths get 404. DownloadManager is shadowed so its query reports whatever
 * ProgressShadow.progress holds, which lets a test move a download forward by assigning that
 * array. page reaches each screen by tapping the Facebook tab and finding the child fragment of
 * the wanted type.
 */
package app.download;

import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.offline;
import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.show;
import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.facebook.service.DownloadService;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import app.instagram.FacebookDownloadFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FacebookTest.ProgressShadow.class)
public class FacebookTest {
    /**
     * The page has two og:video tags; the tests expect the second URL, with its query kept, and
     * take the name clip.mp4 from its path.
     */
    static final String PAGE = "<html><head><meta property=\"og:video\" content=\"http://www.facebook.com/v/first.mp4\">"
            + "<meta property=\"og:video\" content=\"http://www.facebook.com/v/clip.mp4?x=1\"></head>"
            + "<body><img src=\"http://www.facebook.com/thumb.jpg\"></body></html>";
    /**
     * All bytes are zero; saved files are compared against this array.
     */
    static final byte[] VIDEO = new byte[20000];

    /**
     * DownloadManager whose query reports the bytes the test sets, as the system's does, and takes
     * as long as a call to the system's does.
     */
    @Implements(DownloadManager.class)
    public static class ProgressShadow extends ShadowDownloadManager {
        /**
         * Holds bytes so far and the total size, or null for an empty cursor; it is volatile
         * because the test and the querying code can run on different threads.
         */
        static volatile long[] progress;

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // Each call parks for 20 ms, so a polling loop gets a pause between reads.
            LockSupport.parkNanos(20_000_000);
            // These column names are the values of DownloadManager's bytes-so-far, total-size and
            // title column constants.
            MatrixCursor cursor = new MatrixCursor(new String[]{"bytes_so_far", "total_size", "title"});
            // The array is read once into a local so that a reassignment in the middle cannot pair
            // bytes from one array with the total from another.
            long[] row = progress;
            if (row != null) {
                cursor.addRow(new Object[]{row[0], row[1], "clip"});
            }
            return cursor;
        }
    }

    /**
     * JUnit makes a new test instance for each test, so each test gets its own server.
     */
    MockWebServer server = new MockWebServer();
    File folder;
    /** Holds the video's response back until released. */
    volatile CountDownLatch hold = new CountDownLatch(0);

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains("watch")) {
                    return new MockResponse().setBody(PAGE);
                }
                if (request.getPath().endsWith(".mp4")) {
                    // Waits up to 10 s; the default count of 0 lets the response through at once,
                    // and the last test raises the count to 1 to keep a download open.
                    hold.await(10, TimeUnit.SECONDS);
                    return new MockResponse().setBody(new Buffer().write(VIDEO));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Setting the proxy properties sends plain http requests to real-looking facebook.com URLs
        // to the local server; https is not routed this way.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // The download folder is created here so a test can put a file in it before the screen
        // runs.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AllVideoDownloader");
        folder.mkdirs();
        // Static state lives on between tests in one JVM, so the tab flag and the progress row are
        // reset.
        MainActivity.twitterTabActive = 0;
        ProgressShadow.progress = null;
    }

    @After
    public void stop() throws Exception {
        // Reset again so a failed test leaves no row behind; the proxy properties are JVM-wide, so
        // they are cleared as well.
        ProgressShadow.progress = null;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    static Fragment page(MainActivity activity, Class<?> type) {
        // The tap swaps in FacebookDownloadFragment, and idle runs the pending fragment
        // transaction on the main looper.
        activity.findViewById(R.id.fbContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FacebookDownloadFragment facebook = (FacebookDownloadFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Returns the first child fragment of the wanted type; if none is found, the test fails
        // with an AssertionError.
        for (Fragment fragment : facebook.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Puts the text on the clipboard service and taps paste, so the fragment reads the link the
     * same way a user's paste would.
     */
    void paste(PastLinkFragment fragment, String text) {
        ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
        fragment.pasteButton.performClick();
    }

    @Test
    public void pasteRefusals() {
        MainActivity activity = show(MainActivity.class);
        PastLinkFragment fragment = (PastLinkFragment) page(activity, PastLinkFragment.class);
        // A YouTube link gets a toast, while other links that are not Facebook get an error on the
        // input field instead.
        paste(fragment, "https://www.youtube.com/watch?v=1");
        assertEquals("Not valid URL,Download from youtube not allowed", ShadowToast.getTextOfLatestToast());
        paste(fragment, "https://example.org/video");
        assertEquals("Invalid URL,only facebook downloads are allowed", fragment.linkInput.getError().toString());
        // After offline, even a valid Facebook link is refused, with a toast.
        offline();
        paste(fragment, "http://www.facebook.com/watch/1");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastedLinkDownloadsWithProgress() throws Exception {
        MainActivity activity = show(MainActivity.class);
        PastLinkFragment fragment = (PastLinkFragment) page(activity, PastLinkFragment.class);
        paste(fragment, "http://www.facebook.com/watch/1");
        // waitFor polls until the fetched page has replaced the main layout with the progress
        // layout.
        waitFor(() -> PastLinkFragment.progressLayout.getVisibility() == View.VISIBLE);
        // The name comes from the second og:video URL's path, without its ?x=1 query.
        assertEquals("clip.mp4", fragment.videoNameText.getText().toString());
        assertEquals("http://www.facebook.com/thumb.jpg", fragment.thumbUrl);
        assertEquals(View.GONE, PastLinkFragment.mainLayout.getVisibility());

        // Set before the tap so the first query already reports 1.5 of 3 MB.
        ProgressShadow.progress = new long[]{1500000, 3000000};
        fragment.downloadButton.performClick();
        DownloadManager.Request request = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(fragment.downloadId);
        assertEquals("http://www.facebook.com/v/clip.mp4?x=1", shadowOf(request).getUri().toString());
        // ".mp4" is appended to clip.mp4, so the file is saved as clip.mp4.mp4 under
        // Download/AllVideoDownloader.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("Download/AllVideoDownloader/clip.mp4.mp4"));
        // A second tap while the download runs only shows a toast.
        fragment.downloadButton.performClick();
        assertEquals("Video downloading is in Progress", ShadowToast.getTextOfLatestToast());

        // 1500000 of 3000000 bytes is shown as 1.5/3.0MB, which means dividing by 1000000 and
        // keeping one decimal.
        waitFor(() -> "1.5/3.0MB".equals(fragment.progressText.getText().toString()));
        // Equal bytes and total mark the end: the done button appears and downloading becomes
        // false.
        ProgressShadow.progress = new long[]{3000000, 3000000};
        waitFor(() -> fragment.doneButton.getVisibility() == View.VISIBLE);
        assertTrue(!fragment.downloading);
        // Cleared so later queries return no row.
        ProgressShadow.progress = null;

        // Done brings back the main layout once the main looper has run.
        fragment.doneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, PastLinkFragment.mainLayout.getVisibility());
    }

    @Test
    public void existingVideoIsRefusedAndCancelRestores() throws Exception {
        // Puts in place the file this paste would produce, so the fetch finds it and refuses to
        // download.
        Files.write(new File(folder, "clip.mp4.mp4").toPath(), VIDEO);
        MainActivity activity = show(MainActivity.class);
        PastLinkFragment fragment = (PastLinkFragment) page(activity, PastLinkFragment.class);
        paste(fragment, "http://www.facebook.com/watch/1");
        waitFor(() -> "Video already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, PastLinkFragment.progressLayout.getVisibility());

        // The downloading state is forced by hand so that cancel can be tested alone.
        PastLinkFragment.progressLayout.setVisibility(View.VISIBLE);
        fragment.downloading = true;
        fragment.cancelButton.performClick();
        assertTrue(!fragment.downloading);
        assertEquals(View.VISIBLE, PastLinkFragment.mainLayout.getVisibility());
        assertEquals(View.GONE, PastLinkFragment.progressLayout.getVisibility());
    }

    @Test
    public void extractDirectUrl() {
        DownloadFragment fragment = new DownloadFragment();
        // The src parameter is URL-decoded and returned with its efg query, and the source and id
        // parameters are dropped.
        assertEquals("https://video.example.net/v/clip.mp4?efg=1",
                fragment.extractDirectUrl("https://m.facebook.com/video_redirect/?src=https%3A%2F%2Fvideo.example.net%2Fv%2Fclip.mp4%3Fefg%3D1&source=misc&id=5"));
        // A src without the efg query and without the /v/ segment of the first case gives null.
        assertNull(fragment.extractDirectUrl("https://m.facebook.com/video_redirect/?src=https%3A%2F%2Fvideo.example.net%2Fclip.mp4"));
    }

    @Test
    public void videoRedirectDialogDownloadsTheVideo() throws Exception {
        MainActivity activity = show(MainActivity.class);
        DownloadFragment fragment = (DownloadFragment) page(activity, DownloadFragment.class);
        // The web page opens on the mobile Facebook site.
        assertEquals("https://m.facebook.com", shadowOf(DownloadFragment.webView).getLastLoadedUrl());
        // Percent-encodes : and / so the mock server's mp4 URL sits inside the src parameter of a
        // video_redirect link.
        String direct = server.url("/v/clip.mp4").toString().replace(":", "%3A").replace("/", "%2F");
        String redirect = "https://m.facebook.com/video_redirect/?src=" + direct + "&source=misc&id=1";
        // A video_redirect link is taken over from the WebView, and a choice dialog is shown.
        assertTrue(shadowOf(DownloadFragment.webView).getWebViewClient().shouldOverrideUrlLoading(DownloadFragment.webView, redirect));
        ShadowDialog.getLatestDialog().findViewById(R.id.download_video_rl).performClick();
        // The download choice first asks for both storage permissions.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The grant is applied and the result callback is called directly with code 101 and both
        // permissions granted.
        fragment.onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        File video = new File(folder, "clip.mp4.mp4");
        waitFor(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(VIDEO, Files.readAllBytes(video.toPath()));
        // Runs the posted main-looper work for one second so the completion notification is
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Notification id 10 holds the download's status text.
        Notification done = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10);
        assertEquals("Downloading Complete", done.extras.getString(Notification.EXTRA_TEXT));

        // The same link again is refused, because the file now exists.
        shadowOf(DownloadFragment.webView).getWebViewClient().shouldOverrideUrlLoading(DownloadFragment.webView, redirect);
        ShadowDialog.getLatestDialog().findViewById(R.id.download_video_rl).performClick();
        assertEquals("File already exits", ShadowToast.getTextOfLatestToast());
        shadowOf(DownloadFragment.webView).getWebViewClient().shouldOverrideUrlLoading(DownloadFragment.webView, redirect);
        // Watch loads the redirect URL itself in the WebView.
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_video_rl).performClick();
        assertEquals(redirect, shadowOf(DownloadFragment.webView).getLastLoadedUrl());

        // Leaving the screen while a download runs: it still ends, toasts and is scanned.
        Files.delete(video.toPath());
        // Cleared so the scan check below sees only this download's path.
        ShadowMediaScannerConnection.reset();
        // A count of 1 holds the mp4 response until countDown, so the download is still running
        // when the screen is left.
        hold = new CountDownLatch(1);
        shadowOf(DownloadFragment.webView).getWebViewClient().shouldOverrideUrlLoading(DownloadFragment.webView, redirect);
        ShadowDialog.getLatestDialog().findViewById(R.id.download_video_rl).performClick();
        // Leaving the screen detaches the fragment while the response is held, which the null
        // context check below confirms.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(fragment.getContext());
        // Releases the response; the download must finish, toast and be scanned without the
        // fragment's context.
        hold.countDown();
        waitFor(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Exactly one path, the saved video, is passed to the media scanner.
        assertEquals(Collections.singleton(video.getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());
    }

    @Test
    public void downloadServiceSavesTheUrl() throws Exception {
        // Builds the service with the mock mp4 URL in the url extra and runs onCreate, then
        // onStartCommand.
        DownloadService service = Robolectric.buildService(DownloadService.class,
                new Intent().putExtra("url", server.url("/v/clip.mp4").toString())).create().startCommand(0, 1).get();
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getNotification(10) != null
                && "Downloading Complete".equals(shadowOf(notifications).getNotification(10).extras.getString(Notification.EXTRA_TEXT)));
        // The service names the file after its timestamp field, plus .mp4.
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(folder, service.timestamp + ".mp4").toPath()));
        // The notification channel channel_id is created with low importance.
        assertEquals(NotificationManager.IMPORTANCE_LOW, notifications.getNotificationChannel("channel_id").getImportance());
    }
}
