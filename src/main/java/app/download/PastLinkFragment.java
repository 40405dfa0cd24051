/*
 * Takes a video page link from the clipboard, fetches the page with Jsoup on a background task,
 * reads the video URL from its last og:video meta tag and, once the download button is tapped,
 * starts the download. Control runs from the paste button to startFetch, then FetchPageTask, then
 * DownloadClickListener, then ProgressPoller. These share this fragment's public fields videoUrl,
 * downloading, downloadId and downloadManager. Two static layouts switch between the link screen
 * and the progress screen. Cancel and done return to the link screen and clear the downloading
 * flag.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import app.instagram.FacebookDownloadFragment;
import app.helpers.DownloadUtil;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PastLinkFragment extends Fragment {

    /**
     * Static, so the task and listeners reach the layouts of the most recently created view; each
     * onCreateView overwrites both.
     */
    public static LinearLayout mainLayout;
    public static LinearLayout progressLayout;
    public EditText linkInput;
    public ImageView pasteButton;
    public TextView progressText;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Assigned by ProgressPoller, not here, so it stays null until polling has begun; the cancel
     * button checks for that.
     */
    public DownloadManager downloadManager;
    /**
     * Holds the pasted link first; onPostExecute overwrites it with the og:video URL when one is
     * found.
     */
    public String videoUrl;
    public ImageView downloadButton;
    public ImageView cancelButton;
    public ImageView doneButton;
    /**
     * Blocks a second download while one runs. DownloadClickListener sets it; cancel, done and the
     * poller's completion check clear it.
     */
    public boolean downloading = false;
    /**
     * Id returned by DownloadUtil.startDownload; null until the first download starts.
     */
    public Long downloadId;
    public String thumbUrl;
    public ImageView thumbView;
    public TextView videoNameText;

    @Override
    @SuppressLint({"WrongConstant"})
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is added to container by the caller.
        View rootView = inflater.inflate(R.layout.fragment_past_link, container, false);
        // The editor for this "pref" file is used only in onDestroy, to reset "downloadID".
        this.prefs = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.linkInput = (EditText) rootView.findViewById(R.id.past_link_et);
        this.downloadButton = (ImageView) rootView.findViewById(R.id.download_btn);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.ll_progress_layout);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_main_layout1);
        this.cancelButton = (ImageView) rootView.findViewById(R.id.buttonCancelOne);
        this.doneButton = (ImageView) rootView.findViewById(R.id.buttondone);
        this.progressText = (TextView) rootView.findViewById(R.id.textViewProgressOne1);
        this.thumbView = (ImageView) rootView.findViewById(R.id.video_thumb);
        this.videoNameText = (TextView) rootView.findViewById(R.id.video_name1);
        this.pasteButton = (ImageView) rootView.findViewById(R.id.Paste_btn);

        this.pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                videoNameText.setText("");
                progressText.setText("");
                progressText.setVisibility(View.INVISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                MainActivity.instagramTabActive = 0;
                MainActivity.twitterTabActive = 1;
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                View currentFocus = getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                try {
                    // getPrimaryClip() is null when the clipboard is empty. Any failure here is
                    // swallowed by the empty catch below, so the tap then only resets the views
                    // above.
                    CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    linkInput.setText(text);
                    if (!linkInput.getText().toString().isEmpty()) {
                        if (AppUtils.isNetworkConnected(getContext())) {
                            videoUrl = linkInput.getText().toString();
                            // The reject check runs first and matches anywhere in the text, so a
                            // link whose query contains google.com is refused even if its host
                            // would pass the next check.
                            if (videoUrl.contains("youtube.com") || videoUrl.contains("google.com")) {
                                Toast.makeText(PastLinkFragment.this.getContext(), "Not valid URL,Download from youtube not allowed", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (videoUrl.contains("facebook.com") || videoUrl.contains("fbcdn.net")) {
                                // fbcdn.net links pass this test, but startFetch only fetches when
                                // the parsed host contains facebook.com.
                                startFetch(PastLinkFragment.this);
                            } else {
                                linkInput.setError("Invalid URL,only facebook downloads are allowed");
                            }
                        } else {
                            Toast.makeText(PastLinkFragment.this.getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception unused) {
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                // Before the poller has run this is null, and cancel only resets the views and the
                // flag.
                DownloadManager downloadManager = PastLinkFragment.this.downloadManager;
                if (downloadManager != null) {
                    // After removal the poller's next query returns no row, its cursor read
                    // throws, and the poller stops.
                    downloadManager.remove(downloadId);
                }
                downloading = false;
                progressLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
            }
        });
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                // Adds, rather than replaces, a FacebookDownloadFragment in fragmentContainer,
                // then returns this fragment to the link screen.
                FacebookDownloadFragment facebookDownloadFragment = new FacebookDownloadFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragmentContainer, facebookDownloadFragment, FacebookDownloadFragment.class.getSimpleName());
                transaction.commit();
                videoNameText.setText("");
                progressText.setText("");
                progressText.setVisibility(View.INVISIBLE);
                downloading = false;
                progressLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
            }
        });
        return rootView;
    }

    /**
     * Static and given the fragment explicitly, so the paste listener calls it with
     * PastLinkFragment.this. The host test uses the parsed URL, not the raw text. A malformed URL
     * throws into the catch, which marks the field with an error instead of fetching.
     */
    public static void startFetch(PastLinkFragment pastLinkFragment) {
        try {
            if (new URL(pastLinkFragment.linkInput.getText().toString()).getHost().contains("facebook.com")) {
                pastLinkFragment.new FetchPageTask().execute(pastLinkFragment.linkInput.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            pastLinkFragment.linkInput.setError("Invalid URL,only facebook downloads are allowed");
        }
    }

    @Override
    public void onDestroy() {
        y3.a downloadTask = w3.b_2.a().a.get(0);
        if (downloadTask != null) {
            downloadTask.o = r3.f_2.PAUSED;
        }
        // Puts 0 under "downloadID" in the "pref" file before the fragment is destroyed.
        this.prefsEditor.putInt("downloadID", 0).apply();
        super.onDestroy();
    }

    /**
     * Inner task, so it reads and writes the enclosing fragment's fields directly; the fragment
     * field exposes that outer instance to DownloadClickListener. onPreExecute shows the dialog on
     * the UI thread, doInBackground downloads the page off it, and onPostExecute parses the page
     * and then dismisses the dialog.
     */
    public class FetchPageTask extends AsyncTask<String, Object, Object> {
        public Document document;
        public ProgressDialog progressDialog;
        public final PastLinkFragment fragment = PastLinkFragment.this;

        public FetchPageTask() {
        }

        @Override
        public Object doInBackground(String[] urls) {
            try {
                // On an IOException the document stays null and null reaches onPostExecute, where
                // the resulting NullPointerException is caught.
                this.document = Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return this.document;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(PastLinkFragment.this.getContext());
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setMessage("Looking for video link...");
            this.progressDialog.show();
        }

        @Override
        public void onPostExecute(Object obj) {
            try {
                Document page = (Document) obj;
                // last() is null when the page has no og:video tag. attr then throws a
                // NullPointerException, caught below, before the assignment, so videoUrl keeps the
                // pasted link.
                videoUrl = page.select("meta[property=\"og:video\"]").last().attr("content");
                // An empty content attribute skips all UI changes; only the dialog is dismissed.
                if (!videoUrl.equals("")) {
                    try {
                        // The target is the name DownloadUtil derives from the URL plus ".mp4", in
                        // the app folder under Downloads. An existing file there stops a second
                        // download. fileName holds the same name without the folder, for the
                        // download request.
                        File file = new File(getDownloadFolderPath() + File.separator + DownloadUtil.getFileName(videoUrl) + ".mp4");
                        StringBuilder fileName = new StringBuilder();
                        fileName.append(DownloadUtil.getFileName(videoUrl));
                        fileName.append(".mp4");
                        if (file.exists()) {
                            Toast.makeText(PastLinkFragment.this.getActivity(), "Video already exists", Toast.LENGTH_SHORT).show();
                        } else {
                            progressLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                            View currentFocus = PastLinkFragment.this.getActivity().getCurrentFocus();
                            // Elements.attr returns the value from the first matched element that
                            // has the attribute, so the thumbnail is the src of the first img that
                            // carries one.
                            Elements images = page.select("img");
                            thumbUrl = images.attr("src");
                            Glide.with(getContext()).load(thumbUrl).into(thumbView);
                            if (currentFocus != null) {
                                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                            }
                            PastLinkFragment.this.videoNameText.setText(DownloadUtil.getFileName(PastLinkFragment.this.videoUrl));
                            // A separate preferences file named by pref_appname, not the "pref"
                            // file from onCreateView; DownloadClickListener reads the notification
                            // setting from it.
                            SharedPreferences sharedPreferences = getContext().getSharedPreferences(PastLinkFragment.this.getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
                            PastLinkFragment.this.linkInput.setText("");
                            // Replaces any earlier listener, so a tap downloads the file found by
                            // the most recent fetch.
                            downloadButton.setOnClickListener(new DownloadClickListener(this, fileName, sharedPreferences));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 102 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
    }

    /**
     * Builds the app folder under the public Downloads directory and creates it when missing.
     * mkdir makes only that last level, and the path is returned whether or not creation
     * succeeded.
     */
    public String getDownloadFolderPath() {
        File file = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)) + File.separator + getResources().getString(R.string.foldername));
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }
}
