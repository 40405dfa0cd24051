/*
 * Both callbacks post the same value, 100, to DownloadService.updateProgress, so the end state
 * looks the same either way.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.facebook.service;

/** DownloadService's end listener: done or failed, the notification ends at 100. */
public class ServiceEndListener implements r3.b_2 {
    public final DownloadService service;
    public final String timestamp;

    public ServiceEndListener(DownloadService service, String timestamp) {
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override
    public void a() {
        service.updateProgress(100);
    }

    @Override
    public void b(r3.a error) {
        // The error object is not read; only the progress value is sent.
        service.updateProgress(100);
    }
}
