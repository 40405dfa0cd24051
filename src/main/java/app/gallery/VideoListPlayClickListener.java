package app.gallery;

import android.content.Intent;
import android.view.View;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.GifanimateActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.ImageviewActivity;

/**
 * Row tap handler for VideoListAdapter. A ".gif" path opens GifanimateActivity with the path under
 * the "gif" extra; any other image opens ImageviewActivity with it under "src".
 */
public class VideoListPlayClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoItem item;

    public VideoListPlayClickListener(VideoListAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item.path.endsWith(".gif")) {
            Intent intent = new Intent(adapter.activity, GifanimateActivity.class);
            intent.putExtra("gif", item.path);
            adapter.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.activity, ImageviewActivity.class);
            intent.putExtra("src", item.path);
            adapter.activity.startActivity(intent);
        }
    }
}
