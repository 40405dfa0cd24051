package app.download;

import android.widget.Toast;

public class DownloadStartListener implements r3.d_2 {
    public DownloadStartListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public void a() {
        // The toast uses getContext(), so the fragment must still be attached; onDownloadStarted is
        // then called.
        Toast.makeText(this.fragment.getContext(), "Downloading Started", Toast.LENGTH_SHORT).show();
        DownloadFragment downloadFragment = this.fragment;
        downloadFragment.getContext();
        downloadFragment.onDownloadStarted();
    }

    public final DownloadFragment fragment;
}
