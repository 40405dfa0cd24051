/*
 * Cancels a running download. When an id is held, it removes that download from DownloadManager.
 * It then resets the fragment's download flag and progress text and switches the static layouts
 * back from the content panel to the main one.
 */
package app.instagram;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

/** Removes a running download and brings the input panel back. */
public class CancelDownloadClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public CancelDownloadClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.downloadID != null) {
            ((DownloadManager) fragment.getContext().getSystemService(Context.DOWNLOAD_SERVICE)).remove(fragment.downloadID);
            // Clearing the id keeps a second tap from trying to remove the download again.
            fragment.downloadID = null;
        }
        fragment.downloadStarted = false;
        fragment.txtProgress.setText("");
        InstagramDownloadFragment.layoutContent.setVisibility(View.GONE);
        InstagramDownloadFragment.mainLayout.setVisibility(View.VISIBLE);
    }
}
