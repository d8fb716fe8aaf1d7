/*
 * A Glide target that, once a bitmap loads, puts a circular drawable of it into an image view, and
 * on failure shows the error drawable instead. The nested builder collects the view, diameter,
 * border width and color. Building fails without a view, while any number never set stays 0. The
 * package-level static getters let that drawable read the stored geometry each time it draws.
 */
package it.subito.shops.impl.info;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;

public final class CircleImageTarget extends SimpleTarget<Bitmap> {

    private final ImageView imageView;
    private final float diameter;
    private final float borderWidth;
    private final float innerDiameter;
    private final int borderColor;

    public final static class Builder {
        private ImageView imageView;
        private float diameter;
        private float borderWidth;
        private int borderColor;

        public Builder() {
        }

        public final void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public final void setDiameter(float diameter) {
            this.diameter = diameter;
        }

        public final void setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
        }

        public final void setBorderColor(@ColorInt int borderColor) {
            this.borderColor = borderColor;
        }

        @NotNull
        public final CircleImageTarget build() {
            // Only the view is checked. Diameter, border width and color keep their default of 0
            // when never set.
            if (this.imageView == null) {
                throw new IllegalStateException("ImageView is mandatory!");
            } else {
                return new CircleImageTarget(
                        this.imageView,
                        this.diameter,
                        this.borderWidth,
                        this.borderColor);
            }
        }
    }

    CircleImageTarget(ImageView imageView, float diameter, float borderWidth, int borderColor) {
        this.imageView = imageView;
        this.diameter = diameter;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        // Subtracting one border width makes the stroke, centered on the inner radius, reach the
        // outer edge. For example, diameter 100 and border 4 give 96, so radius 48 and a stroke
        // out to 50.
        this.innerDiameter = this.diameter - this.borderWidth;
    }

    static int getBorderColor(CircleImageTarget target) {
        return target.borderColor;
    }

    static float getBorderWidth(CircleImageTarget target) {
        return target.borderWidth;
    }

    static float getInnerDiameter(CircleImageTarget target) {
        return target.innerDiameter;
    }

    static float getDiameter(CircleImageTarget target) {
        return target.diameter;
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // The error drawable is shown as given, not clipped to a circle.
        this.imageView.setImageDrawable(errorDrawable);
    }

    @Override
    public final void onResourceReady(@NotNull Bitmap resource, Transition transition) {
        Bitmap bitmap = resource;

        // Each loaded bitmap gets a new drawable that keeps a reference to this target for its
        // size and color.
        CircleBitmapDrawable bitmapDrawable = new CircleBitmapDrawable(this, bitmap);
        this.imageView.setImageDrawable((Drawable)bitmapDrawable);
    }
}
