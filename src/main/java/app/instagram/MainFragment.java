/*
 * Hosts a two-page ViewPager with tabs "Paste Link" and "Browse", and requests a native banner ad
 * for the card in its layout. The paste page is an InstagramDownloadFragment that gets this
 * fragment's own arguments; the browse page is an InstaBrowseFragment. OwnerTabListener pauses or
 * resumes the browse page's static WebView as tabs change and moves the pager to match.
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

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.tabs.TabLayout;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

public class MainFragment extends Fragment {

    /**
     * Public because OwnerTabListener reads host.pager to switch pages.
     */
    public ViewPager pager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_instagram, parent, false);
        FragmentActivity activity = getActivity();
        CardView cardView = rootview.findViewById(R.id.cv_native_ad);
        NativeAdLayout fbNativeBannerAdContainer = rootview.findViewById(R.id.native_banner_ad_container);
        final LinearLayout[] adLayouts = new LinearLayout[1];

        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, getString(R.string.fb_banner_native));
        InstagramBannerAdListener nativeBannerAdListener = new InstagramBannerAdListener(this,cardView,nativeBannerAd,activity, adLayouts, fbNativeBannerAdContainer);
        // The listener receives the card, the ad, the activity, the array and the container.
        // Loading is asynchronous, so the rest of the view is built without waiting for it.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(nativeBannerAdListener).build());

        ImageView ivback = rootview.findViewById(R.id.ivback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click may arrive after the fragment is detached, when getActivity returns
                // null.
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });

        TabLayout tabLayout = rootview.findViewById(R.id.tabs);
        pager = rootview.findViewById(R.id.pager);

        // Uses the child fragment manager, so both pages belong to this fragment rather than to
        // the activity.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(pager);
        pager.setCurrentItem(0);

        // The TabLayout's first child holds the tab views. Margins are in pixels: 40 left and 20
        // right for the first tab and 40 right for the second, giving a 40 px edge on each outer
        // side.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            if (i == 0)
                ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).setMargins(40, 0, 20, 0);
            if (i == 1)
                ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).setMargins(0, 0, 40, 0);

            tabView.requestLayout();
        }

        new InstaBrowseFragment();
        tabLayout.addOnTabSelectedListener(new OwnerTabListener(this));

        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // This must match the switches in getItem and getPageTitle, which send every position
            // other than 0 to the browse page.
            return 2;
        }


        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // A shared link reaches the paste page through the same arguments.
                    InstagramDownloadFragment pastePage = new InstagramDownloadFragment();
                    pastePage.setArguments(getArguments());
                    return pastePage;
                default:
                    InstaBrowseFragment instabroser = new InstaBrowseFragment();

                    return instabroser;
            }
        }


        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Paste Link";
                default:
                    return "Browse";
            }

        }
    }
}
