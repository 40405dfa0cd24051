package com.facebook.ads;

/** Stand-in for the Audience Network's settings. */
public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
