/*
 * Pastes the text of the first clipboard item into the link field. It marks the Instagram tab
 * active and the Twitter tab inactive through MainActivity's static flags, then calls fetchPage.
 */
package app.instagram;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;

/** Puts the clipboard's text in the link field and fetches the post. */
public class PasteClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public PasteClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // With no primary clip, nothing changes and no fetch runs.
        if (clipboard.hasPrimaryClip()) {
            MainActivity.instagramTabActive = 1;
            MainActivity.twitterTabActive = 0;
            // The text is set before fetchPage is called.
            fragment.txtUrl.setText(clipboard.getPrimaryClip().getItemAt(0).getText());
            fragment.fetchPage();
        }
    }
}
