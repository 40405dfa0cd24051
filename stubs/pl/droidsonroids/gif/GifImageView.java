package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Stand-in for android-gif-drawable's view, whose decoder is Android-only native code: an
 * ImageView that, like the real one, reads a given uri itself, here as a still image.
 */
public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageDrawable(Drawable.createFromStream(in, uri.toString()));
        } catch (Exception e) {
            super.setImageURI(uri);
        }
    }
}
