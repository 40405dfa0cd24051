package com.facebook.ads;

/** Stand-in for the Audience Network's native ad listener. */
public interface NativeAdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
