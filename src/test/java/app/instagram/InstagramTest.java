package app.instagram;

import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.offline;
import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.show;
import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;
import com.squareup.picasso.PicassoProvider;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.SharedFileActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.VideoPlayerActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {
    /**
     * One server per test instance; the dispatcher uses it to build absolute URLs back to itself.
     */
    MockWebServer server = new MockWebServer();
    File folder;

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths containing small answer with a 150x150 thumbnail URL; all others get a
                // full photo URL whose query is HTML-escaped, and the preview test expects &amp;
                // to come back as &.
                String image = server.url(request.getPath().contains("small") ? "/s150x150/small.jpg" : "/media/photo.jpg?a=1&amp;b=2").toString();
                String page = "<meta property=\"og:image\" content=\"" + image + "\" />";
                // Only paths containing /p/vid carry an og:video tag in addition to the image.
                if (request.getPath().contains("/p/vid")) {
                    page += "<meta property=\"og:video\" content=\"" + server.url("/media/clip.mp4") + "\" />";
                }
                return new MockResponse().setBody(page);
            }
        });
        server.start();
        // The platform starts the manifest's providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AllVideoDownloader");
        folder.mkdirs();
        // Resumed true lets a fetched result be shown at once; resultIsHeldUntilResume sets it
        // false to hold the result back.
        InstagramDownloadFragment.Resumed = true;
        InstagramDownloadFragment.isDownloadingShown = false;
        // Cleared so a link stored by the share test does not carry into later tests.
        SharedFileActivity.sharedUrl = "";
        MainActivity.instagramTabActive = 0;
        MainActivity.twitterTabActive = 0;
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    String post(String name) {
        // The link follows other words, so the paste handling has to pull the URL out of the
        // surrounding text.
        return "look at " + server.url("/www.instagram.com/p/" + name + "/");
    }

    static MainFragment open(MainActivity activity) {
        activity.findViewById(R.id.instaContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click swaps MainFragment into the container; idling the main looper commits that
        // transaction before it is looked up.
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static InstagramDownloadFragment pastePage(MainActivity activity) {
        return pastePage(open(activity));
    }

    static InstagramDownloadFragment pastePage(MainFragment main) {
        // The paste page is a child fragment of MainFragment, found by type; failing with an
        // AssertionError keeps a missing page from surfacing later as a null pointer.
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (fragment instanceof InstagramDownloadFragment) {
                return (InstagramDownloadFragment) fragment;
            }
        }
        throw new AssertionError("no paste page");
    }

    static void paste(InstagramDownloadFragment fragment, String text) {
        ((ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", text));
        fragment.btnPaste.performClick();
    }

    static void waitForPreview() {
        // The fetch finishes off the main thread, so callers poll until the preview container
        // turns visible.
        waitFor(() -> InstagramDownloadFragment.layoutContent.getVisibility() == View.VISIBLE);
    }

    @Test
    public void pasteAndKeyboardShowPreview() {
        InstagramDownloadFragment fragment = pastePage(show(MainActivity.class));
        // Before any paste the preview is INVISIBLE, not GONE; the back test later expects GONE
        // after closing it.
        assertEquals(View.INVISIBLE, InstagramDownloadFragment.layoutContent.getVisibility());
        paste(fragment, post("img"));
        waitForPreview();
        // Showing the preview hides the main layout.
        assertEquals(View.GONE, InstagramDownloadFragment.mainLayout.getVisibility());
        // The file name is the last path segment of the image URL, without its query.
        assertEquals("photo.jpg", fragment.txtFileName.getText().toString());
        assertEquals(server.url("/media/photo.jpg?a=1&b=2").toString(), fragment.alImgUrl.get(0));
        assertEquals(View.GONE, fragment.imgPlay.getVisibility());

        fragment.txtUrl.setText(post("vid"));
        // The keyboard's Go action on the URL field starts the same fetch as the paste button,
        // here for a video post.
        fragment.txtUrl.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(() -> fragment.imgPlay.getVisibility() == View.VISIBLE);
        fragment.imgPlay.performClick();
        // Playing hands the og:video URL to VideoPlayerActivity in the vid extra.
        Intent play = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.url("/media/clip.mp4").toString(), play.getStringExtra("vid"));
    }

    @Test
    public void pasteRefusals() {
        InstagramDownloadFragment fragment = pastePage(show(MainActivity.class));
        // A host other than Instagram is refused with an error on the URL field rather than a
        // toast.
        paste(fragment, "https://example.org/p/1");
        assertEquals("Invalid URL,only Instagram downloads are allowed", fragment.txtUrl.getError().toString());
        // A link without a scheme is refused with a toast instead.
        paste(fragment, "instagram.com/p/1");
        assertEquals("Please Check Url.if correct!", ShadowToast.getTextOfLatestToast());
        // Going offline before the paste makes the connectivity check reject an otherwise valid
        // link.
        offline();
        paste(fragment, post("img"));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thumbnailOnlyResultShowsNoResultsDialog() {
        InstagramDownloadFragment fragment = pastePage(show(MainActivity.class));
        // The small page offers only a 150x150 thumbnail, which counts as no result.
        paste(fragment, post("small"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The preview stays hidden behind the no-results dialog.
        assertEquals(View.INVISIBLE, InstagramDownloadFragment.layoutContent.getVisibility());
    }

    @Test
    public void resultIsHeldUntilResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        InstagramDownloadFragment fragment = pastePage(controller.get());
        // With the fragment treated as not resumed, the finished fetch only records that a result
        // is waiting instead of updating the views.
        InstagramDownloadFragment.Resumed = false;
        paste(fragment, post("img"));
        waitFor(() -> InstagramDownloadFragment.isDownloadingShown);
        assertEquals(View.INVISIBLE, InstagramDownloadFragment.layoutContent.getVisibility());
        // Pausing and resuming the activity replays the held result into the preview.
        controller.pause().resume();
        assertEquals(View.VISIBLE, InstagramDownloadFragment.layoutContent.getVisibility());
        assertEquals("photo.jpg", fragment.txtFileName.getText().toString());
    }

    @Test
    public void backHidesPreviewThenLeaves() {
        MainActivity activity = show(MainActivity.class);
        paste(pastePage(activity), post("img"));
        waitForPreview();
        // The first back press only closes the preview and brings back the main layout, keeping
        // MainFragment in the container.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, InstagramDownloadFragment.layoutContent.getVisibility());
        assertEquals(View.VISIBLE, InstagramDownloadFragment.mainLayout.getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MainFragment);
        // The second back press leaves MainFragment for HomeFragment.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
    }

    @Test
    public void sharedTextIsFetchedAtOnce() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Seen this? " + server.url("/www.instagram.com/p/img/") + "?igsh=1");
        // Robolectric resolves only activities declared in this app's manifest, so the first match
        // is the app's own share target.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(send, 0).get(0);
        Activity share = show(send.setClassName(target.activityInfo.packageName, target.activityInfo.name));
        // The share activity forwards to MainActivity, which starts the fetch without any paste.
        MainActivity activity = show(shadowOf(share).getNextStartedActivity());
        waitForPreview();
        InstagramDownloadFragment fragment = pastePage((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
        assertEquals("photo.jpg", fragment.txtFileName.getText().toString());
    }

    @Test
    public void downloadShowsProgressRefusesExistingFileAndCancels() throws Exception {
        MainActivity activity = show(MainActivity.class);
        InstagramDownloadFragment fragment = pastePage(activity);
        paste(fragment, post("vid"));
        waitForPreview();
        fragment.imgDownload.performClick();
        assertEquals("Download started ...", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // downloadID holds the id returned when the request was enqueued, so it finds that request
        // in the shadow manager.
        DownloadManager.Request request = downloads.getRequest(fragment.downloadID);
        // With both og:video and og:image present, the video URL is the one downloaded, into the
        // AllVideoDownloader folder under its own name.
        assertEquals(server.url("/media/clip.mp4").toString(), shadowOf(request).getUri().toString());
        assertEquals(new File(folder, "clip.mp4").getPath(), shadowOf(request).getDestination().getPath());
        shadowOf(request).setTotalSize(3000000);
        shadowOf(request).setBytesSoFar(1500000);
        // 1,500,000 of 3,000,000 bytes gives 1.5/3.0MB, so the progress text is refreshed from the
        // download's byte counts.
        waitFor(() -> "1.5/3.0MB".equals(fragment.txtProgress.getText().toString()));

        fragment.imgCancel.performClick();
        // Cancelling removes the request and returns to the main layout.
        assertEquals(0, downloads.getRequestCount());
        assertEquals(View.VISIBLE, InstagramDownloadFragment.mainLayout.getVisibility());
        assertEquals(View.GONE, InstagramDownloadFragment.layoutContent.getVisibility());

        // An empty photo.jpg already in the folder is enough for the name check to refuse the
        // download.
        new File(folder, "photo.jpg").createNewFile();
        paste(fragment, post("img"));
        waitForPreview();
        fragment.imgDownload.performClick();
        assertEquals("File already exits", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads.getRequestCount());
    }

    @Test
    public void browseTabLoadsTheSite() {
        MainFragment main = open(show(MainActivity.class));
        // The browse tab loads the site into a static WebView as soon as MainFragment opens.
        assertEquals("https://www.instagram.com", shadowOf(InstaBrowseFragment.webView).getLastLoadedUrl());
        main.pager.setCurrentItem(1);
        assertEquals(1, main.pager.getCurrentItem());
    }
}
