/*
 * Builds the default BitmapExtractor, which rasterises a drawable resource into a new ARGB_8888
 * bitmap at the drawable's intrinsic size. The drawable is loaded through ContextCompat, drawn
 * onto a Canvas backed by the bitmap, and the bitmap is returned. Any failure along the way is
 * logged through ErrorLogger and reported as a null result rather than thrown.
 */
package com.oblera.domain.messaging.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import errors.logging.ErrorLogger;

public final class BitmapExtractorKt {
    /**
     * @return BitmapExtractor default implementation
     */
    public static final BitmapExtractor createBitMapExtractor() {

        return (BitmapExtractor) new BitmapExtractor() {
            @Override public Bitmap getBitmapFromVectorDrawable(@NotNull Context context, int drawableId) {
                Intrinsics.checkParameterIsNotNull(context, "context");

                try {
                    Drawable drawable = ContextCompat.getDrawable(context, drawableId);
                    if (drawable != null) {
                        // Below API 21 the drawable is wrapped by DrawableCompat and mutated, so
                        // this instance stops sharing state with other drawables loaded from the
                        // same resource.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            drawable = DrawableCompat.wrap(drawable).mutate();
                        }

                        Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
                        // createBitmap throws for non-positive sizes, such as the -1 intrinsic
                        // size some drawables report; the catch below turns that into a null
                        // return.
                        Bitmap result = Bitmap.createBitmap(
                                drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(result);
                        // Bounds cover the whole canvas, so the drawable fills the bitmap exactly,
                        // since the canvas matches the intrinsic width and height.
                        drawable.setBounds(0, 0, canvas.getWidth(),
                                canvas.getHeight());
                        drawable.draw(canvas);
                        return result;
                    }
                } catch (Throwable throwable) {
                    ErrorLogger.log(throwable, " getBitmapFromVectorDrawable");
                }

                // Reached when the resource resolves to no drawable or when any step above threw.
                return null;
            }
        };
    }

}
