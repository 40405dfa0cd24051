/*
 * Offers the same play, share and delete menu as the row's menu button, but opens it on a long
 * press of the whole card. Each branch repeats the menu-button listener's behaviour: gif paths
 * open in GifanimateActivity and other paths go to AppUtils. A successful delete updates the
 * adapter's list, sends its change notifications and sets the static empty-state views in
 * VideosFragment. Item, holder and position are captured when the row is bound, so they describe
 * that row as it stood then.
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

public class PopupMenuLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoHolder holder;
    public final VideoItem item;
    /**
     * This is the index into the adapter's items at bind time, used as-is by the delete branch.
     */
    public final int position;

    @Override
    public boolean onLongClick(View view) {
        // Anchored at the card view, so the menu appears over the pressed card rather than over
        // its menu button.
        PopupMenu popupMenu = new PopupMenu(adapter.activity, holder.cardView);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_play) {
                    // Case-sensitive check: only a lowercase '.gif' suffix goes to the gif viewer.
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
                    adapter.currentFile = new File(item.path);
                    if (adapter.currentFile.exists()) {
                        // The row is removed only after a successful delete; a missing file or a
                        // false return from File.delete leaves the list untouched.
                        if (adapter.currentFile.delete()) {
                            try {
                                // The media scanner reads only file URIs, which this broadcast may
                                // carry on every version. Failures are swallowed, and removal still
                                // happens.
                                Uri fileUri = Uri.fromFile(adapter.currentFile);

                                adapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                            adapter.items.remove(position);
                            adapter.notifyItemRemoved(position);
                            // Asks for the later rows to rebind so their new listeners carry
                            // updated positions. Deleting row 0 of three rebinds the two survivors
                            // as 0 and 1.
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

                // Returns true for every item id, so the popup treats each click as handled.
                return true;
            }
        });
        popupMenu.show();
        // Consumes the long press, so releasing it does not also click the card and play the file.
        return true;
    }

    public PopupMenuLongClickListener(VideoAdapter videoAdapter,
                               VideoAdapter.VideoHolder videoHolder,
                               VideoItem videoItem, int adapterPosition) {
        this.adapter = videoAdapter;
        this.holder = videoHolder;
        this.item = videoItem;
        this.position = adapterPosition;
    }
}
