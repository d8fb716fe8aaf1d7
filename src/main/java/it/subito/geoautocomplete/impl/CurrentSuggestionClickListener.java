/*
 * Click listener for a current-location suggestion row. On each click it asks its view holder for
 * the bound suggestion and passes it to the callback.
 */
package it.subito.geoautocomplete.impl;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CurrentSuggestionClickListener implements View.OnClickListener {
    public final CurrentSuggestionViewHolder holder;
    public final Function1<CurrentSuggestion, Unit> callback;

    public CurrentSuggestionClickListener(CurrentSuggestionViewHolder currentSuggestionViewHolder, Function1<CurrentSuggestion, Unit> adinValueListDispatchFunction) {
        this.holder = currentSuggestionViewHolder;
        this.callback = adinValueListDispatchFunction;
    }

    @Override
    public final void onClick(View view) {
        CurrentSuggestion suggestion = this.holder.getSuggestion();
        // When the holder reports no suggestion (null), the click is dropped and the callback is
        // not called.
        if (suggestion != null) {
            this.callback.invoke(suggestion);
        }
    }
}
