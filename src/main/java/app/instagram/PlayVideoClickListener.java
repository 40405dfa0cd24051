/*
 * Starts VideoPlayerActivity with the fetched post's first video url under the "vid" extra.
 */
package app.instagram;

import android.content.Intent;
import android.view.View;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.VideoPlayerActivity;

/** Plays the first video url of the fetched post. */
public class PlayVideoClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public PlayVideoClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), VideoPlayerActivity.class);
        // get(0) throws when alUrl is empty, so this expects a post with at least one video url.
        intent.putExtra("vid", fragment.alUrl.get(0));
        fragment.startActivity(intent);
    }
}
