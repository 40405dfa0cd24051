package app.download;

import android.content.Context;
import android.widget.Toast;

public class DownloadStartListener implements r3.d_2 {
    public DownloadStartListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
        this.context = downloadFragment.getContext().getApplicationContext();
    }

    @Override
    public void a() {
        // The toast uses the application context, so it shows even if the fragment has been left;
        // onDownloadStarted is then called.
        Toast.makeText(this.context, "Downloading Started", Toast.LENGTH_SHORT).show();
        this.fragment.onDownloadStarted();
    }

    public final DownloadFragment fragment;
    public final Context context;
}
