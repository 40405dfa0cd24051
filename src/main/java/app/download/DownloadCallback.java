package app.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;

import app.helpers.DownloadUtil;

/**
 * a() handles completion and b() an error; both post 100 so the notification becomes dismissible.
 */
public class DownloadCallback implements r3.b_2 {
    public DownloadCallback(DownloadFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
        // Taken while the fragment is attached, so a download that ends after the user has left
        // it still toasts and scans.
        this.context = fragment.getContext().getApplicationContext();
        this.directory = fragment.getDownloadDirectory();
    }

    @Override
    public void a() {
        // Handler() binds to the calling thread's looper; the notification and media scan run one
        // second later, after the toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadCallback.this.fragment.updateNotification(100);
                // Must match the name startDownload used; both come from getFileName of the same
                // direct address.
                String absolutePath = new File(DownloadCallback.this.directory, DownloadUtil.getFileName(DownloadCallback.this.url) + ".mp4").getAbsolutePath();
                MediaScannerConnection.scanFile(DownloadCallback.this.context, new String[]{absolutePath}, null, new ScanCompletedListener(DownloadCallback.this.fragment));
            }
        }, 1000L);
        Toast.makeText(this.context, "Download completed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(r3.a downloadError) {
        this.fragment.updateNotification(100);
        Toast.makeText(this.context, "Error occured" + downloadError, Toast.LENGTH_SHORT).show();
    }

    public final DownloadFragment fragment;
    public final String url;
    public final Context context;
    public final String directory;
}
