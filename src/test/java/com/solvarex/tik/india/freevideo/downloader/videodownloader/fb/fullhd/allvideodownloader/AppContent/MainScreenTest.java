/*
 * Robolectric tests drive MainActivity, its file grids and the media viewers the way the system
 * would, through Screens.show, and check which fragment fills R.id.fragmentContainer, which icons
 * the bottom bar shows and what each grid lists. grantStorage runs before every test: it puts
 * external storage in the device layout, grants write permission, creates the two media folders
 * and resets static fields that would otherwise carry over from an earlier test in the same JVM.
 * Helper methods make files with chosen timestamps and read titles out of adapters, so tests can
 * assert sort order. Grid views are read through static fields on ImagesFragment and
 * VideosFragment, so assertions see whichever Files screen was shown last.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent;

import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.show;
import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.GifanimateActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.ImageviewActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.SharedFileActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.VideoPlayerActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.gallery.VideoItem;
import app.gallery.VideoListAdapter;
import app.gallery.VideoAdapter;
import app.instagram.FacebookDownloadFragment;
import app.instagram.FilesFragment;
import app.instagram.HomeFragment;
import app.instagram.ImagesFragment;
import app.instagram.MainFragment;
import app.instagram.VideosFragment;
import app.instagram.WhatsAppDownloadFragment;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own server, and stopServer
     * shuts it down afterwards.
     */
    MockWebServer server = new MockWebServer();
    /**
     * The AllVideoDownloader folder inside the public Download directory; together with saved, it
     * is one of the two folders the Files screen lists.
     */
    File downloads;
    /**
     * The "All Video Download" folder at the external storage root; filesListsMediaNewestFirst
     * shows that its files are merged with those in downloads.
     */
    File saved;

    @Before
    public void grantStorage() {
        // Must come first, because the directory lookups below depend on the storage layout it
        // sets.
        Screens.deviceStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        downloads = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AllVideoDownloader");
        downloads.mkdirs();
        saved = new File(Environment.getExternalStorageDirectory(), "All Video Download");
        saved.mkdirs();
        // MainActivity reads these statics when it picks its first screen (see
        // sharedLinksOpenTheirScreens), so each test starts them from the same values.
        MainActivity.instagramTabActive = 0;
        MainActivity.twitterTabActive = 0;
        SharedFileActivity.sharedUrl = "";
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Idling the main looper commits pending fragment transactions first; without it the lookup
     * could still return the previous fragment.
     */
    static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Compares the resource id a drawable was built from, so assertions check which R.drawable was
     * set, not its pixels.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A one-pixel image. */
    static final byte[] PIXEL = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    /**
     * Every file gets the same image bytes whatever its extension, so tests that use it depend
     * only on the name and the time. The time is given in seconds and stored in milliseconds, for
     * example 3000 becomes 3,000,000.
     */
    File file(File dir, String name, long modifiedSeconds) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PIXEL);
        }
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    /**
     * Keeps adapter order, so a list compare checks the sort as well as the contents.
     */
    static List<String> titles(ArrayList<VideoItem> items) {
        List<String> titles = new ArrayList<>();
        for (VideoItem item : items) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void bottomBarAndBack() {
        // The folder is still empty here, so delete succeeds, and the next assertion shows that
        // starting MainActivity creates it again.
        downloads.delete();
        MainActivity activity = show(MainActivity.class);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(downloads.isDirectory());
        activity.fileLayout.performClick();
        assertTrue(shown(activity) instanceof FilesFragment);
        assertEquals(R.drawable.se_file, icon(activity.fileIcon));
        assertEquals(R.drawable.unsel_home, icon(activity.homeIcon));
        activity.homeLayout.performClick();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(R.drawable.se_home, icon(activity.homeIcon));
        // After leaving Files, both fragments' static views are null, so later reads refer to the
        // newest Files screen.
        assertNull(ImagesFragment.recyclerView);
        assertNull(VideosFragment.noDataText);
        activity.fileLayout.performClick();
        // Commits the switch to Files, so that back leaves Files rather than a pending
        // transaction.
        shown(activity);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(R.drawable.unse_file, icon(activity.fileIcon));
        activity.onBackPressed();
        // A second back on Home finishes the activity instead of switching screens.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedLinksOpenTheirScreens() {
        // Gives the link a page to answer with, in case the app fetches it; no assertion checks
        // that request.
        server.enqueue(new MockResponse().setBody("<html></html>"));
        String link = "see " + server.url("/www.instagram.com/p/abc/");
        SharedFileActivity share = show(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link).setClass(RuntimeEnvironment.getApplication(), SharedFileActivity.class));
        assertTrue(share.isFinishing());
        MainActivity activity = show(shadowOf(share).getNextStartedActivity());
        Fragment fragment = shown(activity);
        assertTrue(fragment instanceof MainFragment);
        assertEquals(link, fragment.getArguments().getString("sharedurl"));
        // MainActivity clears the static link after using it, so a later launch doesn't route to
        // it again.
        assertEquals("", SharedFileActivity.sharedUrl);

        // Setting the static directly skips SharedFileActivity and tests routing alone: a twitter
        // status link opens FacebookDownloadFragment, and text with no known link stays on Home.
        SharedFileActivity.sharedUrl = "https://twitter.com/x/status/1";
        MainActivity twitter = show(MainActivity.class);
        assertTrue(shown(twitter) instanceof FacebookDownloadFragment);

        SharedFileActivity.sharedUrl = "just some words";
        MainActivity other = show(MainActivity.class);
        assertTrue(shown(other) instanceof HomeFragment);
    }

    @Test
    public void homeButtonsOpenScreensAndAdCardHides() {
        MainActivity activity = show(MainActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.cv_native_ad).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_banner).getVisibility());
        int[] buttons = {R.id.fbContainer, R.id.whatsContainer, R.id.instaContainer};
        Class<?>[] screens = {FacebookDownloadFragment.class, WhatsAppDownloadFragment.class, MainFragment.class};
        // buttons[i] pairs with screens[i]; a back press after each one must return to Home before
        // the next button is tried.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], shown(activity).getClass());
            activity.onBackPressed();
            assertTrue(shown(activity) instanceof HomeFragment);
        }
    }

    @Test
    public void filesListsMediaNewestFirst() throws Exception {
        // Times in seconds: images b.jpg 2000 and a.png 1000; videos new.mp4 3000 and old.mp4
        // 1000. notes.txt is newest at 4000 but must appear in neither list.
        file(downloads, "old.mp4", 1000);
        file(saved, "new.mp4", 3000);
        file(downloads, "b.jpg", 2000);
        file(saved, "a.png", 1000);
        file(downloads, "notes.txt", 4000);
        MainActivity activity = show(MainActivity.class);
        activity.fileLayout.performClick();
        shown(activity);
        // Both folders feed each grid, sorted newest first, so b.jpg from downloads comes before
        // a.png from saved.
        assertEquals(List.of("b.jpg", "a.png"), titles(((VideoListAdapter) ImagesFragment.recyclerView.getAdapter()).items));
        assertEquals(List.of("new.mp4", "old.mp4"), titles(((VideoAdapter) VideosFragment.recyclerView.getAdapter()).items));
        // The file was stamped 3,000,000 ms, yet modifiedTime is 3000, so items keep the time in
        // seconds.
        assertEquals(3000L, (long) ((VideoAdapter) VideosFragment.recyclerView.getAdapter()).items.get(0).modifiedTime);
        assertEquals(View.GONE, ImagesFragment.noDataText.getVisibility());
    }

    @Test
    public void emptyFilesShowNoDataText() {
        MainActivity activity = show(MainActivity.class);
        activity.fileLayout.performClick();
        FilesFragment files = (FilesFragment) shown(activity);
        assertEquals(View.VISIBLE, ImagesFragment.noDataText.getVisibility());
        assertEquals(View.VISIBLE, VideosFragment.noDataText.getVisibility());

        // Feeds a folder-picker result straight to the fragment; with RESULT_OK, the path under
        // extra "1006" must be saved under the pref_dir key.
        files.onActivityResult(8729, Activity.RESULT_OK, new Intent().putExtra("1006", saved.getPath()));
        assertEquals(saved.getPath(), files.preferences.getString(activity.getString(R.string.pref_dir), null));
    }

    /** Lays the grid out and returns its row at position. */
    static View row(RecyclerView grid, int position) {
        // RecyclerView creates view holders only during layout; without these two calls
        // findViewHolderForAdapterPosition returns null and .itemView throws.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a row's menu with its menu button, or with a long press on its card, and picks Delete. */
    static void deleteRow(RecyclerView grid, int position, boolean longPress) {
        View row = row(grid, position);
        if (longPress) {
            assertTrue(row.findViewById(R.id.card_view).performLongClick());
        } else {
            row.findViewById(R.id.menu).performClick();
        }
        // Depending on the platform, the popup content is either the ListView itself or a
        // container whose first child is the ListView, and both cases are handled.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = popup.getContentView() instanceof ListView ? (ListView) popup.getContentView()
                : (ListView) ((android.view.ViewGroup) popup.getContentView()).getChildAt(0);
        // Confirms that position 2 is Delete before clicking, so a change in menu order fails here
        // instead of running another action.
        assertEquals("Delete", menu.getAdapter().getItem(2).toString());
        menu.performItemClick(null, 2, 2);
        // Lets the deletion and the list refresh finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteFromEachGrid() throws Exception {
        File image = file(downloads, "pic.jpg", 1000);
        // clip.mp4 (2000) is newer than clip2.mp4 (1000), so it is row 0 and is the only video the
        // long press deletes.
        File video = file(downloads, "clip.mp4", 2000);
        File other = file(downloads, "clip2.mp4", 1000);
        MainActivity activity = show(MainActivity.class);
        activity.fileLayout.performClick();
        shown(activity);

        deleteRow(ImagesFragment.recyclerView, 0, false);
        assertTrue(!image.exists());
        assertEquals(0, ImagesFragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ImagesFragment.noDataText.getVisibility());

        deleteRow(VideosFragment.recyclerView, 0, true);
        // clip2.mp4 is left in place, so noDataText stays hidden while one row remains.
        assertTrue(!video.exists() && other.exists());
        assertEquals(1, VideosFragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, VideosFragment.noDataText.getVisibility());
    }

    @Test
    public void videoPlayerPlaysItsUrl() {
        VideoPlayerActivity player = show(new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("vid", "http://localhost/v.mp4"));
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals("http://localhost/v.mp4", video.getVideoURIString());
        // The buffering dialog shows until the video is prepared.
        assertTrue(VideoPlayerActivity.bufferDialog.isShowing());
        // Robolectric's VideoView never prepares on its own, so the test calls the listener by
        // hand, which must hide the dialog and start playback.
        video.getOnPreparedListener().onPrepared(null);
        assertTrue(!VideoPlayerActivity.bufferDialog.isShowing());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        VideoPlayerActivity empty = show(VideoPlayerActivity.class);
        // With no "vid" extra, the URL is an empty string, not null.
        assertEquals("", empty.videoUrl);
    }

    @Test
    public void imageRowOpensTheViewer() throws Exception {
        File image = file(downloads, "pic.png", 1000);
        // The gif is older (500 < 1000), so pic.png is row 0 and cat.gif is row 1.
        file(downloads, "cat.gif", 500);
        MainActivity activity = show(MainActivity.class);
        activity.fileLayout.performClick();
        shown(activity);
        row(ImagesFragment.recyclerView, 0).findViewById(R.id.card_view).performClick();
        VideoListAdapter.VideoListHolder gifRow = (VideoListAdapter.VideoListHolder) ImagesFragment.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, gifRow.gifIcon.getVisibility());
        // Binding the gif row's holder to the png item must hide the gif icon, so a reused holder
        // doesn't keep it.
        ImagesFragment.recyclerView.getAdapter().bindViewHolder(gifRow, 0);
        assertEquals(View.GONE, gifRow.gifIcon.getVisibility());
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(image.getPath(), open.getStringExtra("src"));
        ImageviewActivity viewer = show(open);
        // The image may load after show returns, so the test keeps idling the looper until a
        // drawable is set.
        waitFor(() -> viewer.imageView.getDrawable() != null);
        show(ImageviewActivity.class);
        // An ImageviewActivity with no "src" extra shows this toast instead of an image.
        assertEquals("ops. nothing to show here!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gifViewerShowsPathOrViewedUri() throws Exception {
        File gif = file(downloads, "cat.gif", 1000);
        GifanimateActivity viewer = show(new Intent(RuntimeEnvironment.getApplication(), GifanimateActivity.class).putExtra("gif", gif.getAbsolutePath()));
        // The title is the file name without its extension, whether the file comes from the "gif"
        // path extra or, below, from an ACTION_VIEW file URI.
        assertEquals("cat", viewer.getSupportActionBar().getTitle());
        assertNotNull(viewer.gifView.getDrawable());
        assertEquals(0, ShadowToast.shownToastCount());
        GifanimateActivity viewed = show(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(gif), "image/gif")
                .setClass(RuntimeEnvironment.getApplication(), GifanimateActivity.class));
        assertEquals("cat", viewed.getSupportActionBar().getTitle());
        assertNotNull(viewed.gifView.getDrawable());
        // With neither a path nor a URI, the title falls back to "playing ...".
        assertEquals("playing ...", show(GifanimateActivity.class).getSupportActionBar().getTitle());
    }
}
