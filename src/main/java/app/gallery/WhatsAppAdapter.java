/*
 * Shows one whatsapp_recylcer_children cell per file, with a thumbnail, play and gif badges, a
 * save button and a view button. On each bind it lists the image and video files already in the
 * 'All Video Download' folder, and sets the save icon to done when the row's name is among them.
 * The save button gets a SaveClickListener, which copies into that folder and uses this adapter's
 * prefs and progressDialog. The view button gets a ShareClickListener.
 */
package app.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import app.text.PathUtils;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class WhatsAppAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<File> files;
    /**
     * Names are read by position alongside files; names.get(i) decides row i's save icon.
     */
    public ArrayList<String> names;
    /**
     * Rebuilt on every bind from the save folder's contents.
     */
    public ArrayList<String> savedNames;
    /**
     * Rebuilt on every bind with one icon per entry in names, in the same order.
     */
    public ArrayList<Integer> iconIds;
    public File currentFile;
    public SharedPreferences prefs;
    public ProgressDialog progressDialog;

    public WhatsAppAdapter(ArrayList<File> files, ArrayList<String> names, Activity activity) {
        this.files = files;
        this.names = names;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.whatsapp_recylcer_children, parent, false);

        return new WhatsAppHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        WhatsAppHolder holder = (WhatsAppHolder) h;
        Activity context = activity;
        // The file comes from the holder's adapter position, while the save icon uses the bind
        // argument i.
        File file = files.get(holder.getAdapterPosition());
        currentFile = file;
        ArrayList<File> listFile = new ArrayList<>();
        savedNames = new ArrayList<>();
        iconIds = new ArrayList<>();


        String path = PathUtils.join(new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator ,"All Video Download");
        File savedDirectory = new File(path);
        // Collects the bare names of media files already saved, so rows are compared by name only,
        // not by folder or content.
        for (int f = 0; f < listMediaFiles(savedDirectory).size(); f++) {
            savedNames.add(listMediaFiles(savedDirectory).get(f).getName());
        }

        // For example, if names holds 'a.mp4' and 'b.jpg' and only 'a.mp4' is saved, iconIds
        // becomes done then save.
        for (int i1 = 0; i1 < names.size(); i1++) {
            if (savedNames.contains(names.get(i1))) {
                iconIds.add(R.drawable.image_done);
            } else {
                iconIds.add(R.drawable.btn_save);
            }
        }
        if (iconIds != null) {
            // Row i takes icon i, so names must have an entry for every bound position or get
            // throws.
            holder.saveButton.setImageResource(iconIds.get(i));
        }
        // Directories get no thumbnail and no click listeners.
        if (!currentFile.isDirectory()) {
            // A recycled cell may still show the gif badge of the file it held before.
            holder.gifIcon.setVisibility(View.GONE);


            // Only video and image paths are handled; other files keep the thumbnail and badges
            // from the cell's last bind.
            if (AppUtils.isVideoFile(file.getAbsolutePath())) {
                holder.playIcon.setVisibility(View.VISIBLE);
                try {
                    Glide.with(activity).load(currentFile).into(holder.thumbnail);
                } catch (Exception e) {
                     e.getStackTrace();
                }

            } else if (AppUtils.isImageFile(file.getAbsolutePath())) {
                holder.playIcon.setVisibility(View.GONE);
                if (file.getAbsolutePath().toLowerCase().endsWith(".gif")) {
                    holder.gifIcon.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(currentFile).into(holder.thumbnail);
            }

            holder.saveButton.setOnClickListener(new SaveClickListener(this, file, holder));
            holder.viewButton.setOnClickListener(new ShareClickListener(this, file));
        }
    }

    /**
     * Returns the image and video files directly inside directory. A path that is not a readable
     * folder makes listFiles return null, which gives an empty list.
     */
    public final ArrayList<File> listMediaFiles(File directory) {
        final ArrayList<File> mediaFiles = new ArrayList<>();
        final File[] allFiles = directory.listFiles();
        if (allFiles != null) {
            for (final File file : allFiles) {
                if (AppUtils.isImageFile(file.getAbsolutePath())
                                || AppUtils.isVideoFile(file.getAbsolutePath())) {
                    if (!mediaFiles.contains(file)) {
                        mediaFiles.add(file);
                    }
                }
            }
        }
        return mediaFiles;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class WhatsAppHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, playIcon,gifIcon;
        public ImageView saveButton, viewButton;

        public WhatsAppHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            playIcon = itemView.findViewById(R.id.iconplayer);
            gifIcon = itemView.findViewById(R.id.iconplayergif);
            saveButton = itemView.findViewById(R.id.save);
            viewButton = itemView.findViewById(R.id.view);
            CardView cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
