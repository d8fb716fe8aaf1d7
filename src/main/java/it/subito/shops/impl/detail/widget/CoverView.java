/*
 * Measures an image view at the height its parent offers minus 24dp, keeping the width spec as
 * given. In a parent sized like the cover layout, the image fills only the 3/8-of-width band.
 */
package it.subito.shops.impl.detail.widget;

import app.ui.navigation2.DimensionUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CoverView extends AppCompatImageView {

    public CoverView(Context context) {
        super(context);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves out the 24dp that the parent layout adds to its height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (int) (MeasureSpec.getSize(heightMeasureSpec) -
                        DimensionUtils.dpToPx(getContext(), 24.0F)),
                MeasureSpec.EXACTLY);

        // The width spec passes through unchanged, and the drawable's own size plays no part. For
        // example, a 348px offer on a 2x screen becomes a 300px height.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

}
