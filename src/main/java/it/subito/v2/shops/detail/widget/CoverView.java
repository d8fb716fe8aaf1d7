/*
 * Measures an image view to 24dp less than the height it is given, keeping the width spec as
 * passed. Inside a CoverLogoShopLayout whose full 348px height reaches it, the view gets 300px,
 * which is the width-based 3/8 part.
 */
package it.subito.v2.shops.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import it.subito.common.ui.DensityUtils;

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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so the drawable's size has no effect on the result.
        int height = (int)(MeasureSpec.getSize(heightMeasureSpec) - DensityUtils.dpToPx(getContext(),24));
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
