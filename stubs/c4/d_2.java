package c4;

import android.content.Context;

import f5.ak2;

/** Stand-in for AdMob's ad loader: a its context, b the built loader. */
public class d_2 {
    public final Context a;
    public final ak2 b;

    public d_2(Context context, ak2 loader) {
        this.a = context;
        this.b = loader;
    }
}
