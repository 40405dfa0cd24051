/*
 * Hosts a WebView that browses a mobile site and turns taps on video redirect links into a dialog
 * offering download, watch or cancel. The dialog's listeners decode the link with extractDirectUrl
 * and set videoUrl and videoTitle here. startDownload then checks the target file in the download
 * folder and passes the address to y3 objects, along with start, progress and completion listeners
 * from this package. Progress comes back through updateNotification, which keeps a single
 * notification current. The static webView lets the listeners and the back-key handler reach the
 * current view.
 */
package app.download;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.io.File;

public class DownloadFragment extends Fragment {

    /**
     * Loaded into the WebView once, at the end of onCreateView; changing it later doesn't reload
     * anything.
     */
    public String homeUrl = "https://m.facebook.com";
    /**
     * Static so the listeners reach the view through the class; it holds the view from the most
     * recent onCreateView() call.
     */
    public static WebView webView;
    /**
     * Set by the dialog buttons from extractDirectUrl; onRequestPermissionsResult() downloads
     * whatever it holds once permission is granted.
     */
    public String videoUrl = "";
    /**
     * startDownload uses this as the saved file's base name and appends .mp4;
     * DownloadButtonListener sets it before any download starts, including one that waits for
     * permission.
     */
    public String videoTitle;
    /**
     * Fetched in onCreateView; updateNotification fetches it again if it is still null.
     */
    public NotificationManager notificationManager;
    /**
     * The last percentage passed to updateNotification, used to skip repeated values below 100.
     */
    public int lastProgress = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The container only supplies layout parameters, because the fragment manager attaches the
        // returned view itself.
        View rootView = inflater.inflate(
                R.layout.fragment_fb,
                container, false);
        // getContext() must be non-null here, or getSystemService throws.
        notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Overwrites the static field, so after a recreate the listeners and the back-key handler
        // act on the newest WebView.
        webView = rootView.findViewById(R.id.web_view);
        webView.getSettings().getAllowContentAccess();
        webView.getSettings().getBuiltInZoomControls();
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        MainActivity.instagramTabActive = 0;
        MainActivity.twitterTabActive = 0;
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSaveFormData(true);


