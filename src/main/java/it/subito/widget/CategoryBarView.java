/*
 * A horizontal bar view whose bar child is sized in proportion to value over total. Its inflated
 * layout also holds a category image and counter, and their combined width is held back from the
 * measured width. The width is recomputed when setValues is called on a laid-out view, and again
 * on every measure once a total is set.
 */
package it.subito.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import it.subito.R;
import it.subito.android.DisplayUtils;

public class CategoryBarView extends LinearLayout {

    private View bar;
    private Context context;

    private int value;
    private int total;
    private int reservedWidth;

    public CategoryBarView(Context context) {
        this(context, null);
    }

    public CategoryBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.merge_category_bar_view, this, true);
        bar = findViewById(R.id.category_bar);

        int categoryImageWidth = (int) getResources().getDimension(R.dimen.category_image_width);
        int categoryCounterWidth = (int) getResources().getDimension(R.dimen.category_counter_width);
        // Converting to dp, truncating to an int and converting back rounds the reserved width
        // down to a whole number of dp.
        reservedWidth = (int) DisplayUtils.pxToDp(context, categoryImageWidth + categoryCounterWidth);
        reservedWidth = (int) DisplayUtils.dpToPx(context, reservedWidth);
    }

    private void updateBarWidth() {
        // Example: measured width 500, reserved 100, value 3, total 4 gives 3 * 400 / 4 = 300 px.
        // Integer arithmetic truncates, and the multiply happens before the divide.
        int maxWidth = getMeasuredWidth() - reservedWidth;
        int width = value * maxWidth / total;
        // A floor of 12 dp keeps small or zero values visible as a stub.
        width = Math.max(width, (int) DisplayUtils.dpToPx(getContext(), 12.0F));
        android.view.ViewGroup.LayoutParams params = bar.getLayoutParams();
        params.width = width;
        bar.setLayoutParams(params);
    }

    public void setValues(int newValue, int newTotal) {
        total = newTotal;
        value = newValue;
        // Before the first layout the width is 0, so the update waits for onMeasure, which applies
        // the stored values.
        if (getWidth() != 0) {
            updateBarWidth();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (total != 0) {
            updateBarWidth();
        }
    }

}
