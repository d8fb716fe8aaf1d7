/*
 * Glide DataRewinder for ByteBuffer data: rewindAndGet resets the buffer's position to 0 and
 * returns the same buffer, so every reader starts from the beginning while the limit stays
 * unchanged. The nested factory creates one rewinder per buffer.
 */
package app.media.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder {
    private final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void cleanup() {
        // Nothing to clean up.
    }

    @NonNull
    @Override
    public final Object rewindAndGet() throws IOException {
        ByteBuffer buffer = this.buffer;
        // Rewind so the caller reads from the start.
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public static final class ByteBufferFactory implements DataRewinder.Factory {
        @NonNull
        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public final DataRewinder build(Object buffer) {
            // The cast assumes Glide hands this factory only objects of the class from
            // getDataClass.
            return new ByteBufferFetcher((ByteBuffer) buffer);
        }
    }
}
