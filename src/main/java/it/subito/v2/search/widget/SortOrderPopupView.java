/*
 * Popup layout offering two sort options, price and date, each a TextView found after inflation.
 * Each label gets a semibold typeface span and a click handler. Clicking the option not currently
 * selected reports it to the selection listener, marks it activated, then notifies the popup click
 * listener. setSortOrder stores the current order and toggles which label is activated, so it
 * needs the inflated views.
 */
package it.subito.v2.search.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.subito.R;
import it.subito.networking.model.search.SearchRequestParams;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public class SortOrderPopupView extends LinearLayout {

    private TextView priceView;
    private TextView dateView;
    private SearchRequestParams.SortOrder sortOrder;

    private OnSortOrderSelectedListener selectionListener;
    private OnPopupClickListener clickListener;

    public SortOrderPopupView(Context context) {
        super(context);
    }

    public SortOrderPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortOrderPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public SortOrderPopupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The two views are only looked up here, so setSortOrder must not run before inflation has
        // finished.
        priceView = (TextView) findViewById(R.id.sort_by_price);
        dateView = (TextView) findViewById(R.id.sort_by_date);

        bindSortOption(priceView, SearchRequestParams.SortOrder.PRICE);
        bindSortOption(dateView, SearchRequestParams.SortOrder.DATE);
    }

    private void bindSortOption(TextView tv, final SearchRequestParams.SortOrder order) {
        final CharSequence text = tv.getText();
        final SpannableString spannableText = new SpannableString(text);
        final Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/LFTEtica-Semibold.otf");
        // Only the label text from index 11 to its end gets the typeface; the first 11 characters
        // keep the view's own font.
        spannableText.setSpan(new CalligraphyTypefaceSpan(typeface), 11, text.length(), 0);
        tv.setText(spannableText);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the option that is already selected is ignored, so neither listener
                // fires.
                if (order != sortOrder) {
                    if (selectionListener != null) {
                        selectionListener.onSortOrderSelected(order);
                        // The activated state is updated after the listener has been told, and
                        // only when a selection listener is registered.
                        setSortOrder(order);
                    }

                    if (clickListener != null) {
                        clickListener.onPopupClick();
                    }
                }
            }
        });
    }

    public void setSortOrder(SearchRequestParams.SortOrder order) {
        this.sortOrder = order;
        // After either case exactly one of the two labels is activated, matching the stored order.
        switch (order) {
            case DATE:
                dateView.setActivated(true);
                priceView.setActivated(false);
                break;
            case PRICE:
                dateView.setActivated(false);
                priceView.setActivated(true);
                break;
        }
    }

    public void setOnSortOrderSelectedListener(OnSortOrderSelectedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * This overload takes the popup's own listener type and leaves the layout's ordinary View
     * click listener untouched.
     */
    public void setOnClickListener(OnPopupClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnSortOrderSelectedListener {
        void onSortOrderSelected(SearchRequestParams.SortOrder sortOrder);
    }

    public interface OnPopupClickListener {
        void onPopupClick();
    }
}
