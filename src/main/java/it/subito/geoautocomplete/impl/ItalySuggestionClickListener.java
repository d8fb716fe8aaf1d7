/*
 * When the row is clicked, passes the ItalySuggestion bound to its view holder to the given
 * function. The suggestion is looked up at click time rather than at construction.
 */
package it.subito.geoautocomplete.impl;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItalySuggestionClickListener implements View.OnClickListener {
    public final ItalySuggestionViewHolder holder;
    public final Function1<ItalySuggestion, Unit> callback;

    public ItalySuggestionClickListener(ItalySuggestionViewHolder italySuggestionViewHolder, Function1<ItalySuggestion, Unit> italySuggestionFunction) {
        this.holder = italySuggestionViewHolder;
        this.callback = italySuggestionFunction;
    }

    @Override
    public final void onClick(View view) {
        ItalySuggestion suggestion = this.holder.getSuggestion();
        // Clicks made while the holder has no suggestion are ignored.
        if (suggestion != null) {
            this.callback.invoke(suggestion);
        }
    }
}
