/*
 * Sizes a frame from its width alone: the height is derived from the offered width, and the height
 * the parent offers is never read. Each child is then measured against that same exact width and
 * height.
 */
package it.subito.shops.impl.detail.widget;

import app.ui.navigation2.DimensionUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec is used; its mode is dropped and the result is
        // forced to EXACTLY. For example, 800px of width on a 2x screen gives a height of 300 + 48
        // = 348px.
        int size = MeasureSpec.getSize(widthMeasureSpec);

        // The height is 3/8 of the width, grown by 24dp.
        int height = (int) (size * 3.0 / 8.0) + (int) DimensionUtils.dpToPx(getContext(), 24.0F);

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

}
