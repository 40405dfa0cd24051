package android.support.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the support library's ExifInterface, which Picasso loads and no registry serves: it
 * hands on to androidx's.
 */
public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }

    public ExifInterface(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
