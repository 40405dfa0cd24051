/*
 * Shows the image list passed in by FilesFragment's pager as a two-column grid, with a no-data
 * text when the list is empty. onCreate reads the list from the "images" argument, and
 * onCreateView binds it through VideoListAdapter. The grid and the text are kept in static fields,
 * which onDestroyView clears.
 */
package app.instagram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.VideoItem;
import app.gallery.VideoListAdapter;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.util.ArrayList;

public class ImagesFragment extends Fragment {



    public ArrayList<VideoItem> images=new ArrayList<>();


    public static RecyclerView recyclerView;
    public static TextView noDataText;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // getParcelableArrayList gives null when the key is missing, so images can be null
            // here. onCreateView then sets no adapter and leaves the no-data text as the layout
            // has it.
            images = this.getArguments().getParcelableArrayList("images");
        }

    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_images, container, false);

        recyclerView = view.findViewById(R.id.my_recycler_view);
        noDataText = view.findViewById(R.id.txt_no_data);

        // Both MainActivity tab flags are reset to 0 every time this view is built.
        MainActivity.instagramTabActive = 0;
        MainActivity.twitterTabActive = 0;

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        if (!(images == null)) {

            VideoListAdapter adapter = new VideoListAdapter(getActivity(), images);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The no-data text is hidden as soon as there is at least one image.
            noDataText.setVisibility(images.size() > 0 ? View.GONE : View.VISIBLE);
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the old views, and the activity behind them, go, unless a newer page holds these
        // statics now.
        if (recyclerView == getView().findViewById(R.id.my_recycler_view)) {
            recyclerView = null;
            noDataText = null;
        }
    }
}
