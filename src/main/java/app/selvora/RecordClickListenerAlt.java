/*
 * Click listener that forwards its stored URI filter row item to the CallbackAdapter on every
 * click, behaving identically to RecordClickListener.
 */
package app.selvora;

import android.view.View;

import ads.labels.UriOptionFiltersRowItem;
import app.ui.chip.CallbackAdapter;

public final class RecordClickListenerAlt implements View.OnClickListener {
    public final CallbackAdapter handler;
    public final UriOptionFiltersRowItem item;

    public RecordClickListenerAlt(UriOptionFiltersRowItem item, CallbackAdapter handler) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the captured item reaches the handler.
        this.handler.invoke(this.item);
    }
}
