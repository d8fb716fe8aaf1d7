/*
 * Exposes a byte array as a cache Resource: size is the array length, the class is byte[], and get
 * returns the stored array itself, not a copy. Recycling does nothing since the array is not
 * pooled, so callers that change the returned array change the resource.
 */
package app.media.buffer;

import androidx.annotation.NonNull;

import cachestrategy.Resource;

import util.Preconditions2;

public final class ByteArrayResource implements Resource<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        Preconditions2.checkNotNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override
    public final int getSize() {
        return bytes.length;
    }

    @Override
    public final void recycle() {
        // Do nothing.
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return bytes;
    }
}
