/*
 * Handles the dialog's download choice: it dismisses the dialog, decodes the tapped redirect link
 * through the fragment, and either starts the download at once or first requests storage
 * permission. It writes videoUrl and videoTitle on the shared fragment. startDownload and
 * onRequestPermissionsResult read those fields later, so they must be set before either of those
 * runs.
 */
package app.download;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import androidx.core.content.ContextCompat;

import app.helpers.DownloadUtil;

public class DownloadButtonListener implements View.OnClickListener {
    public DownloadButtonListener(DownloadFragment fragment, Dialog dialog, String url) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // extractDirectUrl returns null when the link can't be decoded; the length check below
        // then skips the download without any message.
        this.fragment.videoUrl = this.fragment.extractDirectUrl(this.url);
        StringBuilder sb = new StringBuilder();
        // This first existence check uses the file name taken from the raw redirect link, not from
        // the decoded address.
        sb.append(this.fragment.getDownloadDirectory());
        sb.append(File.separator);
        sb.append(DownloadUtil.getFileName(this.url));
        sb.append(".mp4");
        File file = new File(sb.toString());
        this.fragment.videoTitle = DownloadUtil.getFileName(this.url);
        if (file.exists()) {
            Toast.makeText(this.fragment.getContext(), "File already exits", Toast.LENGTH_SHORT).show();
            return;
        }
        String videoUrl = this.fragment.videoUrl;
        // A null, empty or one-character address ends the click with no download.
        if (videoUrl != null && videoUrl.length() > 1) {
            this.fragment.videoTitle = DownloadUtil.getFileName(videoUrl);
            // Runtime permission requests exist only from API 23, so older devices go straight to
            // startDownload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Ask for storage access only when neither permission is granted.
                if (!((ContextCompat.checkSelfPermission(this.fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this.fragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))) {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    // The result arrives in DownloadFragment.onRequestPermissionsResult with
                    // code 101, which then calls startDownload(videoUrl).
                    this.fragment.requestPermissions(permissions, 101);
                    return;
                }
            }
            this.fragment.startDownload(videoUrl);
        }
    }

    public final DownloadFragment fragment;
    public final Dialog dialog;
    public final String url;
}
