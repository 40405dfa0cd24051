package app.instagram;

import android.view.View;

/** Downloads the fetched post's video, or its image when it has no video. */
public class DownloadClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public DownloadClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.downloadFile(fragment.alUrl.size() > 0 ? fragment.alUrl.get(0) : fragment.alImgUrl.get(0));
    }
}