        // Every request from this WebView sends this fixed user agent string instead of the device
        // default.
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.2; en-gb; Nexus One Build/FRF50) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
        webSettings.setAllowUniversalAccessFromFileURLs(false);


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        // Of these overrides, only shouldOverrideUrlLoading changes behavior; the rest defer to
        // WebViewClient.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Video links open a dialog offering download, watch or cancel.
                if (url.contains("facebook.com/video_redirect")) {

                    // The dialog uses getContext() as its context, so the fragment must still be
                    // attached.
                    final Dialog dialog = new Dialog(getContext());
                    // The three views found below must exist in video_optn_dialog, since their
                    // listeners are set without null checks.
                    dialog.setContentView(R.layout.video_optn_dialog);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    final RelativeLayout watch_video_rl = (RelativeLayout) dialog.findViewById(R.id.watch_video_rl);
                    final RelativeLayout rl_cancel = (RelativeLayout) dialog.findViewById(R.id.rl_cancel);
                    final RelativeLayout download_video_rl = (RelativeLayout) dialog.findViewById(R.id.download_video_rl);

                    // Each listener gets the dialog so it can dismiss it, plus the still-encoded
                    // link; decoding happens only after the user picks an option.
                    download_video_rl.setOnClickListener(new DownloadButtonListener(DownloadFragment.this, dialog, url));
                    watch_video_rl.setOnClickListener(new WatchVideoListener(DownloadFragment.this, dialog, url));
                    rl_cancel.setOnClickListener(new DismissListener(DownloadFragment.this, dialog));
                    dialog.show();
                    // Returning true keeps the WebView from loading the redirect link itself,
                    // while false below lets other links load normally.
                    return true;
                }
                return false;
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }


        });

        webView.loadUrl(homeUrl);
        // Only a back key-down is handled: it steps back through WebView history, and when there
        // is no history it returns false so the press reaches the activity.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (DownloadFragment.webView != null && DownloadFragment.webView.canGoBack()) {
                                DownloadFragment.webView.goBack();
                                return true;
                            }
                    }

                }
                return false;
            }
        });
        return rootView;
    }

    /**
     * A denied permission or any other request code does nothing and shows no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 101 matches the code sent by DownloadButtonListener; only the first result (write
        // access) is checked.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // videoUrl is read when the result arrives, so the address from the latest dialog
            // choice is the one downloaded.
            startDownload(videoUrl);
        }
    }

    // Decodes the redirect link and cuts out the direct video address between "?src=" and "&source=misc&id=".
    public String extractDirectUrl(String url) {
        // Encoded ?, = and & are decoded before the markers are searched, so an encoded ?src= also
        // matches. Example: x?src=a%2Fv.mp4&source=misc&id=9 decodes to
        // x?src=a/v.mp4&source=misc&id=9, becomes a/v.mp4&source=misc&id=9 after the first cut,
        // then a/v.mp4 cut 9, and returns a/v.mp4. A missing end marker makes substring throw, and
        // the method returns null.
        try {
            String directUrl = url.replace("%3A", ":").replace("%2F", "/").replace("%26", "&").replace("%3F", "?").replace("%3D", "=").replace("?src=", " cut1 ");
            directUrl = directUrl.substring(directUrl.indexOf(" cut1 ") + 6, directUrl.length());
            directUrl = directUrl.replace("&source=misc&id=", " cut ");
            directUrl = directUrl.substring(0, directUrl.indexOf(" cut "));
            // The last step swaps one fixed prefix for another; an address without that prefix
            // comes back unchanged.
            return directUrl.replace("https://scontent-cdg.xx.fbcdn.net/hvideo-xpf1", "https://fbcdn-creative-a.akamaihd.net/hads-ak-xpa1");
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Joins the public Downloads folder with a folder name from resources and creates only that
     * last folder with mkdir, ignoring whether it succeeds. It returns the absolute path either
     * way, and getResources needs the fragment attached.
     */
    public String getDownloadDirectory() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + getResources().getString(R.string.foldername);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * An empty hook that DownloadStartListener calls when a download begins.
     */
    public void onDownloadStarted() {
    }

    public void startDownload(String url) {
        String downloadDirectory = getDownloadDirectory();
        // The name comes from videoTitle, not from url, so it matches DownloadCallback's rebuilt
        // name only when videoTitle was derived from this same address.
        String fileName = this.videoTitle + ".mp4";
        File file = new File(downloadDirectory + File.separator + fileName);
        if (file.exists()) {
            Toast.makeText(getContext(), "File already exits", Toast.LENGTH_SHORT).show();
            return;
        }
        y3.d_2 downloadRequest = new y3.d_2(
                url,
                downloadDirectory,
                fileName);
        y3.a downloadTask = new y3.a(
                downloadRequest);
        // The start and progress listeners are assigned to fields m and k before d is called with
        // DownloadCallback.
        downloadTask.m = new DownloadStartListener(this);
        downloadTask.k = new DownloadProgressListener(this);
        downloadTask.d(new DownloadCallback(this, url));
    }

    public void updateNotification(int progress) {
        // Posts only when the percentage changed or reached 100: after 37, another 37 is skipped,
        // 38 posts, and 100 always posts.
        if (progress != this.lastProgress || progress == 100) {
            if (this.notificationManager == null) {
                this.notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Channels exist from API 26; creating an existing channel again with the same values
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.notificationManager.createNotificationChannel(new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_LOW));
            }

            NotificationCompat.Builder builder = null;
            // Ongoing with a bar below 100, dismissible at 100.
            if (progress < 100) {
                // When getActivity() is null nothing is posted, but lastProgress still advances.
                if (getActivity() != null) {
                    builder = new NotificationCompat.Builder(getActivity(), "channel_id");
                    builder.setSmallIcon(R.drawable.download);
                    builder.setContentTitle(getString(R.string.notification_title));
                    builder.setOngoing(true);
                    builder.setAutoCancel(false);
                    builder.setOnlyAlertOnce(true);
                    builder.setProgress(100, progress, false);
                }
            } else if (getActivity() != null) {
                builder = new NotificationCompat.Builder(getActivity(), "channel_id");
                builder.setSmallIcon(R.drawable.download);
                builder.setContentTitle(getString(R.string.notification_title));
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                // Setting both max and progress to zero removes the bar from the completed notice.
                builder.setProgress(0, 0, false);
                builder.setContentText("Downloading Complete");
            }
            if (builder != null) {
                // The fixed id 10 means each post replaces the previous one, so the completion
                // notice replaces the progress bar.
                this.notificationManager.notify(10, builder.build());
            }
            this.lastProgress = progress;
        }
    }
}
