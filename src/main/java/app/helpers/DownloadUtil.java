package app.helpers;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.io.File;

/** Names and enqueues downloads through the system DownloadManager. */
public class DownloadUtil {

    /** The last path segment of the url, with any query cut off. */
    public static String getFileName(String url) {
        String path = url.split("\\?")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The shared text without the query that sharing appends to the link, and what follows it. */
    public static String cleanSharedUrl(String text) {
        int query = text.indexOf('?', Math.max(text.indexOf("http"), 0));
        return (query < 0 ? text : text.substring(0, query)).trim();
    }

    /** Downloads url into Downloads/foldername/fileName; returns the download's id. */
    public static long startDownload(Context context, String url, String fileName, boolean notify) {
        DownloadManager.Request request = newRequest(url, fileName, notify);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, context.getString(R.string.foldername) + File.separator + fileName);
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** Downloads url to the full path; returns the download's id. */
    public static long enqueueDownload(Context context, String url, String path, boolean notify) {
        DownloadManager.Request request = newRequest(url, new File(path).getName(), notify);
        request.setDestinationUri(Uri.fromFile(new File(path)));
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public static DownloadManager.Request newRequest(String url, String title, boolean notify) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(notify ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_HIDDEN);
        return request;
    }
}
