/*
 * Sizes a FrameLayout to a fixed aspect: its height is always three eighths of the given width
 * plus 24dp, whatever height the parent offers. Both dimensions are then forced to exact specs for
 * the children. For example, width 800px at density 2 gives 300 + 48 = 348px.
 */
package it.subito.v2.shops.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import it.subito.common.ui.DensityUtils;

public class CoverLogoShopLayout extends FrameLayout {

    public CoverLogoShopLayout(Context context) {
        super(context);
    }

    public CoverLogoShopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverLogoShopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoverLogoShopLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is 3/8 of the width plus 24dp
        int height = (int) (width * 3.0 / 8.0) + (int) DensityUtils.dpToPx(getContext(),24);
        // Children are measured against these exact specs, not the ones the parent passed in.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }
}
