package app.instagram;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's action on the link field fetches the post. */
public class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final InstagramDownloadFragment fragment;

    public UrlEditorActionListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        fragment.fetchPage();
        return true;
    }
}
