package x0;

import android.content.Context;

/** Stand-in for the analytics SDK's set-up call: nothing is started. */
public class e_2 {
    public static void e(Context context) {
    }
}
