/*
 * Decodes a GIF from an InputStream by reading the whole stream into memory, then passing the
 * bytes, wrapped in a ByteBuffer, to a ByteBufferGifDecoder. canDecode gates this path: it refuses
 * when disableAnimation is set, and otherwise accepts only streams the header parsers identify as
 * GIF.
 */
package gif;

import android.util.Log;

import androidx.annotation.NonNull;

import cachestrategy.Resource;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import load.Options;
import load.ResourceDecoder;

import pool.ArrayPool;

public final class StreamGifDecoder implements ResourceDecoder {

    private final ArrayList parsers;

    private final ByteBufferGifDecoder byteBufferDecoder;

    private final ArrayPool arrayPool;

    public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder byteBufferDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override // load.ResourceDecoder
    public final Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        byte[] bytes;
        InputStream inputStream = (InputStream) source;
        // Copies in 16384-byte chunks until read returns -1, so the entire stream is buffered
        // before any decoding starts.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            bytes = outputStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            bytes = null;
        }
        if (bytes == null) {
            return null;
        }
        return this.byteBufferDecoder.decode(ByteBuffer.wrap(bytes), width, height, options);
    }

    @Override // load.ResourceDecoder
    public final boolean canDecode(@NonNull Object source, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // The option is tested first, so with animation disabled the stream is never read for its
        // header.
        return !options.get(GifOptions.disableAnimation).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
