/*
 * Builds a two-page tab screen with a native banner ad requested at the top and a ViewPager below
 * it holding a paste-link page and a browse page under a TabLayout. onCreateView inflates the
 * layout and starts the asynchronous ad load with a MainBannerAdListener, which later fills the ad
 * container. It then wires the pager to FacebookTabsAdapter, adjusts the tab margins and attaches
 * the back-arrow and tab listeners. The public viewPager field is assigned in onCreateView, so
 * anything that reads it must run after the view has been created.
 */
package app.instagram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.download.DownloadFragment;
import app.download.PastLinkFragment;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.tabs.TabLayout;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

public class FacebookDownloadFragment extends Fragment {

    /**
     * Public so listeners holding this fragment can reach the pager; it stays null until
     * onCreateView runs.
     */
    public ViewPager viewPager;

    /**
     * Supplies the two pages through the child fragment manager, so the pages live inside this
     * fragment rather than directly in the activity.
     */
    public class FacebookTabsAdapter extends FragmentPagerAdapter {

        public FacebookTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        // number of pages
        @Override
        public int getCount() {
            return 2;
        }
        // page title
        @Override
        public CharSequence getPageTitle(int position) {
            // Starts as "Browse" so a position outside 0 and 1 still gets a title.
            String title = "Browse";
            switch (position) {
                case 0:
                    title = "Paste Link";
                    break;
                case 1:
                    title = "Browse";
                    break;
            }
            return title;
        }
        // page fragment
        @Override
        public Fragment getItem(int pos) {
            Fragment fragment;
            // Position 0 is the paste-link page; every other position, including 1, gets a
            // DownloadFragment. FragmentPagerAdapter calls this only when it has no fragment for
            // that position yet.
            switch (pos){
                case 0:
                    fragment = new PastLinkFragment();
                    break;
                default:
                    fragment = new DownloadFragment();
            }

            return fragment;
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_facebook_download, container, false);
        final FragmentActivity activity = getActivity();

        final CardView cv_native_ad = (CardView) rootView.findViewById(R.id.cv_native_ad);
       /* Ad Banner Native*/
        NativeAdLayout native_banner_ad_container = (NativeAdLayout) rootView.findViewById(R.id.native_banner_ad_container);
        // One-slot holder shared with the listener, which stores the inflated ad view in slot 0
        // when the ad loads.
        final LinearLayout[] adViews = new LinearLayout[1];
        NativeBannerAd nav_banner_ad = new NativeBannerAd(activity, getString(R.string.fb_banner_native));
        // Loading is asynchronous: on success the listener shows cv_native_ad and fills the
        // container, and on error it hides the card.
        nav_banner_ad.loadAd(nav_banner_ad.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new MainBannerAdListener(this,cv_native_ad,nav_banner_ad,activity,adViews,native_banner_ad_container)).build());

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        viewPager.setAdapter(new FacebookTabsAdapter(getChildFragmentManager()));
        // Must follow setAdapter so the tabs are built from getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the paste-link page.
        viewPager.setCurrentItem(0);

        //Back Button Click
        ImageView ivback = rootView.findViewById(R.id.ivback);
        ivback.setOnClickListener(new TabsBackClickListener(this));

        // Tab views are children of the TabLayout's first child, the strip holding one view per
        // tab. Margins are in pixels: the first tab gets 40 left and 20 right, the second gets 40
        // right.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            if (i == 0) {
                ViewGroup.MarginLayoutParams p =
                        (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                p.setMargins(40, 0, 20, 0);
            }
            if (i == 1) {
                ViewGroup.MarginLayoutParams p =
                        (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                p.setMargins(0, 0, 40, 0);
            }
            // Applies the changed margins now instead of waiting for the next layout pass.
            tab.requestLayout();
        }

        // Added next to the selection listener that setupWithViewPager installs; both run on each
        // tab selection.
        MainTabListener tabListener = new MainTabListener(FacebookDownloadFragment.this);
        tabLayout.addOnTabSelectedListener(tabListener);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
