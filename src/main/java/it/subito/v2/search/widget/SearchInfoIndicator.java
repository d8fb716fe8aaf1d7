/*
 * Text view that shows one line combining a location and a category through the
 * search_info_template string. Each setter stores its value and rebuilds the whole text, so the
 * two can be set in either order.
 */
package it.subito.v2.search.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.subito.R;
import it.subito.networking.models.geo.Geo;
import it.subito.v2.ui.ParamLabels;

public class SearchInfoIndicator extends AppCompatTextView {

    private Geo location;
    private String category;

    public SearchInfoIndicator(Context context) {
        super(context);
    }

    public SearchInfoIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchInfoIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLocation(Geo location) {
        this.location = location;
        updateText();
    }

    public void setCategory(String category) {
        this.category = category;
        updateText();
    }

    private void updateText() {
        Resources resources = getResources();

        String place = ParamLabels.formatLocation(getContext(), location);
        // A null or empty category falls back to the all-categories label, which is written back
        // into the field and kept for later rebuilds.
        if (TextUtils.isEmpty(category)) {
            category = resources.getString(R.string.all_categories_name);
        }
        setText(resources.getString(R.string.search_info_template, place, category));
    }

}
