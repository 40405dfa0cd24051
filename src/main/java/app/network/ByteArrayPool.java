package app.network;

/**
 * A pool of byte buffers, at most sizeLimit bytes in all: getBuf(len) hands out a pooled buffer of
 * at least len bytes, or a new one, and returnBuf(buf) takes it back.
 */
public class ByteArrayPool extends com.android.volley.toolbox.ByteArrayPool {
    public ByteArrayPool(int sizeLimit) {
        super(sizeLimit);
    }
}
