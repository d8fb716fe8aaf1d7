/*
 * Draws a horizontal bar whose width is proportional to value out of total, next to a category
 * label and counter. The width is recomputed on every measure pass once total is nonzero.
 * setValues also recomputes it at once when the view already has a width.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.advertiserbottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import it.subito.addetail.R;
import it.subito.common.ui.DensityUtils;

public class CategoryBarView extends LinearLayout {
    private View bar;
    /**
     * Both start at 0; while total is 0, onMeasure leaves the bar width untouched.
     */
    private int value, total;
    /**
     * Width kept for the label and counter; it is subtracted from the measured width before
     * scaling.
     */
    private int reservedWidth;
    private Context context;

    public CategoryBarView(Context context) {
        this(context, null);
    }

    public CategoryBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.merge_category_bar_view, this);
        bar = findViewById(R.id.category_bar);

        int maxCategoryLabelWidth = (int) getResources().getDimension(R.dimen.category_image_width);
        int eachCategoryCounterWidth = (int) getResources().getDimension(R.dimen.category_counter_width);
        // The two dimension values are summed, passed through DensityUtils.toPx, then converted
        // back with toDp.
        int reservedWidthInTermsOfPixel = (int) DensityUtils.toPx(context, maxCategoryLabelWidth + eachCategoryCounterWidth);
        reservedWidth = (int) DensityUtils.toDp(context, reservedWidthInTermsOfPixel);
    }

    private void updateBarWidth() {
        // Multiplying before dividing avoids integer truncation; value 5, total 20, measured 500,
        // reserved 100 gives 5*400/20 = 100, whereas 5/20 first would give 0.
        int barValue = (value * (getMeasuredWidth() - reservedWidth) / total);
        // Keep a minimum width, otherwise the bar is not visible in UI
        int threePercentOfPixels = (int) DensityUtils.toDp(getContext(), 12f);
        // A small value still gets at least the floor width.
        int barWidth = Math.max(barValue, threePercentOfPixels);
        ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
        layoutParams.width = barWidth;
        bar.setLayoutParams(layoutParams);
    }

    public void setValues(int value, int total) {
        this.total = total;
        this.value = value;
        // Before the first layout the width is 0, so onMeasure applies the values later.
        if (getWidth() != 0)
            updateBarWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (total != 0)
            updateBarWidth();
    }
}
