/*
 * A list row that applies TextViewStyles to its value text after the base row is built. Because
 * init runs from the ListItem constructor, the style is already in place when construction
 * returns.
 */
package it.subito.v2.params.filters.widget;

import android.content.Context;
import android.util.AttributeSet;

import it.subito.common.ui.widget.TextViewStyles;

public class LocationListItem extends ListItem {

    public LocationListItem(Context context) {
        super(context);
    }

    public LocationListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        TextViewStyles.applyStyle(text);
    }
}
