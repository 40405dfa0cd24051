/*
 * Works like AppListAdapter but also marks the first six entries with a new tag until they are
 * tapped. Taps go to RecordingPlayStoreClickListener, which writes the tapped link under the key
 * "link" plus its position. The key goes into a SharedPreferences file named after the package,
 * and binding reads the same keys back to decide the tag.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.util.ArrayList;

import model.AppItem;

/**
 * a list adapter for app recycleview
 */
public class PrefsAppListAdapter extends RecyclerView.Adapter<PrefsAppListAdapter.PrefsAppViewHolder> {

    //app list
    public ArrayList<AppItem> apps = new ArrayList<>();
    public Context context;

    public LayoutInflater inflater;
    public int layoutId;
    /**
     * Shared with RecordingPlayStoreClickListener, which writes the link keys that this adapter
     * reads.
     */
    public SharedPreferences prefs;
    //param construct

    public PrefsAppListAdapter(Context context, ArrayList<AppItem> apps, int layoutId) {
        this.context = context;
        this.apps = apps;
        this.layoutId = layoutId;
        // The package name serves as the file name in private mode, so the link keys live in one
        // app-wide file.
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PrefsAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrefsAppViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(PrefsAppViewHolder holder, final int position) {
        holder.nameView.setSelected(true);
        holder.nameView.setText(apps.get(position).name);
        holder.rateView.setText(apps.get(position).rate);
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.load(apps.get(position).iconUrl);
        request.apply(new RequestOptions().circleCrop().placeholder(R.mipmap.ic_launcher)).into(holder.logoView);
        holder.itemView.setOnClickListener(new RecordingPlayStoreClickListener(this, position));
        // Only positions 0 to 5 can show the tag, and for these all six keys link0 to link5 are
        // checked, so a link recorded at another slot still hides it. For example, if link2 holds
        // this entry's link and the entry now sits at position 4, hasItem becomes true and the tag
        // is hidden.
        if (position < 6) {
            boolean hasItem = false;
            for (int i=0; i<6; i++) {
                if (prefs.getString("link"+ i, "").equals(apps.get(position).link))
                    hasItem = true;
            }
            holder.newTagView.setVisibility(hasItem? View.GONE : View.VISIBLE);
        }
        // A recycled holder may still show the tag from an earlier bind at a low position, so
        // later positions reset it. Keys written by taps at position 6 or above are not checked
        // here.
        if (position > 5) {
            holder.newTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void onViewRecycled(PrefsAppViewHolder holder) {

    }

    public class PrefsAppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView rateView;
        public ImageView newTagView;
        public ImageView logoView;

        public PrefsAppViewHolder(View view) {
            super(view);
            CardView cardView = (CardView) view.findViewById(R.id.cv_main);
            nameView = (TextView) view.findViewById(R.id.txtName);
            rateView = (TextView) view.findViewById(R.id.tv_rate);
            logoView = (ImageView) view.findViewById(R.id.imgLogo);
            newTagView = (ImageView) view.findViewById(R.id.iv_new_tag);
        }
    }
}
