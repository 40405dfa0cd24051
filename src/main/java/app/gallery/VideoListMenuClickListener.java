/*
 * Opens a popup menu for one row. Its items play the row through VideoListPlayClickListener, share
 * its path through AppUtils.shareFile, or delete it. A delete works on the adapter's shared state:
 * it sets adapter.currentFile, removes the entry from adapter.items at the captured position,
 * notifies the adapter, and switches ImagesFragment's static views to match.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import app.instagram.ImagesFragment;
import app.util.AppUtils;

import java.io.File;

/**
 * Menu-button handler for a VideoListAdapter row: play, share or delete the row's file. A delete
 * removes the file and the row and toggles ImagesFragment's empty state.
 */
public class VideoListMenuClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoListHolder holder;
    public final VideoItem item;
    /**
     * The row index at the time this listener was created; delete uses it as the list index.
     */
    public final int position;

    public VideoListMenuClickListener(VideoListAdapter adapter, VideoListAdapter.VideoListHolder holder, VideoItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        showMenu(holder.menuButton);
    }

    /** Shows the row's popup menu at anchor. */
    public void showMenu(final View anchor) {
        PopupMenu popupMenu = new PopupMenu(adapter.activity, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_play) {
                    new VideoListPlayClickListener(adapter, item).onClick(anchor);
                } else if (menuItem.getItemId() == R.id.menu_share) {
                    AppUtils.shareFile(item.path, adapter.activity);
                } else if (menuItem.getItemId() == R.id.menu_delete) {
                    delete();
                }
                // Returning true marks the click as handled for every item, whether it matched or
                // not.
                return true;
            }
        });
        popupMenu.show();
    }

    public void delete() {
        adapter.currentFile = new File(item.path);
        // The list changes only when the file existed and its delete succeeded; otherwise the row
        // stays.
        if (adapter.currentFile.exists() && adapter.currentFile.delete()) {
            try {
                Uri fileUri = Uri.fromFile(adapter.currentFile);
                // Asks the media scanner to rescan the path so that other apps stop listing the
                // removed file. A failure here does not stop the row from being removed.
                adapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
            } catch (Exception e) {
                e.getStackTrace();
            }
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
            // Marks the rows from position onward as changed so they are bound again. For example,
            // deleting index 2 of 5 leaves 4 items, and this call starts at 2 with a count of 4.
            adapter.notifyItemRangeChanged(position, adapter.items.size());
            boolean empty = adapter.items.size() == 0;
            ImagesFragment.noDataText.setVisibility(empty ? View.VISIBLE : View.GONE);
            ImagesFragment.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
