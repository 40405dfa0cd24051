/*
 * Handles a tap on a category item by posting a SplashActionRunnable with the item's id after 350
 * ms and then smoothly scrolling the list to that item.
 */
package app.store;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_SecondSplashActivity;

import app.ads.SplashActionRunnable;

public class CategoryClickListener implements View.OnClickListener {
    public final int position;
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryClickListener(CategoryAdapter adapter, int position, CategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int id = adapter.ids[position];
        // The adapter's listener must be a CategoryHandler, or this cast throws
        // ClassCastException.
        S_SecondSplashActivity.CategoryHandler handler = (S_SecondSplashActivity.CategoryHandler) adapter.listener;
        // run the action for the clicked item after a short delay
        new Handler().postDelayed(new SplashActionRunnable(handler, id), 350L);
        // scroll the list to the clicked item
        RecyclerView recyclerView = adapter.recyclerView;
        // getAdapterPosition gives the holder's current place in the adapter, which can differ
        // from the position captured at bind time.
        int pos = holder.getAdapterPosition();
        recyclerView.smoothScrollToPosition(pos);
    }
}
