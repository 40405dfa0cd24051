package e4;

import c4.s_2;

/** Stand-in for AdMob's unified native ad: advertiser a(), price b(), stars c(), store d(). */
public abstract class j_2 {
    public abstract s_2 e();

    public abstract String a();

    public abstract String b();

    public abstract Double c();

    public abstract String d();

    /** Called with each native ad that loads. */
    public interface a {
        void c(j_2 unifiedNativeAd);
    }
}
