/*
 * Handles the dialog's watch choice: it dismisses the dialog, stores the decoded direct address in
 * the fragment's videoUrl, and loads the original redirect link in the shared WebView.
 */
package app.download;

import android.app.Dialog;
import android.view.View;

public class WatchVideoListener implements View.OnClickListener {
    public WatchVideoListener(DownloadFragment fragment, Dialog dialog, String url) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.videoUrl = this.fragment.extractDirectUrl(this.url);
        DownloadFragment.webView.loadUrl(this.url);
    }

    public final DownloadFragment fragment;
    public final Dialog dialog;
    public final String url;
}
