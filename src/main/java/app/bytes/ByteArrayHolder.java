package app.bytes;

import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps a byte array as a resource. get returns the stored array itself, and its length is the
 * size.
 */
public class ByteArrayHolder implements Resource<byte[]> {

    public final byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        // Rejected here so that get and getSize never see null.
        if (bytes == null) {
            throw new NullPointerException("Bytes must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public void recycle() {
        // A plain byte array holds nothing to release.
    }

    /**
     * Get the actual reference of bytes.
     *
     * @return The actual reference of bytes.
     */
    @Override
    public byte[] get() {
        return bytes;
    }

    /**
     * Get the reference's size of bytes.
     *
     * @return The reference's size.
     */
    @Override
    public int getSize() {
        return bytes.length;
    }
}
