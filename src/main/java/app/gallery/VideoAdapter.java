/*
 * Binds a list of gallery items to cards in a RecyclerView, one my_videos_view layout per row.
 * Each bind picks a thumbnail by file type, shortens the title and formats the modified date and
 * file size. It also installs fresh play, menu and long-press listeners that capture the adapter,
 * item and position. Those listeners reach back into this adapter's public activity, items and
 * currentFile to open, share or delete files and to update the list.
 */
package app.gallery;

import android.app.Activity;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class VideoAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Rows are shown in list order; the delete listeners remove entries from this list directly
     * and then notify this adapter.
     */
    public ArrayList<VideoItem> items;
    /**
     * Titles longer than this many characters are cut to this length.
     */
    public int maxTitleLength = 20;
    /**
     * Set to the file of the last bound row and also by the delete listeners, so it holds
     * whichever file was touched most recently.
     */
    public File currentFile;
    public Long fileSize = Long.getLong("122");

    public VideoAdapter(Activity activity, ArrayList<VideoItem> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_videos_view, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        VideoHolder holder = (VideoHolder) h;
        VideoItem item = items.get(position);
        File file = new File(item.path);
        currentFile = file;

        // Directory entries get none of the updates below, including listeners, so their row keeps
        // whatever a previous bind set.
        if (!file.isDirectory()) {
            // A recycled row may still show the gif badge of the item it held before.
            holder.gifIcon.setVisibility(View.GONE);
            // Type checks run in the order video, audio, image, pdf, and the first match wins; a
            // file matching none keeps the thumbnail and play badge it last had.
            if (AppUtils.isVideoFile(item.path)) {
                holder.playIcon.setVisibility(View.VISIBLE);
                try {
                    ((RequestBuilder) Glide.with(activity).load(currentFile)
                            .placeholder(R.drawable.thunbails))
                            .into(holder.thumbnail);
                } catch (Exception e) {
                    e.getStackTrace();
                }
            } else if (AppUtils.isAudioFile(item.path)) {
                holder.playIcon.setVisibility(View.GONE);
                holder.thumbnail.setImageResource(R.drawable.music);
            } else if (AppUtils.isImageFile(item.path)) {
                holder.playIcon.setVisibility(View.GONE);

                // Lowercasing makes both '.GIF' and '.gif' show the badge.
                if (item.path.toLowerCase().endsWith(".gif")) {
                    holder.gifIcon.setVisibility(View.VISIBLE);
                }

                Glide.with(activity).load(currentFile).into(holder.thumbnail);
            } else if (AppUtils.isPdfFile(item.path)) {
                holder.playIcon.setVisibility(View.GONE);
                holder.thumbnail.setImageResource(R.drawable.pdf);
            }

            // Short names lose only their extension; names without one are shown whole
            int titleEnd = item.title.length() > maxTitleLength ? maxTitleLength : item.title.lastIndexOf(".");
            // For example, 'clip.mp4' shows 'clip', a 26-character 'a_very_long_video_name.mp4'
            // shows 'a_very_long_video_na', and a title of exactly 20 characters still only loses
            // its extension.
            holder.titleView.setText(titleEnd < 0 ? item.title : item.title.substring(0, titleEnd));

            try {
                // modifiedTime is read as seconds and multiplied by 1000 for Calendar, so 90
                // becomes 90000 ms. A null value throws and is caught, leaving the date view as it
                // was.
                long millisecond = Long.valueOf(item.modifiedTime.toString());
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                calendar.setTimeInMillis(millisecond * 1000L);
                String date = DateFormat.format("dd MMM", calendar).toString();
                holder.dateView.setText(date);
            } catch (Exception e) {
                e.getStackTrace();
            }

            try {
                // fileSize is shared adapter state and is overwritten with the byte length of each
                // bound file.
                fileSize = currentFile.length();
                holder.sizeView.setText(Formatter.formatShortFileSize(activity, fileSize));
            } catch (Exception e) {
                e.getStackTrace();
            }

            holder.menuButton.setOnClickListener(new PopupMenuClickListener(this, holder, item, position));
            holder.cardView.setOnClickListener(new PlayClickListener(this, item));
            holder.cardView.setOnLongClickListener(new PopupMenuLongClickListener(this, holder, item, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon, gifIcon;
        public TextView titleView, dateView, sizeView;
        public ImageButton menuButton;
        public CardView cardView;

        public VideoHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.imageView);
            playIcon = itemView.findViewById(R.id.iconplayer);
            gifIcon = itemView.findViewById(R.id.iconplayergif);
            titleView = itemView.findViewById(R.id.title);
            sizeView = itemView.findViewById(R.id.size);
            dateView = itemView.findViewById(R.id.lastmodifed);
            menuButton = itemView.findViewById(R.id.menu);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
