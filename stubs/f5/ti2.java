package f5;

import android.content.Context;

/** Stand-in for AdMob's request parcel maker. */
public class ti2 {
    public static xl2 a(Context context, xl2 request) {
        return request;
    }
}
