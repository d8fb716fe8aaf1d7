/*
 * Applies a bitmap transformation to a GIF drawable by running it on a frame bitmap taken from the
 * drawable, then handing the transformation and its result back to the drawable. The same drawable
 * resource is returned, so callers keep the object they passed in. Equality, hashing and cache
 * digests all delegate to the wrapped transformation, so wrappers of equal bitmap transformations
 * count as equal.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import cachestrategy.Resource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

import load.Transformation;

import pool.BitmapPool;

import util.Preconditions2;

public final class GifDrawableTransformation implements Transformation<GifDrawable> {

    private final Transformation<Bitmap> wrapped;

    public GifDrawableTransformation(Transformation<Bitmap> wrapped) {
        Preconditions2.checkNotNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override // load.Transformation
    @NonNull
    public final Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = resource.get();
        BitmapPool bitmapPool = Glide.b(context).d();
        // The frame is wrapped in a temporary bitmap resource tied to the pool so it can be passed
        // to the bitmap transformation.
        BitmapResource bitmapResource = new BitmapResource(gifDrawable.c(), bitmapPool);
        Transformation<Bitmap> transformation = this.wrapped;
        Resource<Bitmap> transformed = transformation.transform(context, bitmapResource, outWidth, outHeight);
        // A different result means the temporary wrapper is no longer needed and is recycled. When
        // the same resource comes back, recycling it would free the bitmap still passed on below.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        gifDrawable.setFrameTransformation(transformation, transformed.get());
        return resource;
    }

    @Override // load.Transformation
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        this.wrapped.updateDigest(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GifDrawableTransformation) {
            return this.wrapped.equals(((GifDrawableTransformation) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
