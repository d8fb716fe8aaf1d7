/*
 * Click listener that hands one fixed town item to a selection callback whenever its view is
 * clicked.
 */
package it.subito.townbottomsheet.impl;

import android.view.View;

import autocomplete.model.AutocompleteTownItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TownClickListener implements View.OnClickListener {

    /**
     * May be null; the click then does nothing.
     */
    public final Function1<? super AutocompleteTownItem, Unit> onSelect;
    public final AutocompleteTownItem item;

    public TownClickListener(Function1<? super AutocompleteTownItem, Unit> callbackAdapter, AutocompleteTownItem autocompleteTownItem) {
        this.onSelect = callbackAdapter;
        this.item = autocompleteTownItem;
    }

    @Override
    public final void onClick(View view) {
        Function1<? super AutocompleteTownItem, Unit> callbackAdapter = this.onSelect;
        // Checking for null here turns a click with no callback into a no-op instead of a
        // NullPointerException.
        if (callbackAdapter != null) {
            callbackAdapter.invoke(this.item);
        }
    }
}
