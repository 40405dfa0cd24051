/*
 * Copies one file shown in a WhatsAppAdapter row into the 'All Video Download' folder on external
 * storage when its save button is tapped. It creates the folder if needed and records the folder
 * path in the app's preferences. It skips the copy when a same-named file is already there, and
 * sets the row's save icon to done after a copy. It then asks the media scanner to index the saved
 * path and the source, and closes the progress dialog it opened.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import app.text.PathUtils;
import app.util.AppUtils;

import java.io.File;

public class SaveClickListener implements View.OnClickListener {
    public final File file;
    public final WhatsAppAdapter adapter;
    public final WhatsAppAdapter.WhatsAppHolder holder;

    public SaveClickListener(WhatsAppAdapter adapter, File file, WhatsAppAdapter.WhatsAppHolder holder) {
        this.adapter = adapter;
        this.file = file;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        File source = new File(file.getAbsolutePath());
        // The preferences object is kept on the adapter, so it is replaced on each save click.
        adapter.prefs = adapter.activity.getSharedPreferences(adapter.activity.getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
        String path = PathUtils.join(new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator ,"All Video Download");
        if (!new File(path).exists()) {
            // mkdir creates only the last folder level, so external storage itself must already
            // exist.
            new File(path).mkdir();
        }
        SharedPreferences.Editor editor = adapter.prefs.edit();
        editor.putString(adapter.activity.getResources().getString(R.string.pref_dir), path);
        editor.apply();
        File saveDirectory = new File(path);

        adapter.progressDialog = new ProgressDialog(adapter.activity);
        adapter.progressDialog.setCancelable(false);
        adapter.progressDialog.show();

        // Takes the text after the last '/', so '/a/b/clip.mp4' gives 'clip.mp4'.
        String fileName = String.valueOf(source).substring(String.valueOf(source).lastIndexOf("/") + 1);

        try {
            String targetPath = Environment.getExternalStorageDirectory() + File.separator + "All Video Download" + File.separator + fileName;
            File target = new File(targetPath);
            Toast toast;
            // A same-named file in the save folder counts as already saved: nothing is copied and
            // the icon is left as bound.
            if (target.exists()) {
                toast = Toast.makeText(adapter.activity, "File already exits", Toast.LENGTH_SHORT);
            } else {
                // The row's icon switches to done once the copy has run without throwing.
                AppUtils.copyFile(source, saveDirectory, false);
                holder.saveButton.setImageResource(R.drawable.image_done);
                toast = Toast.makeText(adapter.activity, "File save", Toast.LENGTH_SHORT);
            }
            toast.show();

            File saveFolder = new File(Environment.getExternalStorageDirectory(), "All Video Download");
            File savedFile = new File(saveFolder, source.getName());
            // The scan runs even when the copy was skipped. savedFile uses the source's name,
            // which is the same name computed above.
            MediaScannerConnection.scanFile(adapter.activity, new String[]{savedFile.getPath()}, null, null);
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(source));
            adapter.activity.sendBroadcast(scanIntent);

        } catch (Exception e) {
            Toast.makeText(adapter.activity, "Sorry we can't save file. try again!", Toast.LENGTH_LONG).show();
        }

        // Runs after both the success path and the catch path, so the dialog opened above is
        // closed before onClick returns.
        if (adapter.progressDialog != null) {
            if (adapter.progressDialog.isShowing()) {
                adapter.progressDialog.dismiss();
            }
        }
    }
}
