/*
 * Opens the link of the AppItem at a fixed position in an AppListAdapter with an ACTION_VIEW
 * intent, and shows a long toast if no activity can handle it.
 */
package app.store;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class PlayStoreClickListener implements View.OnClickListener {
    public final int position;
    public final AppListAdapter adapter;

    public PlayStoreClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The link is read when the tap happens, not when the item was bound.
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.apps.get(position).link)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
