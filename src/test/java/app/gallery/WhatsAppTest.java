/*
 * Drives the WhatsApp status screen of MainActivity under Robolectric. It seeds a fake status
 * folder on external storage and checks what the grid lists and how saving and sharing behave.
 * Each test writes files into the status folder before or between calls to open. open clicks the
 * WhatsApp entry, idles the main looper and lays out the RecyclerView so rows exist, and row then
 * reads a laid-out cell by adapter position. Before each test, storage rebuilds the folders and
 * resets MainActivity's static tab fields.
 */
package app.gallery;

import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.show;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.instagram.WhatsAppDownloadFragment;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppTest {
    /**
     * Status folder the fragment scans; storage creates it before every test.
     */
    File statuses;
    /**
     * Folder where a saved status is expected to be copied; storage only names it and does not
     * create it.
     */
    File saved;

    @Before
    public void storage() {
        Screens.deviceStorage();
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        saved = new File(Environment.getExternalStorageDirectory(), "All Video Download");
        // MainActivity keeps its tab state in static fields that outlive one activity, so they are
        // zeroed to keep an earlier test from changing which screen opens.
        MainActivity.instagramTabActive = 0;
        MainActivity.twitterTabActive = 0;
    }

    static WhatsAppDownloadFragment open(MainActivity activity) {
        // Idling first lets the launch finish so the WhatsApp entry exists before it is clicked;
        // the second idle commits the fragment transaction the click starts.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.whatsContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WhatsAppDownloadFragment fragment = (WhatsAppDownloadFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Without a measure and a layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null for every position; 1000 by 2000
        // pixels is room enough for the few seeded rows.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1000, 2000);
        return fragment;
    }

    static View row(WhatsAppDownloadFragment fragment, int position) {
        // Returns the cell's root view; a position that was not laid out has no holder, and this
        // throws a NullPointerException.
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gridListsOnlyMedia() throws Exception {
        MainActivity activity = show(MainActivity.class);
        WhatsAppDownloadFragment empty = open(activity);
        // With an empty status folder the fragment shows its no-data text instead of the grid.
        assertEquals(View.VISIBLE, empty.noDataText.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
        // The save-folder preference already holds the Downloads/AllVideoDownloader path before
        // anything is saved.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AllVideoDownloader").getPath(),
                empty.pref.getString(activity.getString(R.string.pref_dir), null));
        // Leaving and reopening creates a new fragment that rescans the folder, so the files
        // written next are picked up.
        activity.onBackPressed();

        Files.write(new File(statuses, "a.gif").toPath(), new byte[]{1});
        Files.write(new File(statuses, "b.mp4").toPath(), new byte[]{2});
        Files.write(new File(statuses, "c.txt").toPath(), new byte[]{3});
        WhatsAppDownloadFragment fragment = open(activity);
        // Three files but two items: the gif and the mp4 are listed and the txt file is skipped.
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.noDataText.getVisibility());
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());

        // A cell that showed the gif, recycled for the video, drops the gif badge.
        WhatsAppAdapter adapter = (WhatsAppAdapter) fragment.recyclerView.getAdapter();
        int gif = adapter.files.indexOf(new File(statuses, "a.gif"));
        WhatsAppAdapter.WhatsAppHolder cell = (WhatsAppAdapter.WhatsAppHolder) fragment.recyclerView.findViewHolderForAdapterPosition(gif);
        assertEquals(View.VISIBLE, cell.gifIcon.getVisibility());
        // With two items at positions 0 and 1, 1 - gif is the video's position, so binding it into
        // the gif's holder simulates recycling.
        adapter.bindViewHolder(cell, 1 - gif);
        assertEquals(View.GONE, cell.gifIcon.getVisibility());
    }

    @Test
    public void saveCopiesOnce() throws Exception {
        Files.write(new File(statuses, "a.jpg").toPath(), new byte[]{7, 8});
        MainActivity activity = show(MainActivity.class);
        WhatsAppDownloadFragment fragment = open(activity);
        ImageView save = row(fragment, 0).findViewById(R.id.save);
        // getCreatedFromResId reports which drawable resource the ImageView was last given.
        assertEquals(R.drawable.btn_save, shadowOf(save.getDrawable()).getCreatedFromResId());
        save.performClick();
        assertEquals("File save", ShadowToast.getTextOfLatestToast());
        // The copy keeps the file name and the bytes {7, 8}.
        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(new File(saved, "a.jpg").toPath()));
        assertEquals(R.drawable.image_done, shadowOf(save.getDrawable()).getCreatedFromResId());
        // A save also points the folder preference at the save folder.
        assertEquals(saved.getPath(), fragment.pref.getString(activity.getString(R.string.pref_dir), null));
        save.performClick();
        // The second click finds the copy already present; the toast text is matched exactly as
        // the app spells it.
        assertEquals("File already exits", ShadowToast.getTextOfLatestToast());

        RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
        // Marks row 0 for rebinding; the following layout pass runs the bind, so the done icon has
        // to come from binding an already saved file.
        adapter.notifyItemChanged(0);
        fragment.recyclerView.layout(0, 0, 1000, 2000);
        ImageView rebound = row(fragment, 0).findViewById(R.id.save);
        assertEquals(R.drawable.image_done, shadowOf(rebound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareOpensChooserWithProviderUri() throws Exception {
        Files.write(new File(statuses, "b.mp4").toPath(), new byte[]{1});
        MainActivity activity = show(MainActivity.class);
        // The view button on a row opens a share chooser rather than a viewer.
        row(open(activity), 0).findViewById(R.id.view).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The shared stream is a content URI from the app's own provider authority, the package
        // name plus .provider, not a file path.
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        assertEquals("video/*", share.getType());
    }
}
