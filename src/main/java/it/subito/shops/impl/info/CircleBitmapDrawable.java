/*
 * Draws a bitmap clipped to a circle, with an optional border ring, using geometry read from the
 * target that created it. The target is read on every draw and the drawable's bounds are ignored.
 * The circle's center therefore sits at half the diameter from the canvas's top-left corner.
 */
package it.subito.shops.impl.info;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

final class CircleBitmapDrawable extends Drawable {

    final CircleImageTarget target;
    final Bitmap bitmap;

    CircleBitmapDrawable(CircleImageTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The border is drawn only for a positive width. It is drawn first, so the image circle,
        // which has the same radius, paints over the inner half of the stroke.
        if (CircleImageTarget.getBorderWidth(this.target) > 0.0F) {
            Paint circleBorderPaint = new Paint();
            circleBorderPaint.setStyle(Paint.Style.STROKE);
            circleBorderPaint.setAntiAlias(true);
            circleBorderPaint.setColor(CircleImageTarget.getBorderColor(this.target));
            circleBorderPaint.setStrokeWidth(CircleImageTarget.getBorderWidth(this.target));
            canvas.drawCircle(CircleImageTarget.getDiameter(this.target) / 2.0F,
                    CircleImageTarget.getDiameter(this.target) / 2.0F,
                    CircleImageTarget.getInnerDiameter(this.target) / 2.0F, circleBorderPaint);
        }

        // The shader maps the bitmap from the canvas origin without scaling, so only the part of
        // the bitmap under the circle shows. CLAMP repeats the edge pixels wherever the circle
        // reaches past the bitmap.
        BitmapShader shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader((Shader)shader);
        // For example, a diameter of 100 and a border of 4 give center (50,50) and radius 48 for
        // both circles. The stroke then spans radius 46 to 50.
        canvas.drawCircle(CircleImageTarget.getDiameter(this.target) / 2.0F,
                CircleImageTarget.getDiameter(this.target) / 2.0F,
                CircleImageTarget.getInnerDiameter(this.target) / 2.0F, bitmapPaint);
    }

    /**
     * Alpha and color filter requests have no effect on drawing.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
