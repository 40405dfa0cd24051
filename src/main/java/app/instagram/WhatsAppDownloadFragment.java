/*
 * Shows saved WhatsApp status images and videos in a two-column grid, with a native banner ad
 * above it. onCreateView starts the ad load and makes sure the app's download folder exists,
 * recording its path in shared preferences. It then scans the status folder through
 * listStatusFiles and hands the files and their names to WhatsAppAdapter. When the scan finds
 * nothing, a no-data text takes the grid's place. The files and fileNames lists are filled in step
 * and shared with the adapter.
 */
package app.instagram;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.WhatsAppAdapter;
import app.util.AppUtils;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.io.File;
import java.util.ArrayList;

public class WhatsAppDownloadFragment extends Fragment {
    public RecyclerView recyclerView;
    public SharedPreferences pref;
    /**
     * Parallel to fileNames: index i in each list refers to the same status file.
     */
    public ArrayList<File> files = new ArrayList<>();
    public ArrayList<String> fileNames = new ArrayList<>();
    public File statusFolder;
    public String statusPath;
    public TextView noDataText;
    @SuppressLint("WrongConstant")
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_whatsa_app_download, container, false);

        final CardView cv_native_ad = (CardView) rootView.findViewById(R.id.cv_native_ad);
        final FragmentActivity activity = getActivity();
       /* Ad Banner Native*/
        NativeAdLayout native_banner_ad_container = (NativeAdLayout) rootView.findViewById(R.id.native_banner_ad_container);
        // Slot 0 receives the inflated ad view from WhatsAppBannerAdListener once the asynchronous
        // load succeeds.
        final LinearLayout[] adViews = new LinearLayout[1];
        NativeBannerAd nav_banner_ad = new NativeBannerAd(activity, getString(R.string.fb_banner_native));
        nav_banner_ad.loadAd(nav_banner_ad.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new WhatsAppBannerAdListener(this,cv_native_ad,nav_banner_ad,activity,adViews,native_banner_ad_container)).build());


        recyclerView = rootView.findViewById(R.id.my_recycler_view);
        noDataText = rootView.findViewById(R.id.txt_no_data);
        // Hidden until the scan result decides which of the grid and the text is shown.
        noDataText.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        ImageView imgBack = rootView.findViewById(R.id.back_arrow);
        imgBack.setOnClickListener(new WhatsAppBackClickListener(this));

        // Private preferences file named by the pref_appname string resource.
        pref = getActivity().getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);

        // Download folder under the public Downloads directory, named by the foldername resource.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + getResources().getString(R.string.foldername);

        File f = new File(path);
        // mkdir creates only the last path level, so the Downloads directory itself must already
        // exist.
        if (!f.exists()) {
            f.mkdir();
        }
        SharedPreferences.Editor editor = pref.edit();
        // The path is stored under the pref_dir key; apply writes it to disk asynchronously.
        editor.putString(getResources().getString(R.string.pref_dir), path);
        editor.apply();
        // Status folder relative to the external storage root; the leading dot makes it a hidden
        // folder.
        statusPath = Environment.getExternalStorageDirectory().getAbsolutePath()+
                "/WhatsApp/Media/.Statuses";
        statusFolder = new File(statusPath);
        File[] statusFiles = statusFolder.listFiles();


        // Adds each scanned file and its name together, keeping files and fileNames index-aligned
        // for the adapter.
        for (int i = 0; i < listStatusFiles(statusFolder).size(); i++) {
            files.add(listStatusFiles(statusFolder).get(i));
            fileNames.add(listStatusFiles(statusFolder).get(i).getName());
        }

        WhatsAppAdapter mAdapter = new WhatsAppAdapter(files,fileNames,getActivity());
        recyclerView.setAdapter(mAdapter);

        // An empty result, including one from a missing or unreadable folder, shows the no-data
        // text instead of the grid.
        if (listStatusFiles(statusFolder).isEmpty()){
            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }

        return rootView;

    }
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 123 are handled; any other code is ignored.
        if (requestCode == 123)
        {
            // Counts as granted only when at least one result exists and the first one is
            // PERMISSION_GRANTED. An empty array, as from a cancelled request, falls to the else
            // branch.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);

            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity();
                        // always ends in a NullPointerException
                        throw null;
                    }
                }, 500);

            }
        }


    }
    /**
     * Returns a new list of the files directly inside the given folder that AppUtils reports as
     * image or video by their absolute path; subfolders are not searched. The order follows
     * listFiles, which is not guaranteed to be sorted.
     */
    public final ArrayList<File> listStatusFiles(File statusDirectory) {
        ArrayList<File> fileList = new ArrayList<>();
        File[] fileArray = statusDirectory.listFiles();
        // listFiles returns null when the folder is missing, is not a directory or cannot be read,
        // and that case yields an empty list.
        if (fileArray != null) {
            for (File file : fileArray) {
                if (AppUtils.isImageFile(file.getAbsolutePath()) || AppUtils.isVideoFile(file.getAbsolutePath())) {
                    // File equality compares paths, so each path is added at most once.
                    if (!fileList.contains(file)) {
                        fileList.add(file);
                    }
                }
            }
        }
        return fileList;
    }
}
