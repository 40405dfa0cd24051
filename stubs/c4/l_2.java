package c4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for AdMob's interstitial: every load reports "no fill", so it never loads. */
public class l_2 {
    public final Context context;
    public String adUnitId;
    public c_2 listener;

    public l_2(Context context) {
        this.context = context;
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.u(c_2.NO_FILL);
                }
            }
        });
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the ad; there is none. */
    public void f() {
    }
}
