/*
 * Fills a RecyclerView with gallery items in the my_videos_view card layout, and wires each row to
 * the VideoListMenuClickListener, VideoListPlayClickListener and VideoListMenuLongClickListener
 * types. Each bind chooses a thumbnail from the file type, trims the title and formats the
 * modified date and size. It then hands the listeners this adapter, the row's holder, its item and
 * its position. The adapter keeps its activity, items and current file in public fields.
 */
package app.gallery;

import android.annotation.SuppressLint;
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

public class VideoListAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Each position indexes this list directly, so the list must not change without notifying the
     * adapter.
     */
    public ArrayList<VideoItem> items;
    /**
     * Overwritten by each new holder, so it points at the title view of the most recently created
     * row.
     */
    public TextView titleView;
    /**
     * Titles longer than this are cut to this many characters.
     */
    public int maxTitleLength = 20;
    /**
     * Reassigned on every bind, so it names the file of the most recently bound row.
     */
    public File currentFile;
    /**
     * Overwritten with each bound file's byte length before formatting.
     */
    public Long fileSize = Long.getLong("122");

    public VideoListAdapter(Activity activity, ArrayList<VideoItem> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_videos_view, parent, false);
        return new VideoListHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        VideoListHolder holder = (VideoListHolder) h;

        // context is the same activity; it is used only for the image Glide load.
        Activity context = activity;
        VideoItem item = items.get(position);
        File file = new File(item.path);
        currentFile = file;
        // Directories skip every update below, including the click listeners.
        if (!file.isDirectory()) {
            // A recycled row may still show the gif badge of the item it held before.
            holder.gifIcon.setVisibility(View.GONE);

            // The checks run video, audio, image, pdf and stop at the first match; other files
            // keep the thumbnail and play badge the row last showed.
            if (AppUtils.isVideoFile(item.path)) {
                holder.playIcon.setVisibility(View.VISIBLE);
                try {
                    ((RequestBuilder) Glide.with(activity).load(currentFile)
                            .placeholder(R.drawable.thunbails))
                            .into(holder.thumbnail);
                } catch (Exception e) {
                    e.getStackTrace();
                    // A failed video load falls back to the same placeholder image that the
                    // request would have shown.
                    holder.thumbnail.setImageResource(R.drawable.thunbails);
                }

            } else if (AppUtils.isAudioFile(item.path)) {
                holder.playIcon.setVisibility(View.GONE);
                holder.thumbnail.setImageResource(R.drawable.music);
            } else if (AppUtils.isImageFile(item.path)) {
                holder.playIcon.setVisibility(View.GONE);
                // The case-insensitive suffix check makes both '.gif' and '.GIF' show the badge.
                if (item.path.toLowerCase().endsWith(".gif")) {
                    holder.gifIcon.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(currentFile).into(holder.thumbnail);
            } else if (AppUtils.isPdfFile(item.path)) {
                holder.playIcon.setVisibility(View.GONE);
                holder.thumbnail.setImageResource(R.drawable.pdf);
            }

            // Short names lose only their extension; names without one are shown whole
            int titleEnd = item.title.length() > maxTitleLength ? maxTitleLength : item.title.lastIndexOf(".");
            // So 'clip.mp4' shows 'clip', a 26-character 'a_very_long_video_name.mp4' shows
            // 'a_very_long_video_na', and a 20-character title is not cut, only stripped of its
            // extension.
            holder.titleText.setText(titleEnd < 0 ? item.title : item.title.substring(0, titleEnd));

            try {
                // The stored time is treated as seconds, so 90 becomes 90000 ms. A null time
                // throws inside the try, and the date view keeps its previous text.
                long millisecond = Long.valueOf(item.modifiedTime.toString());
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                calendar.setTimeInMillis(millisecond * 1000L);
                String date = DateFormat.format("dd MMM", calendar).toString();
                holder.dateView.setText(date);
            } catch (Exception e) {
                e.getStackTrace();
            }

            try {
                fileSize = currentFile.length();
                holder.sizeView.setText(Formatter.formatShortFileSize(activity, fileSize));
            } catch (Exception e) {
                e.getStackTrace();
            }

            // New listener objects are made on every bind, so each carries the position this row
            // had when it was last bound.
            holder.menuButton.setOnClickListener(new VideoListMenuClickListener(this,holder,item,position));
            holder.cardView.setOnClickListener(new VideoListPlayClickListener(this,item));
            holder.cardView.setOnLongClickListener(new VideoListMenuLongClickListener(this,holder,item,position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoListHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail,playIcon,gifIcon;
        public TextView titleText, dateView, sizeView;
        public ImageButton menuButton;
        public CardView cardView;

        public VideoListHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.imageView);
            playIcon = itemView.findViewById(R.id.iconplayer);
            gifIcon = itemView.findViewById(R.id.iconplayergif);
            titleText = itemView.findViewById(R.id.title);
            titleView = titleText;
            sizeView = itemView.findViewById(R.id.size);
            dateView = itemView.findViewById(R.id.lastmodifed);
            menuButton = itemView.findViewById(R.id.menu);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
