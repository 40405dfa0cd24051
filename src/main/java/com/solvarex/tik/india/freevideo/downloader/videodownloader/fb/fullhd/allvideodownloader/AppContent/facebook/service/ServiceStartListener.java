/*
 * Shows a short toast when the single callback a() is called, using the service itself as the
 * Context the toast needs.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.facebook.service;

import android.widget.Toast;

/** DownloadService's start listener. */
public class ServiceStartListener implements r3.d_2 {
    public final DownloadService service;

    public ServiceStartListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void a() {
        Toast.makeText(service, "Downloading Started", Toast.LENGTH_SHORT).show();
    }
}
