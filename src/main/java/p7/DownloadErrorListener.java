package p7;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.facebook.service.DownloadService;

/** DownloadService's progress listener: posts the percentage done. */
public class DownloadErrorListener implements r3.c_2 {
    public final DownloadService service;

    public DownloadErrorListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void a(r3.e_2 progress) {
        service.updateProgress((int) ((progress.b * 100L) / progress.c));
    }
}
