/*
 * Opens one gallery item when its card is tapped. Paths ending in '.gif' start GifanimateActivity
 * with the path in the 'gif' extra. Every other path goes to AppUtils.openFile with the adapter's
 * activity.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.GifanimateActivity;

import app.util.AppUtils;

public class PlayClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoItem item;

    @Override
    public void onClick(View view) {
        // The suffix check is case-sensitive, so a path ending in '.GIF' takes the openFile
        // branch.
        if (item.path.endsWith(".gif")) {
            Intent intent = new Intent(adapter.activity, GifanimateActivity.class);
            intent.putExtra("gif", item.path);
            adapter.activity.startActivity(intent);
        }else {
            AppUtils.openFile(item.path, adapter.activity);
        }
    }

    public PlayClickListener(VideoAdapter videoAdapter, VideoItem videoItem) {
        this.adapter = videoAdapter;
        this.item = videoItem;
    }
}
