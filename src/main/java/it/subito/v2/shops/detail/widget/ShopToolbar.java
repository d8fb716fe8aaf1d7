/*
 * Builds the title for a search toolbar from the title and an optional filter line, and styles
 * only the title part.
 */
package it.subito.v2.shops.detail.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import it.subito.common.ui.text.TextStyleSpan;
import it.subito.networking.models.geo.Geo;
import it.subito.networking.model.search.LocationRequestParams;
import it.subito.widget.SearchToolbar;

public class ShopToolbar extends SearchToolbar {

    public ShopToolbar(Context context) {
        super(context);
    }

    public ShopToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected CharSequence buildTitle(Geo geo, LocationRequestParams params, String title, String filterFormat) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // start stays 0 when there is no filter line, so the whole text gets the style span.
        int start = 0;
        if (!TextUtils.isEmpty(filterFormat)) {
            builder.append(formatFilter(filterFormat));
            // With a filter, the text reads as the formatted filter, a newline, "in ", then the
            // title; start marks where the title begins so the span skips the filter part.
            builder.append("\nin ");
            start = builder.length();
        }
        builder.append(title);
        // The span ends at the builder's current length, so it always runs to the end of the
        // title.
        builder.setSpan(TextStyleSpan.create(getContext()), start, builder.length(), 0);
        return builder;
    }
}
