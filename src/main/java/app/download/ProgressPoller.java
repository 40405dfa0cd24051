/*
 * Tracks one DownloadManager download from a background thread and mirrors its progress into the
 * fragment's views. Each pass queries the download by id, computes a whole-number percentage and
 * posts a text update to the UI thread. When the formatted progress shows equal current and total
 * values, the update switches the buttons to the done state and clears the fragment's downloading
 * flag. Each pass also stores the DownloadManager on the fragment for the cancel button. The loop
 * queries again right after each pass and ends only when an exception is thrown.
 */
package app.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import app.util.AppUtils;

import java.util.Arrays;
import java.util.List;

public class ProgressPoller implements Runnable {
    public final PastLinkFragment fragment;
    public final Activity activity;
    public final Long downloadId;

    public ProgressPoller(PastLinkFragment fragment, Activity activity, Long downloadId) {
        this.fragment = fragment;
        this.activity = activity;
        this.downloadId = downloadId;
    }

    @Override
    public void run() {
        // Polls the download until a query fails, e.g. after the download was removed
        while (true) {
            Cursor cursor = null;
            try {
                fragment.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager manager = fragment.downloadManager;
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                cursor = manager.query(query);
                // The result of moveToFirst is not checked. When no row matches the id, the getInt
                // below throws and the loop ends.
                cursor.moveToFirst();
                final int downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                final int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Widened to long before multiplying, so bytes times 100 cannot overflow int. For
                // example, 52,428,800 of 104,857,600 bytes gives 50. A total of 0 throws
                // ArithmeticException and ends the loop. Before the size is known the total column
                // is -1, which gives a negative percentage.
                final int progress = (int) ((((long) downloaded) * 100) / ((long) total));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressPoller.this.fragment.progressText.setVisibility(View.VISIBLE);
                        ProgressPoller.this.fragment.progressText.setText(AppUtils.formatProgress(progress, total));
                        List<String> parts = Arrays.asList(AppUtils.formatProgress(progress, total).split("/"));
                        // Completion is read from the text, not the download status: the
                        // second-to-last '/'-separated piece must equal the last piece with "MB"
                        // removed.
                        if (parts.get(parts.size() - 2).equals(parts.get(parts.size() - 1).replace("MB", ""))) {
                            fragment.cancelButton.setImageResource(R.drawable.done);
                            fragment.downloadButton.setVisibility(View.GONE);
                            fragment.cancelButton.setVisibility(View.GONE);
                            fragment.doneButton.setVisibility(View.VISIBLE);
                            fragment.downloading = false;
                        }
                    }
                });
                cursor.close();
            } catch (Exception e) {
                // Any failure closes the cursor if one was opened and ends polling.
                e.getMessage();
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }
        }
    }
}
