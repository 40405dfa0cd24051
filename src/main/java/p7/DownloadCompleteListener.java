package p7;

import android.widget.Toast;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.facebook.service.DownloadService;

/** DownloadService's start listener. */
public class DownloadCompleteListener implements r3.d_2 {
    public final DownloadService service;

    public DownloadCompleteListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void a() {
        Toast.makeText(service, "Downloading Started", Toast.LENGTH_SHORT).show();
    }
}
