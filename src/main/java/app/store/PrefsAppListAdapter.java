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

import c3.i_2;
import c3.l_2;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.util.ArrayList;

import l3.e_2;
import model.AppItem;
import p2.b_2;
import p2.g_2;

/**
 * a list adapter for app recycleview
 */
public class PrefsAppListAdapter extends RecyclerView.Adapter<PrefsAppListAdapter.PrefsAppViewHolder> {

    //app list
    public ArrayList<AppItem> apps = new ArrayList<>();
    public Context context;

    public LayoutInflater inflater;
    public int layoutId;
    public SharedPreferences prefs;
    //param construct

    public PrefsAppListAdapter(Context context, ArrayList<AppItem> apps, int layoutId) {
        this.context = context;
        this.apps = apps;
        this.layoutId = layoutId;
        // A private prefs file named after the package, shared with the click listener that writes
        // "link0", "link1" and so on.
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
        g_2<Bitmap> request = b_2.f(context).i();
        request.x(apps.get(position).iconUrl);
        request.b(new e_2().q(l_2.c,new i_2()).j(R.mipmap.ic_launcher)).w(holder.logoView);
        holder.a_4.setOnClickListener(new RecordingPlayStoreClickListener(this, position));
        // Only the first six rows can show the new tag. It stays hidden once any of the keys
        // "link0" to "link5" holds this row's link, and a missing key reads as "". For example,
        // clicking row 2 stores "link2", and the app still counts as seen if it later moves to row
        // 4.
        if (position < 6) {
            boolean hasItem = false;
            for (int i=0; i<6; i++) {
                if (prefs.getString("link"+ i, "").equals(apps.get(position).link))
                    hasItem = true;
            }
            holder.newTagView.setVisibility(hasItem? View.GONE : View.VISIBLE);
        }
        // Every other row hides the tag, since a recycled holder may still carry the tag state of
        // an earlier row.
        if (position > 5) {
            holder.newTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void g(RecyclerView recyclerView) {
        recyclerView.h(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void k(PrefsAppViewHolder holder) {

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
