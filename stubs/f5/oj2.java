package f5;

import android.content.Context;

/** Stand-in for AdMob's loader-builder factory; b() makes the builder. */
public class oj2 {
    public final String adUnitId;

    public oj2(fj2 factory, Context context, String adUnitId, fb adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object b(Context context, boolean unused) {
        return new ak2();
    }
}
