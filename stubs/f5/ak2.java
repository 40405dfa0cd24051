package f5;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Stand-in for AdMob's native ad loader builder and the loader N2() builds: a load (O2) reports
 * "no fill" to the ad listener given to E1, on the main looper.
 */
public class ak2 {
    public h5_2 nativeListener;
    public q2_2 options;
    public pi2 adListener;

    public void H1(h5_2 listener) throws RemoteException {
        this.nativeListener = listener;
    }

    public void W2(q2_2 options) throws RemoteException {
        this.options = options;
    }

    public void E1(pi2 listener) throws RemoteException {
        this.adListener = listener;
    }

    public ak2 N2() throws RemoteException {
        return this;
    }

    public void O2(xl2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a.u(c4.c_2.NO_FILL);
                }
            }
        });
    }
}
