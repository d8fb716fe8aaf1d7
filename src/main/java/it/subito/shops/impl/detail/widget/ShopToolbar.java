/*
 * Builds the toolbar label for a shop search. With a title, it writes the shortened title, a line
 * break and "in ", then the category. Without one, it writes only the category. Only the category
 * part is bold, and the geo and location parameters are not used in the text.
 */
package it.subito.shops.impl.detail.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.ui3.ContextExtensionsKt;

import it.subito.networking.models.geo.Geo;
import it.subito.networking.models.search.LocationRequestParams;
import it.subito.shops.impl.SearchToolbar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Customized toolbar to use with this activity.
 */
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
    protected final CharSequence buildText(
            @NotNull Geo geo,
            @Nullable LocationRequestParams locationRequestParams,
            @NotNull String category,
            @Nullable String title) {
        SpannableStringBuilder text = new SpannableStringBuilder();

        // Bold starts at 0 when the title is null or empty, so the whole label is the bold
        // category.
        int boldStartPosition = 0;
        if (!TextUtils.isEmpty(title)) {
            text.append(ellipsizeText(title));
            text.append('\n');
            text.append("in ");
            boldStartPosition = text.length();
        }

        text.append(category);
        // For example, with a title that ellipsizeText turns into "Bikes" and the category
        // "Sport", the text is "Bikes\nin Sport" and bold covers only "Sport". A flag of 0 sets no
        // span flags.
        text.setSpan(ContextExtensionsKt.getFontBold(getContext()), boldStartPosition, text.length(), 0);

        return text;
    }

}
