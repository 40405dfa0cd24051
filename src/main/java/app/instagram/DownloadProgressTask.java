/*
 * Polls one DownloadManager entry by id in a loop, stores the manager on the fragment, and posts
 * the percent text to txtProgress on the UI thread. The loop ends when the row disappears, when
 * the status becomes successful or failed, or when the sleep is interrupted.
 */
package app.instagram;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import app.util.AppUtils;

/**
 * Runs on a background thread: polls one download in DownloadManager and shows its progress in the
 * fragment, until the download ends or is removed.
 */
public class DownloadProgressTask implements Runnable {
    public final InstagramDownloadFragment fragment;
    public final Activity activity;
    public final Long downloadId;
    public final int interval;

    /** interval is the pause between polls, in seconds. */
    public DownloadProgressTask(InstagramDownloadFragment fragment, Activity activity, Long downloadId, int interval) {
        this.fragment = fragment;
        this.activity = activity;
        this.downloadId = downloadId;
        this.interval = interval;
    }

    @Override
    public void run() {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        fragment.downloadManager = manager;
        while (true) {
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            // No row means the download was removed or never existed, so polling stops.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            final long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            final long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // The cursor is closed before posting, because only the copied values are used on the
            // UI thread.
            cursor.close();
            // A total of zero or less means the size is not known yet; skipping it avoids dividing
            // by zero.
            if (total > 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, 250 of 1000 bytes gives 250 * 100 / 1000 = 25 percent.
                        fragment.txtProgress.setText(AppUtils.formatProgress((int) (done * 100 / total), total));
                    }
                });
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                return;
            }
            try {
                Thread.sleep(interval * 1000L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
