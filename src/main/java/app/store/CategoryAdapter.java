/*
 * Shows a fixed set of buttons described by three parallel arrays: a drawable resource, a label
 * and an action id for each item. Each bound item gets a CategoryClickListener, which reads the
 * id, the listener and the attached RecyclerView back from this adapter. The item count comes from
 * icons, so names and ids must be at least as long.
 */
package app.store;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

/**
 * this is a adapter for click button
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    //array store the name of button item and store image resource id :
    public final int[] icons;
    public final String[] names;
    /**
     * Action ids handed to the listener's handler on click, matched to icons and names by index.
     */
    public final int[] ids;
    public Context context;
    /**
     * Set when the adapter is attached; CategoryClickListener uses it to scroll to the tapped
     * item.
     */
    public RecyclerView recyclerView;


    /**
     * Passed through unchanged; CategoryClickListener casts it to
     * S_SecondSplashActivity.CategoryHandler, so callers must supply that type.
     */
    public CategoryListener listener;


    public CategoryAdapter(Context context, int[] icons, String[] names, int[] ids, CategoryListener listener) {
        this.icons = icons;
        this.names = names;
        this.context = context;
        this.listener = listener;
        this.ids = ids;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.s_click_items, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        RequestManager mRequestManager = Glide.with(holder.itemView.getContext());
        // The icon resource is resolved to a Drawable here and handed to Glide, which sets it into
        // the image view and manages that view's request.
        Drawable d = context.getResources().getDrawable(icons[position]);
        RequestBuilder<Drawable> request = mRequestManager.asDrawable();
        request = request.load(d);
        request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.imageView);
        holder.nameView.setText(names[position]);
        // Both the bind-time position and the holder are kept: the position picks the id, and the
        // holder gives the current adapter position for scrolling.
        holder.container.setOnClickListener(new CategoryClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameView;
        public LinearLayout container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.city_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            container = (LinearLayout) itemView.findViewById(R.id.container);
        }

    }

    public interface CategoryListener {
    }
}
