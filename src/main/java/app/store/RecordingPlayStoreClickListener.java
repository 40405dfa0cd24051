/*
 * Records the tapped entry's link in the adapter's preferences, then opens it with an ACTION_VIEW
 * intent, and shows a toast if nothing can handle it.
 */
package app.store;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class RecordingPlayStoreClickListener implements View.OnClickListener {
    public final int position;
    public final PrefsAppListAdapter adapter;

    public RecordingPlayStoreClickListener(PrefsAppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The write happens before the launch, so the link is recorded, and the tag hidden on
            // the next bind, even when the launch fails; apply updates memory at once and disk
            // later.
            adapter.prefs.edit().putString("link"+position, adapter.apps.get(position).link).apply();
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.apps.get(position).link)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
