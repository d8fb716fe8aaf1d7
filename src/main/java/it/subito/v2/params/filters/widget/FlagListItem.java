/*
 * A list row with a visible checkbox, where tapping anywhere on the row acts as a tap on the
 * checkbox. This toggles it and fires its checked-change listener.
 */
package it.subito.v2.params.filters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FlagListItem extends ListItem {

    public FlagListItem(Context context) {
        super(context);
    }

    public FlagListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        setOnClickListener(this::onRowClicked);
    }

    private void onRowClicked(View view) {
        checkBox.performClick();
    }

    @Override
    protected int getCheckBoxVisibility() {
        // The base class reads this during its own init, inside the constructor, so it must return
        // a constant and not depend on subclass fields.
        return VISIBLE;
    }

}
