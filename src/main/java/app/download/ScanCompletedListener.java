/*
 * Receives the media-scan completion for a finished download and ignores both it and the fragment.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletedListener(DownloadFragment fragment) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
