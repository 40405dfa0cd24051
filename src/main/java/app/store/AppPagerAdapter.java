/*
 * Feeds a ViewPager with one page per AppItem, each page a freshly inflated s_applist_item_pager
 * view showing the entry's name, rate and icon. Pages are created in instantiateItem and removed
 * in destroyItem. The page view itself is used as the key object that isViewFromObject compares.
 * Tapping either the logo or the whole row starts an ACTION_VIEW intent on the entry's link, and a
 * long toast appears when no activity can handle it.
 */
package app.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.util.ArrayList;

import model.AppItem;

public class AppPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<AppItem> apps;
    public LayoutInflater inflater;

    public AppPagerAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a view matches its key only when
        // they are the same view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly a few steps
        // later.
        View view = inflater.inflate(R.layout.s_applist_item_pager, container, false);
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.ll_main);
        ImageView logoView = (ImageView) view.findViewById(R.id.imgLogo);
        TextView nameView = (TextView) view.findViewById(R.id.txtName);
        TextView rateView = (TextView) view.findViewById(R.id.tv_rate);
        nameView.setSelected(true);
        rateView.setText(apps.get(position).rate);
        nameView.setText(apps.get(position).name);
        Glide.with(context).load(apps.get(position).iconUrl).into(logoView);
        // The page has to be added to the container here, before it is returned, because the pager
        // expects instantiateItem to do the adding.
        container.addView(view, 0);
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    // position is captured when the page is built, so the link is read from
                    // whatever entry sits at that index when the tap happens.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(apps.get(position).link))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                } } });
        // Same action as the logo tap, so a tap anywhere on ll_main also opens the link.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(apps.get(position).link))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                } } });
        return view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
