package c4;

import android.content.Context;

/** Stand-in for the AdMob SDK's set-up and argument checks. */
public class o_2 {

    /** Set-up call: nothing to start here. */
    public static void p(Context context) {
    }

    public static <T> T k(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
