package transform;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

/**
 * Each transformation pairs its output with a cache key. Two transformations that produce
 * different bitmaps must not return the same key, or one may be served the other's cached result.
 */
public interface BitmapTransformation {

    /**
     * To transform the original image Bitmap and return a new one.
     *
     * @param input   the original image Bitmap
     * @param size   the target Size
     * @return The transformed Bitmap
     */
    Bitmap transform(@NotNull Bitmap input, @NotNull coil.size.Size size);

    /**
     * return a unique cache key String for this transformation
     *
     * @return the unique cache key String for this transformation
     */
    @NotNull
    String getCacheKey();
}
