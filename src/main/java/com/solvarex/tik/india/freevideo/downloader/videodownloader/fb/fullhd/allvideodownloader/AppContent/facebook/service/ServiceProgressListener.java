/*
 * Turns each progress report into a whole percentage for its DownloadService.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.facebook.service;

/** DownloadService's progress listener: posts the percentage done. */
public class ServiceProgressListener implements r3.c_2 {
    public final DownloadService service;

    public ServiceProgressListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void a(r3.e_2 progress) {
        // Computes b*100/c in long arithmetic and truncates, so b=1500000 and c=3000000 gives 50;
        // c must be nonzero.
        service.updateProgress((int) ((progress.b * 100L) / progress.c));
    }
}
