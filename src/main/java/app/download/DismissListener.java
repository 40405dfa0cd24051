/*
 * Closes the given dialog on click and does nothing else; the fragment argument is not kept.
 */
package app.download;

import android.app.Dialog;
import android.view.View;

public class DismissListener implements View.OnClickListener {
    public DismissListener(DownloadFragment downloadFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }

    public final Dialog dialog;
}
