package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Audience Network's ad choices view. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout, Orientation orientation, int iconSizeDp) {
        super(context);
    }

    /** Its icon row direction. */
    public enum Orientation {
        HORIZONTAL
    }
}
