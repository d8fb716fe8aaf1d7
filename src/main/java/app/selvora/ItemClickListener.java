/*
 * Click listener that hands its stored filter row item to the CallbackAdapter on every click,
 * ignoring which view was clicked.
 */
package app.selvora;

import android.view.View;

import ads.labels.FilterOptionFiltersRowItem;
import app.ui.chip.CallbackAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final CallbackAdapter handler;
    public final FilterOptionFiltersRowItem item;

    public ItemClickListener(FilterOptionFiltersRowItem item, CallbackAdapter handler) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The same item instance is passed on each click; the view argument is discarded.
        this.handler.invoke(this.item);
    }
}
