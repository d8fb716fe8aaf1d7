/*
 * Supplies a GIF frame decoder with bitmaps from a BitmapPool and scratch byte or int arrays from
 * an optional ArrayPool, and takes each back through the matching release overload. Without an
 * ArrayPool, arrays are freshly allocated on request and their releases are dropped.
 */
package gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gifdecoder.GifDecoder;

import pool.ArrayPool;
import pool.BitmapPool;

public final class GifBitmapProvider implements GifDecoder.BitmapProvider {

    private final BitmapPool bitmapPool;

    /**
     * May be null, so each array method checks it on every call and either allocates plainly or
     * discards.
     */
    @Nullable
    private final ArrayPool arrayPool;

    public GifBitmapProvider(BitmapPool bitmapPool, @Nullable ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override // gifdecoder.GifDecoder.BitmapProvider
    @NonNull
    public final Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
        return this.bitmapPool.get(width, height, config);
    }

    @Override // gifdecoder.GifDecoder.BitmapProvider
    @NonNull
    public final byte[] obtainByteArray(int size) {
        // The field is read into a local once, so the null check and the pool call use the same
        // reference.
        ArrayPool pool = this.arrayPool;
        return pool == null ? new byte[size] : (byte[]) pool.get(byte[].class, size);
    }

    @Override // gifdecoder.GifDecoder.BitmapProvider
    @NonNull
    public final int[] obtainIntArray(int size) {
        ArrayPool pool = this.arrayPool;
        return pool == null ? new int[size] : (int[]) pool.get(int[].class, size);
    }

    @Override // gifdecoder.GifDecoder.BitmapProvider
    public final void release(@NonNull Bitmap bitmap) {
        this.bitmapPool.put(bitmap);
    }

    @Override // gifdecoder.GifDecoder.BitmapProvider
    public final void release(@NonNull byte[] bytes) {
        ArrayPool pool = this.arrayPool;
        // With no array pool the released array is simply left for the garbage collector.
        if (pool == null) {
            return;
        }
        pool.put(bytes);
    }

    @Override // gifdecoder.GifDecoder.BitmapProvider
    public final void release(@NonNull int[] array) {
        ArrayPool pool = this.arrayPool;
        if (pool == null) {
            return;
        }
        pool.put(array);
    }
}
