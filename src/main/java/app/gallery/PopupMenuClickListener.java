/*
 * Shows a play, share and delete menu for one gallery row when its menu button is tapped. Play
 * uses the same gif-or-openFile routing as a card tap, and share hands the path to
 * AppUtils.shareFile. Delete works on the adapter directly: it removes the file from disk and
 * tells the media scanner about the path. It then drops the row at the position captured when the
 * row was bound and toggles the static empty-state views of VideosFragment, which must already be
 * set up.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.GifanimateActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import app.util.AppUtils;

import java.io.File;

import app.instagram.VideosFragment;

public class PopupMenuClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoHolder holder;
    public final VideoItem item;
    /**
     * This is the adapter position at bind time; the delete branch removes the list entry at this
     * index.
     */
    public final int position;

    @Override
    public void onClick(View view) {
        // Anchoring at the row's menu button places the popup beside it.
        PopupMenu popupMenu = new PopupMenu(adapter.activity,
                holder.menuButton);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_play) {
                    if (item.path.endsWith(".gif")) {
                        Intent intent = new Intent(adapter.activity, GifanimateActivity.class);
                        intent.putExtra("gif", item.path);
                        adapter.activity.startActivity(intent);
                    } else {
                        AppUtils.openFile(item.path, adapter.activity);
                    }

                } else if (menuItem.getItemId() == R.id.menu_share) {
                    AppUtils.shareFile(item.path, adapter.activity);

                } else if (menuItem.getItemId() == R.id.menu_delete) {
                    // Stores the file in the adapter's shared currentFile field, which
                    // onBindViewHolder also overwrites on every bind.
                    adapter.currentFile = new File(item.path);

                    if (adapter.currentFile.exists()) {
                        // Nothing past this point runs when the file is missing or File.delete
                        // returns false, so the row stays in the list.
                        if (adapter.currentFile.delete()) {
                            try {
                                // The media scanner reads only file URIs, which this broadcast may
                                // carry on every version. Any exception here is swallowed, and the
                                // row is still removed.
                                Uri fileUri = Uri.fromFile(adapter.currentFile);

                                adapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                            adapter.items.remove(position);
                            adapter.notifyItemRemoved(position);
                            // Rebinding the rows from the removed position onward gives them fresh
                            // listeners with their new positions. For example, with five rows and
                            // row 1 deleted, the old row 2 is rebound as position 1.
                            adapter.notifyItemRangeChanged(position, adapter.items.size());

                            if (adapter.items.size() == 0) {
                                VideosFragment.noDataText.setVisibility(View.VISIBLE);
                                VideosFragment.recyclerView.setVisibility(View.GONE);
                            } else {
                                VideosFragment.noDataText.setVisibility(View.GONE);
                                VideosFragment.recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // Every menu item is reported as handled, including ids this listener does not
                // match.
                return true;
            }
        });
        popupMenu.show();
    }

    public PopupMenuClickListener(VideoAdapter videoAdapter,
                           VideoAdapter.VideoHolder videoHolder, VideoItem videoItem,
                           int adapterPosition) {
        this.adapter = videoAdapter;
        this.holder = videoHolder;
        this.item = videoItem;
        this.position = adapterPosition;
    }
}
