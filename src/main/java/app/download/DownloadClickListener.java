/*
 * Starts one download when the download button is tapped, then hands progress tracking to a
 * background poller. It reads and sets the downloading flag and download id on the fragment behind
 * the fetch task, so a tap while that flag is set only shows a toast. The cancel button, the done
 * button and the poller clear the flag.
 */
package app.download;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import app.helpers.DownloadUtil;

public class DownloadClickListener implements View.OnClickListener {
    public final PastLinkFragment.FetchPageTask task;
    public final StringBuilder fileName;
    public final SharedPreferences prefs;

    public DownloadClickListener(PastLinkFragment.FetchPageTask task, StringBuilder fileName, SharedPreferences sharedPreferences) {
        this.task = task;
        this.fileName = fileName;
        this.prefs = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        PastLinkFragment fragment = task.fragment;

        if (fragment.downloading) {
            Toast.makeText(fragment.getActivity(), "Video downloading is in Progress", Toast.LENGTH_SHORT).show();
            return;
        }

        fragment.downloading = true;
        // The last argument comes from the notification preference and is true when that key is
        // unset.
        fragment.downloadId = DownloadUtil.startDownload(fragment.getContext(), fragment.videoUrl, fileName.toString(), this.prefs.getBoolean(fragment.getResources().getString(R.string.pref_notificationdownloader), true));

        new Thread(new ProgressPoller(fragment, fragment.getActivity(), fragment.downloadId)).start();
    }

}
