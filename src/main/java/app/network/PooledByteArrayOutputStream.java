package app.network;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A ByteArrayOutputStream whose buffers are borrowed from and returned to a ByteArrayPool.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    public final ByteArrayPool pool;

    /**
     * Constructs a new {@code PooledByteArrayOutputStream} with a default size of 256 bytes. If more
     * than 256 bytes are written to this instance, it will allocate a new (presumably larger)
     * internal buffer from the pool and return the previous one.
     */
    public PooledByteArrayOutputStream(final ByteArrayPool pool, final int size) {
        this.pool = pool;
        // Always requests at least 256 bytes, even when size is smaller.
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    /**
     * Grows the internal buffer if necessary, copying the contents of the old buffer to the new
     * one. If the buffer doesn't have to grow, this method will be a no-op.
     *
     * @param dataLength The length of the data to contain by the buffer
     */
    public final void ensureCapacity(int dataLength) {
        if (count + dataLength <= buf.length) {
            return;
        }

        // Asks for double the needed size, e.g. count 300 plus 100 bytes requests 800; old
        // contents are copied before the old buffer goes back.
        final byte[] newBuffer = pool.getBuf((count + dataLength) * 2);
        System.arraycopy(buf, 0, newBuffer, 0, count);
        pool.returnBuf(buf);

        buf = newBuffer;
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        // Cleared so a later finalize passes null instead of returning this buffer twice.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        // Capacity is grown through the pool first, so the superclass does not need to grow buf
        // itself.
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
