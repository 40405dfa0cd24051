/*
 * Passes each progress report to updateNotification as b*100/c in long arithmetic, truncated; for
 * example, b=30 and c=120 gives 25.
 */
package app.download;

public class DownloadProgressListener implements r3.c_2 {
    public DownloadProgressListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public void a(r3.e_2 downloadProgress) {
        this.fragment.updateNotification((int) ((downloadProgress.b * 100L) / downloadProgress.c));
    }

    public final DownloadFragment fragment;
}
