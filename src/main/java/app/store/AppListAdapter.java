/*
 * Binds a list of AppItem entries to cards inflated from a layout the caller chooses, showing each
 * entry's name, rate and circle-cropped icon. The list is held by reference, so the count and each
 * bind read whatever the caller's list holds at that moment. A tap on a card goes to a
 * PlayStoreClickListener, which reads the link back through this adapter's context and apps
 * fields.
 */
package app.store;

import android.content.Context;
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
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    //app list
    public ArrayList<AppItem> apps = new ArrayList<>();
    public Context context;

    public LayoutInflater inflater;
    /**
     * Layout resource inflated for every row; it must contain the txtName, tv_rate, imgLogo and
     * iv_new_tag views that the holder looks up and the binding uses.
     */
    public int layoutId;
    //param construct

    public AppListAdapter(Context context, ArrayList<AppItem> apps, int layoutId) {
        this.context = context;
        this.apps = apps;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        // Selecting the name view lets a TextView set to marquee ellipsizing scroll a long name.
        holder.nameView.setSelected(true);
        holder.nameView.setText(apps.get(position).name);
        holder.rateView.setText(apps.get(position).rate);
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.load(apps.get(position).iconUrl);
        // Glide shows the launcher icon while loading, crops the bitmap to a circle, and replaces
        // any earlier load into this recycled ImageView.
        request.apply(new RequestOptions().circleCrop().placeholder(R.mipmap.ic_launcher)).into(holder.logoView);
        holder.itemView.setOnClickListener(new PlayStoreClickListener(this, position));
        // The new tag is always hidden here, unlike PrefsAppListAdapter, which decides it for each
        // item.
        holder.newTagView.setVisibility(View.GONE);
    }
    
    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView rateView;
        public ImageView newTagView;
        public ImageView logoView;

        public AppViewHolder(View view) {
            super(view);
            CardView cardView = (CardView) view.findViewById(R.id.cv_main);
            nameView = (TextView) view.findViewById(R.id.txtName);
            rateView = (TextView) view.findViewById(R.id.tv_rate);
            logoView = (ImageView) view.findViewById(R.id.imgLogo);
            newTagView = (ImageView) view.findViewById(R.id.iv_new_tag);
        }
    }
}
