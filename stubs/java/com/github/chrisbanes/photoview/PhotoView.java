package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (Chris Banes' zoomable ImageView; not served by the registries): a plain image view
 * that shows its picture unzoomed, so its scale is always 1.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The zoom scale: 1 is the picture fitted to the view. */
    public float getScale() {
        return 1f;
    }
}
