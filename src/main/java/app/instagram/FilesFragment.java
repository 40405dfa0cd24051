/*
 * Shows downloaded images and videos in two tabs, with a Facebook native banner ad above them.
 * onCreateView loads the ad and attaches FilesPagerAdapter to the ViewPager. It then asks for
 * write-storage permission through PermissionRequest, giving it a LoadFilesRunnable to run.
 * loadFiles scans two folders and rebuilds the shared images and videos lists, which getItem hands
 * to ImagesFragment and VideosFragment as bundle arguments when the pager builds each page.
 * preferences must be set before loadFiles runs, because loadFiles writes the scanned folder
 * through it.
 */
package app.instagram;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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

import app.gallery.VideoItem;
import app.permission.PermissionRequest;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FilesFragment extends Fragment {

    public ViewPager viewPager;
    public PermissionRequest permissionHelper;
    /**
     * Assigned in onCreateView ahead of the permission request; loadFiles calls edit() on it, so
     * it would throw NullPointerException if it ran before that assignment.
     */
    public SharedPreferences preferences;

    /**
     * Cleared and refilled by loadFiles; the pager pages are given these lists through getItem.
     */
    public ArrayList<VideoItem> images = new ArrayList<>();
    public ArrayList<VideoItem> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_files, container, false);

        FragmentActivity context = getActivity();
        CardView cvAd = (CardView) view.findViewById(R.id.cv_native_ad);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) view.findViewById(R.id.native_banner_ad_container);
        final LinearLayout[] adView = new LinearLayout[1];
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        // The ad loads in the background. MainBannerAdListener gets the card, the ad, the
        // one-element layout holder and the container, and the ALL flag asks the SDK to cache
        // every media asset before it reports.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new MainBannerAdListener(this, cvAd, nativeBannerAd, context, adView, nativeAdLayout)).build());

        TabLayout tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.pager);

        // With the child fragment manager, the two pages belong to this fragment rather than to
        // the activity.
        viewPager.setAdapter(new FilesPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager builds one tab per page and takes each label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        ImageView ivback = (ImageView) view.findViewById(R.id.ivback);

        ivback.setOnClickListener(new TabsBackClickListener(this));


        preferences = getActivity().getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);

        viewPager.setCurrentItem(0);

        //space between tabs
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The code takes the TabLayout's first child as the row of tab views. Margins are raw
            // pixels: tab 0 gets 40 left and 20 right, and tab 1 gets 40 right. That leaves 20 px
            // between the tabs and 40 at each edge, and any tab past index 1 keeps its own
            // margins.
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            if (i == 0) {
                ((ViewGroup.MarginLayoutParams) tab.getLayoutParams()).setMargins(40, 0, 20, 0);
            }
            if (i == 1) {
                ((ViewGroup.MarginLayoutParams) tab.getLayoutParams()).setMargins(0, 0, 40, 0);
            }
            // Without requestLayout, the changed margins would not apply until some later layout
            // pass.
            tab.requestLayout();
        }
        MainTabSelectedListener tabSelectedListener = new MainTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        String[] permissionArrays = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionHelper = new PermissionRequest(permissionArrays, new LoadFilesRunnable(this), 123);

        // When getActivity() returns null no request is made, and the lists keep whatever they
        // held.
        if (getActivity() != null) {
            permissionHelper.request(getActivity());
        }

        AppUtils.hideKeyboard(getActivity());
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Rebuilds images and videos from two folders: first the app folder under the public Downloads
     * directory, whose path is saved under pref_dir, then "All Video Download" at the storage
     * root. A file reaches a list only if it is not a directory and is a video or an image. Video
     * is tested first, so a path matching both goes to videos.
     */
    public void loadFiles() {
        //clear all previous items
        images.clear();
        videos.clear();

        String appExternalDir
                = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + getResources().getString(R.string.foldername);

        // mkdir makes only the last folder and returns false rather than throwing on failure;
        // listFiles below then gives null, and this folder adds nothing.
        if (!(new File(appExternalDir).exists())) {
            new File(appExternalDir).mkdir();
        }

        //save folder
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getResources().getString(R.string.pref_dir), appExternalDir);
        editor.apply();

        // listFiles returns null when the folder is missing or cannot be read, for example without
        // storage permission, so the null check skips the scan.
        File[] files = new File(appExternalDir).listFiles();
        if (files != null) {
            for (File file : files) {

                if ((!file.isDirectory() && AppUtils.isVideoFile(file.getAbsolutePath()))
                        || AppUtils.isAudioFile(file.getAbsolutePath()) || AppUtils.isImageFile(file.getAbsolutePath()) || AppUtils.isPdfFile(file.getAbsolutePath())

                ) {
                    // lastModified is in milliseconds, and integer division turns it into whole
                    // seconds, e.g. 12,999 ms becomes 12.
                    VideoItem videoItem = new VideoItem(
                            file.getAbsolutePath(), file.getName(), file.lastModified() / 1000
                    );


                    // The audio, image and PDF tests above are not guarded by isDirectory, so a
                    // directory could pass them; this check keeps directories out of both lists.
                    if (!file.isDirectory()) {
                        if (AppUtils.isVideoFile(videoItem.path)) {
                            videos.add(videoItem);
                        } else if (AppUtils.isImageFile(videoItem.path)) {
                            images.add(videoItem);
                        }
                    }
                }


            }
            // These lists are sorted again after the second folder adds its items, so the final
            // order comes from the second pair of sorts over both folders.
            Collections.sort(images, new ReverseOrderComparatorA(this));
            Collections.sort(videos, new ReverseOrderComparatorB(this));
        }


        // This second folder's path is not written to preferences.
        String appExternalDir1 = Environment.getExternalStorageDirectory() + File.separator + "All Video Download";
        if (!(new File(appExternalDir1).exists())) {
            new File(appExternalDir1).mkdir();
        }

        File[] files1 = new File(appExternalDir1).listFiles();
        if (files1 != null) {
            for (File file : files1) {

                if ((!file.isDirectory() && AppUtils.isVideoFile(file.getAbsolutePath()))
                        || AppUtils.isAudioFile(file.getAbsolutePath()) || AppUtils.isImageFile(file.getAbsolutePath())|| AppUtils.isPdfFile(file.getAbsolutePath())

                ) {
                    VideoItem videoItem = new VideoItem(
                            file.getAbsolutePath(), file.getName(), file.lastModified() / 1000
                    );


                    if (!file.isDirectory()) {
                        if (AppUtils.isVideoFile(videoItem.path)) {
                            videos.add(videoItem);
                        } else if (AppUtils.isImageFile(videoItem.path)) {
                            images.add(videoItem);
                        }
                    }

                }

            }
            Collections.sort(images, new ReverseOrderComparatorC(this));
            Collections.sort(videos, new ReverseOrderComparatorD(this));
        }


    }


    /**
     * Only two request codes are handled, and resultCode is never checked: 234 always shows the
     * toast, and 8729 acts only when data is present. Any other code does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 234) {

            Toast.makeText(getContext(), "Sorry we can't move file. try Other file!", Toast.LENGTH_LONG).show();


        } else if (requestCode == 8729 && data != null) {

            // The lists are reloaded first, since loadFiles stores its own folder under pref_dir.
            loadFiles();
            SharedPreferences.Editor editor =
                    getContext().getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE).edit();
            // String.valueOf(1006) gives the key "1006". If that extra is absent, getStringExtra
            // returns null, and putString with null removes pref_dir.
            editor.putString(getResources().getString(R.string.pref_dir), data.getStringExtra(String.valueOf(1006)));
            editor.apply();


        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * An inner class, so getItem can read the enclosing fragment's images and videos lists.
     */
    public class FilesPagerAdapter extends FragmentPagerAdapter {

        public FilesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must stay 2, because getPageTitle and getItem treat every position other than 0 as
            // the Videos page.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (position == 0) {
                return "Images";
            }
            else {
                return "Videos";
            }


        }

        /**
         * FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
         * a page built earlier keeps the arguments it got then. The bundle keys must match the
         * ones read in ImagesFragment.onCreate and VideosFragment.onCreate.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            Bundle b;

            if (position == 0) {
                f = new ImagesFragment();
                b = new Bundle();
                b.putParcelableArrayList("images", images);
                f.setArguments(b);

            } else {
                f = new VideosFragment();
                b = new Bundle();
                b.putParcelableArrayList("videos", videos);
                f.setArguments(b);

            }

            return f;
        }

    }


}
