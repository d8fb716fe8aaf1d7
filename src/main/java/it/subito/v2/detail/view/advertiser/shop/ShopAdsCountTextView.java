package it.subito.v2.detail.view.advertiser.shop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.subito.R;

class ShopAdsCountTextView extends AppCompatTextView {
    public ShopAdsCountTextView(Context context) {
        super(context);
    }

    public ShopAdsCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopAdsCountTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void updateCount(final String count) {
        applyCount(count);
    }

    // Posted so that the measured width is known when the text is checked.
    public void setCount(final String count) {
        post(() -> updateCount(count));
    }

    // Falls back to the short counter text when the full text does not fit.
    private void applyCount(String count) {
        final Rect bounds = new Rect();
        // A null count is not rejected by setCount; it throws here instead, later, when the posted
        // runnable runs.
        getPaint().getTextBounds(count, 0, count.length(), bounds);
        // Before the first measure pass the measured width is 0, so any non-empty count would take
        // the fallback.
        if (getMeasuredWidth() < bounds.width()) {
            setText(R.string.shop_ads_counter_zero_or_one);
        } else {
            setText(count);
        }
    }
}
