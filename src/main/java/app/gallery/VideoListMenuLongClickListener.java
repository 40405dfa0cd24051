package app.gallery;

import android.view.View;

/**
 * Long-press variant of VideoListMenuClickListener: the same menu, anchored on the whole card.
 */
public class VideoListMenuLongClickListener implements View.OnLongClickListener {
    public final VideoListMenuClickListener menu;

    public VideoListMenuLongClickListener(VideoListAdapter adapter, VideoListAdapter.VideoListHolder holder, VideoItem item, int position) {
        this.menu = new VideoListMenuClickListener(adapter, holder, item, position);
    }

    @Override
    public boolean onLongClick(View view) {
        menu.showMenu(menu.holder.cardView);
        return true;
    }
}
