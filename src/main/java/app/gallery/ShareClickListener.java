/*
 * Shares the file bound to a WhatsAppAdapter row when its view button is tapped, by passing its
 * absolute path and the adapter's activity to AppUtils.shareFile.
 */
package app.gallery;

import android.view.View;

import app.util.AppUtils;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final WhatsAppAdapter adapter;
    public final File file;

    public ShareClickListener(WhatsAppAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        AppUtils.shareFile(file.getAbsolutePath(), adapter.activity);
    }
}
