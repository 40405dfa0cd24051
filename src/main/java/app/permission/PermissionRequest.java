/*
 * Checks the permissions in order. At the first one that is not granted, it asks the activity for
 * the whole array under requestCode and stops. onGranted runs only when every permission is
 * already held; after a prompt, handling the grant is left to the activity's result callback.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runs onGranted when every permission is held; otherwise asks for them with requestCode. */
public class PermissionRequest {
    public final String[] permissions;
    public final Runnable onGranted;
    public final int requestCode;

    public PermissionRequest(String[] permissions, Runnable onGranted, int requestCode) {
        this.permissions = permissions;
        this.onGranted = onGranted;
        this.requestCode = requestCode;
    }

    public void request(Activity activity) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The full array is requested, not just the missing one, and the return makes sure
                // only one prompt is shown.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        // An empty permissions array reaches this line at once, so onGranted runs.
        onGranted.run();
    }
}
