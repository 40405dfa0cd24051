/*
 * Takes an Instagram post link from the URL field or from the "sharedurl" fragment argument,
 * fetches that page's HTML on a background task, pulls og:video and og:image URLs out of it, and
 * shows the first image with a play icon when a video was also found. downloadFile queues a chosen
 * URL with the system download manager. fetchPage clears the three link lists and starts
 * MediaFetchTask. onPostExecute refills the lists and then either calls showResults at once or,
 * while the static Resumed flag is false, sets isDownloadingShown so that onResume shows them
 * later. The lists, progressDialog and several views are mutable fields that these steps read and
 * replace in turn.
 */
package app.instagram;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import app.util.AppUtils;
import com.squareup.picasso.Picasso;
import app.helpers.DownloadUtil;
import app.permission.PermissionRequest;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class InstagramDownloadFragment extends Fragment {
    public EditText txtUrl;
    public ImageView btnPaste, imgDownload, imgCancel;
    public TextView txtProgress;
    /**
     * Last text read from txtUrl. fetchPage narrows it to the first http or https link in that
     * text before fetching.
     */
    public String strUrl = "";
    /**
     * These are static, so each instance's onCreateView replaces the views that every instance
     * sees. showResults hides mainLayout and reveals layoutContent.
     */
    public static LinearLayout mainLayout, layoutContent;
    public TextView txtFileName;

    public ProgressDialog progressDialog;
    public SharedPreferences prefs;



    /**
     * Video URLs from og:video tags. onPostExecute replaces this list, and showResults replaces it
     * again with a copy that keeps only http entries.
     */
    public ArrayList<String> alUrl = new ArrayList<String>();
    /**
     * Image URLs from og:image tags. The first entry that survives showResults becomes the
     * thumbnail and the shown file name.
     */
    public ArrayList<String> alImgUrl = new ArrayList<String>();
    /**
     * Cleared by fetchPage and filtered by showResults in the same way as the other two lists.
     */
    public ArrayList<String> alOtherPageLinks = new ArrayList<String>();

    public PermissionRequest permissionRequest;
    /**
     * Set when a fetch finishes while Resumed is false; onResume then shows the held result once
     * and clears it.
     */
    public static boolean isDownloadingShown = false;

    /**
     * Id returned by DownloadUtil.enqueueDownload, passed on to the DownloadProgressTask threads.
     */
    public Long downloadID;
    public DownloadManager downloadManager;
    public long start_time = 0;
    public boolean downloadStarted = false;

    /**
     * Static and shared by all instances: onDestroy sets it false, onActivityCreated and onResume
     * set it true, and MediaFetchTask renders results directly only while it is true.
     */
    public static boolean Resumed = false;
    /**
     * Raw body of the last fetch. It is empty when the request or the read failed.
     */
    public String pageHtml = "";

    public ImageView imgThumb, imgPlay;

    public static int strCount = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_instagram_download, parent, false);
        // downloadFile reads the notification setting from this preference file and writes the
        // folder path to it.
        prefs = getContext().getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);

        Boolean net_avail = isNetworkAvailable(getContext());

        // No network only triggers a warning. The view is still built, and fetchPage checks the
        // connection again.
        if (!net_avail)
            Toast.makeText(getContext(), "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();


        txtUrl = rootview.findViewById(R.id.webobo);
        btnPaste = rootview.findViewById(R.id.btndl);
        imgThumb = rootview.findViewById(R.id.imageViewContentImage);
        imgPlay = rootview.findViewById(R.id.imageViewVideoIcon);
        imgCancel = rootview.findViewById(R.id.imgCancel);
        imgDownload = rootview.findViewById(R.id.imgDownload);
        layoutContent = rootview.findViewById(R.id.container_content_image);
        mainLayout = rootview.findViewById(R.id.ll_main_layout);
        txtProgress = rootview.findViewById(R.id.textViewProgressOne);
        txtFileName = rootview.findViewById(R.id.video_name);


        // Starting state: input visible, result area hidden, play icon hidden, until showResults
        // finds an image.
        mainLayout.setVisibility(View.VISIBLE);
        if (layoutContent != null) {
            layoutContent.setVisibility(View.INVISIBLE);
        }
        hideVideoIcon();

        // Created here, before onResume runs. onResume, fetchPage and showResults still check it
        // for null before use.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(true);


        imgPlay.setOnClickListener(new PlayVideoClickListener(this));
        imgCancel.setOnClickListener(new CancelDownloadClickListener(this));
        imgDownload.setOnClickListener(new DownloadClickListener(this));
        txtUrl.setOnEditorActionListener(new UrlEditorActionListener(this));
        btnPaste.setOnClickListener(new PasteClickListener(this));
        return rootview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the static flag cleared, a fetch that is still running stores its result through
        // isDownloadingShown instead of calling showResults.
        Resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // Arguments persist, so while they are set (MainFragment passes its own), every resume
            // refills the field from "sharedurl" and starts another fetch with the loading dialog
            // showing.
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (txtUrl != null) {
                    txtUrl.setText(DownloadUtil.cleanSharedUrl(bundle.getString("sharedurl")));
                    strUrl = txtUrl.getText().toString();

                    if (progressDialog != null) {
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                        fetchPage();
                    }
                }

            }
            // This is reached only if nothing above throws. The catch swallows any exception, so a
            // failure leaves Resumed as it was.
            Resumed = true;
        } catch (Exception ex) {
            ex.getStackTrace();
        }

        // A result that arrived while Resumed was false is shown once here. The flag is cleared
        // before showResults runs.
        if (Resumed && isDownloadingShown) {
            isDownloadingShown = false;
            showResults();
        }
    }

    @SuppressLint("WrongConstant")
    public void downloadFile(String url) {

        // Hides the soft keyboard when some view in the activity has focus.
        View view = getActivity().getCurrentFocus();

        if (view != null) {

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        StringBuilder sb = new StringBuilder("");

        // The target folder is the public Downloads directory plus the app's folder name. mkdir
        // creates only that last level.
        String folderName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + getResources().getString(R.string.foldername);

        if (!new File(folderName).exists()) {

            new File(folderName).mkdir();
        }


        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(getResources().getString(R.string.pref_dir), folderName);
        editor.apply();

        sb.append(folderName);

        sb.append(File.separator);

        // Full path is folder + separator + DownloadUtil.getFileName(url), the same name that
        // showResults puts in txtFileName for that URL.
        sb.append(DownloadUtil.getFileName(url));

        // check if File already exists

        File exitstFile = new File(sb.toString());
        // If the file already exists, the code only shows a toast: nothing is queued and
        // downloadStarted is left unchanged.
        if (exitstFile.exists()) {
            Toast.makeText(getContext(), "File already exits", Toast.LENGTH_SHORT).show();
        } else {
            // Download notifications default to on when the preference has never been stored.
            downloadID = DownloadUtil.enqueueDownload(getContext(), url, sb.toString(), prefs.getBoolean(getResources().getString(R.string.pref_notificationdownloader), true));

            FragmentActivity activity = getActivity();
            Thread thread = new Thread(new DownloadProgressTask(InstagramDownloadFragment.this, activity, downloadID, 1));

            thread.start();

            downloadStarted = true;
            Toast.makeText(getContext(), "Download started ...", Toast.LENGTH_LONG).show();

            final Long finalLongDownload = downloadID;

            Thread thread1 = new Thread(new DownloadProgressTask(this, getActivity(), finalLongDownload, 1));
            thread1.start();

        }
    }

    /**
     * Returns true only when there is an active network that reports itself connected. A null
     * active network gives false.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the flag before the first onResume, so a fetch finishing in between is shown
        // directly.
        Resumed = true;
    }


    @SuppressLint("WrongConstant")
    public void fetchPage() {
        // The lists are cleared first, so a rejected request below leaves them empty rather than
        // holding the previous results.
        alImgUrl.clear();
        alUrl.clear();
        alOtherPageLinks.clear();

        View view = getActivity().getCurrentFocus();

        if (view != null) {

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Reads the field again, replacing whatever onResume stored in strUrl.
        strUrl = txtUrl.getText().toString();

        // There are three early exits: no network, text without "instagram.com", or no http(s)
        // link. Each dismisses the dialog and reports the problem without starting a fetch.
        if (AppUtils.isNetworkConnected(getContext())) {
            if (strUrl.contains("instagram.com")) {

                if (AppUtils.extractFirstGroup(strUrl, "(http(s)?:\\/\\/[^\\s\"']+)").isEmpty()) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Toast.makeText(getContext(), "Please Check Url.if correct!", Toast.LENGTH_LONG).show();

                    return;
                }

                strUrl = AppUtils.extractFirstGroup(strUrl, "(http(s)?:\\/\\/[^\\s\"']+)");

                MediaFetchTask mediaFetchTask = new MediaFetchTask(null);

                // Arguments are the URL, the method and an empty body; a GET never sends the body.
                mediaFetchTask.execute(strUrl, "get", "");

            } else {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                txtUrl.setError("Invalid URL,only Instagram downloads are allowed");
            }
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }
    public void showResults() {
        // removeAll with this two-element list drops every null and every empty entry.
        alImgUrl.removeAll(Arrays.asList(null, ""));
        alUrl.removeAll(Arrays.asList(null, ""));
        alOtherPageLinks.removeAll(Arrays.asList(null, ""));

        ArrayList<String> optimizedImgUrl = new ArrayList<String>();

        if (alImgUrl.size() > 0)

            // keep http links only, with HTML entities decoded
            for (int i = 0; i < alImgUrl.size(); i++) {

                // The check ignores case, so relative links and other schemes are dropped. og
                // content is HTML-escaped, so entities are decoded; for example "a&amp;b=1"
                // becomes "a&b=1".
                if (alImgUrl.get(i).toLowerCase().startsWith("http")) {
                    optimizedImgUrl.add(alImgUrl.get(i).replaceAll("&#123;", "{")
                            .replaceAll("&#125;", "}")
                            .replaceAll("&amp;", "&")
                            .replaceAll("&gt;", ">")
                            .replaceAll("&lt;", "<")
                            .replaceAll("&quot;", "\"")
                            .replaceAll("&apos;", "'"));
                }
            }

        // The field now points to a new list instead of being filtered in place.
        alImgUrl = optimizedImgUrl;

        ArrayList<String> optiVideoUrl = new ArrayList<String>();

        // Video links get only the http filter, without entity decoding.
        for (int i = 0; i < alUrl.size(); i++) {
            if (alUrl.get(i).toLowerCase().startsWith("http"))
                optiVideoUrl.add(alUrl.get(i));
        }
        alUrl = optiVideoUrl;

        ArrayList<String> optimizedOtherPages = new ArrayList<String>();

        for (int i = 0; i < alOtherPageLinks.size(); i++) {
            if (alOtherPageLinks.get(i).toLowerCase().startsWith("http"))
                optimizedOtherPages.add(alOtherPageLinks.get(i));
        }

        alOtherPageLinks = optimizedOtherPages;

        // The dialog is dismissed whether or not anything was found.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // With no image, only the dialog closes: the input layout stays and txtUrl keeps its text.
        if (alImgUrl.size() > 0) {
            if (layoutContent != null) {
                layoutContent.setVisibility(View.VISIBLE);
            }
            txtUrl.setText("");
            layoutContent.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);

            // The play icon shows only if at least one http video URL survived filtering.
            if (alUrl.size() > 0) {
                if(imgPlay != null){
                    imgPlay.setVisibility(View.VISIBLE);
                }

            } else {
                 hideVideoIcon();
            }


            txtFileName.setSelected(true);
            // The same first image URL provides both the file name and the thumbnail that Picasso
            // loads.
            txtFileName.setText(DownloadUtil.getFileName(alImgUrl.get(0)));


            Picasso.get().load(alImgUrl.get(0)).into(imgThumb);

        }
    }

    /**
     * params[0] is the URL, params[1] the method ("get" or "post", any case) and params[2] the
     * POST body. The result is the page text, or "" on failure.
     */
    public class MediaFetchTask extends AsyncTask<String, String, String> {
        public MediaFetchTask(DownloadProgressTask linkExtractorAsyncTask) {

        }

        @Override
        public String doInBackground(String... params) {

            // Relaxes StrictMode for the worker thread running this call, so its network access is
            // not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

            HttpURLConnection c;
            StrictMode.setThreadPolicy(policy);
            StringBuilder result = new StringBuilder("");
            URL u;

            try {
                u = new URL(params[0]);
                c = (HttpURLConnection) u.openConnection();
                c.setRequestMethod(params[1].toUpperCase());
                c.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
                c.setUseCaches(false);
                c.setInstanceFollowRedirects(true);
                // This static setter changes the default for every HttpURLConnection created
                // afterwards in the process.
                HttpURLConnection.setFollowRedirects(true);

                int status = c.getResponseCode();

                // A 301, 302 or 303 that still reaches this point gets one manual hop to the
                // Location header. The new connection's status is not checked, and the 5500 ms
                // timeouts apply only to that second connection.
                if (status != HttpURLConnection.HTTP_OK) {
                    if (status == HttpURLConnection.HTTP_MOVED_TEMP
                            || status == HttpURLConnection.HTTP_MOVED_PERM
                            || status == HttpURLConnection.HTTP_SEE_OTHER) {
                        String location = c.getHeaderField("Location");
                        c.disconnect();
                        u = new URL(location);
                        c = (HttpURLConnection) u.openConnection();
                        c.setRequestMethod(params[1].toUpperCase());
                        c.setReadTimeout(5500);
                        c.setConnectTimeout(5500);
                        c.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
                        c.setUseCaches(false);
                        c.setInstanceFollowRedirects(true);
                        HttpURLConnection.setFollowRedirects(true);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return result.toString();
            }

            try {
                // POST writes params[2] with writeBytes, which keeps only the low byte of each
                // char, and joins response lines with no separator. GET keeps a "\n" after each
                // line.
                if (params[1].toLowerCase().equals("post")) {
                    c.setDoOutput(true);
                    DataOutputStream wr = new DataOutputStream(c.getOutputStream());
                    wr.writeBytes(params[2]);
                    wr.flush();
                    wr.close();

                    BufferedReader rd = new BufferedReader(new InputStreamReader(c.getInputStream()));
                    String line;
                    while ((line = rd.readLine()) != null) {
                        result.append(line);
                    }
                    rd.close();

                } else {
                    BufferedReader rd = new BufferedReader(new InputStreamReader(c.getInputStream()));
                    String line;
                    while ((line = rd.readLine()) != null) {
                        result.append(line).append("\n");
                    }
                    rd.close();
                }

            } catch (Exception e) {
                // a failed read yields an empty page
                c.disconnect();
                return "";
            }
            c.disconnect();
            return result.toString();
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // This runs on the main thread. The patterns need a double-quoted property attribute
            // followed by a content attribute; other markup yields empty lists.
            pageHtml = result;
            alUrl = AppUtils.extractAllGroups(pageHtml, "property=\"og:video\" content=\"([^\"]+)\"");
            alImgUrl = AppUtils.extractAllGroups(pageHtml, "property=\"og:image\" content=\"([^\"]+)\"");
            AppUtils.extractFirstGroup(pageHtml, "\"caption\": \"([^\"]+)\"");

            if (alImgUrl.size() > 0) {
                // A first image whose URL contains the "/s150x150/" path segment is treated as no
                // result: a dialog explains this and the image list is cleared, so showResults
                // displays nothing.
                if (alImgUrl.get(0).toLowerCase().contains("/s150x150/")) {

                    AlertDialog dialogBuilder = new AlertDialog.Builder(getContext())
                            .setTitle("There is No results")
                            .setMessage("There might be many reasons for that" + "\n1) Post might not be public" + "\n2) Post might have been deleted").setPositiveButton(android.R.string.ok, null).create();

                    dialogBuilder.show();
                    alImgUrl.clear();
                }
            }

            // When not Resumed, the lists stay filled and isDownloadingShown tells onResume to show
            // them later.
            if (Resumed) {
                if (strCount != 5) {
                    strCount++;
                }

                showResults();
            } else {
                isDownloadingShown = true;
            }
        }
    }

    /**
     * Null-safe. It is used before any result is shown and when a result has no video.
     */
    public void hideVideoIcon() {
        if (imgPlay != null) {
            imgPlay.setVisibility(View.GONE);
        }
    }
}
