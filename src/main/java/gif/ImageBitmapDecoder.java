/*
 * Turns a GifDecoder source into a pooled bitmap resource holding the bitmap returned by
 * getNextFrame.
 */
package gif;

import androidx.annotation.NonNull;

import cachestrategy.Resource;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import gifdecoder.GifDecoder;

import java.io.IOException;

import load.Options;
import load.ResourceDecoder;

import pool.BitmapPool;

public final class ImageBitmapDecoder implements ResourceDecoder {

    private final BitmapPool bitmapPool;

    public ImageBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override // load.ResourceDecoder
    public final Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        // The source must be a GifDecoder, or the cast throws ClassCastException. Width, height
        // and options play no part in the result.
        return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), this.bitmapPool);
    }

    @Override // load.ResourceDecoder
    public final boolean canDecode(@NonNull Object source, @NonNull Options options) throws IOException {
        // Accepts every source without inspecting it or the options.
        return true;
    }
}
