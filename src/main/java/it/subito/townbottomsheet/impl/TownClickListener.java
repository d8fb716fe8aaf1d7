package it.subito.townbottomsheet.impl;

import android.view.View;

import app.ui.chip.CallbackAdapter;
import autocomplete.model.AutocompleteTownItem;

public final class TownClickListener implements View.OnClickListener {

    public final CallbackAdapter onSelect;
    public final AutocompleteTownItem item;

    public TownClickListener(CallbackAdapter callbackAdapter, AutocompleteTownItem autocompleteTownItem) {
        this.onSelect = callbackAdapter;
        this.item = autocompleteTownItem;
    }

    @Override
    public final void onClick(View view) {
        CallbackAdapter callbackAdapter = this.onSelect;
        // A null callback makes the click do nothing. Otherwise the item fixed at construction is
        // passed.
        if (callbackAdapter != null) {
            callbackAdapter.invoke(this.item);
        }
    }
}
