package app.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import androidx.core.content.ContextCompat;

import app.helpers.DownloadUtil;

/**
 * Download choice in the video dialog: resolves the direct address, checks for an existing file,
 * asks for storage access if needed, then downloads.
 */
public class DownloadButtonListener implements View.OnClickListener {
    public DownloadButtonListener(DownloadFragment downloadFragment, Dialog dialog, String str) {
        this.fragment = downloadFragment;
        this.dialog = dialog;
        this.url = str;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // May be null; the length check below then skips the download without any message.
        this.fragment.videoUrl = this.fragment.extractDirectUrl(this.url);
        StringBuilder sb = new StringBuilder();
        sb.append(this.fragment.getDownloadDirectory());
        sb.append(File.separator);
        // The existence check uses a name built from the redirect link, but the saved name comes
        // from videoUrl (set below), so the two can differ.
        sb.append(DownloadUtil.getFileName(this.url));
        sb.append(".mp4");
        File file = new File(sb.toString());
        this.fragment.videoTitle = DownloadUtil.getFileName(this.url);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.fragment.videoTitle);
        sb2.append(".mp4");
        if (file.exists()) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("qq11");
            sb3.append(file);
            Toast.makeText(this.fragment.getContext(), "File already exits", Toast.LENGTH_SHORT).show();
            return;
        }
        String str = this.fragment.videoUrl;
        // Needs at least two characters; anything shorter, or null, ends the click silently.
        if (str != null && str.length() > 1) {
            DownloadFragment downloadFragment = this.fragment;
            downloadFragment.videoTitle = DownloadUtil.getFileName(downloadFragment.videoUrl);
            if (Build.VERSION.SDK_INT >= 23) {
                DownloadFragment downloadFragment2 = this.fragment;
                Context context = downloadFragment2.getContext();
                // Ask for storage access only when neither permission is granted.
                if (!((ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 ||
                        ContextCompat.checkSelfPermission(downloadFragment2.getContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0))) {
                    DownloadFragment downloadFragment3 = this.fragment;
                    if (Build.VERSION.SDK_INT >= 23) {
                        String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                        // The result arrives in DownloadFragment.onRequestPermissionsResult with
                        // code 101, which then calls startDownload(videoUrl).
                        downloadFragment3.requestPermissions(strArr, 101);
                    }
                    return;
                }
            }
            // Reached below API 23, or when either permission is already held.
            DownloadFragment downloadFragment4 = this.fragment;
            String str2 = downloadFragment4.videoUrl;
            String str3 = downloadFragment4.videoTitle;
            downloadFragment4.startDownload(str2);
        }
    }

    public final DownloadFragment fragment;
    public final Dialog dialog;
    public final String url;
}
