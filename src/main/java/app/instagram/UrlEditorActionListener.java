/*
 * Fetches the post whenever the keyboard action fires on the link field, and first marks Instagram
 * as the active tab in MainActivity's static flags.
 */
package app.instagram;

import android.view.KeyEvent;
import android.widget.TextView;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;

/** The keyboard's action on the link field fetches the post. */
public class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final InstagramDownloadFragment fragment;

    public UrlEditorActionListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Every action id and key event takes this same path; the two static tab flags are set
        // before fetchPage runs.
        MainActivity.instagramTabActive = 1;
        MainActivity.twitterTabActive = 0;
        fragment.fetchPage();
        // Returning true tells TextView that the action was consumed.
        return true;
    }
}
