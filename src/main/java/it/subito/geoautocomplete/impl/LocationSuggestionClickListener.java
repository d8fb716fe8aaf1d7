/*
 * Relays row clicks to a LocationSuggestion callback. On each click it fetches whatever suggestion
 * the view holder reports at that moment and invokes the callback with it.
 */
package it.subito.geoautocomplete.impl;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationSuggestionClickListener implements View.OnClickListener {
    public final LocationSuggestionViewHolder holder;
    public final Function1<LocationSuggestion, Unit> callback;

    public LocationSuggestionClickListener(LocationSuggestionViewHolder locationSuggestionViewHolder, Function1<LocationSuggestion, Unit> captureLambda) {
        this.holder = locationSuggestionViewHolder;
        this.callback = captureLambda;
    }

    @Override
    public final void onClick(View view) {
        LocationSuggestion suggestion = this.holder.getSuggestion();
        // Without a suggestion the callback is skipped, so it never receives null.
        if (suggestion != null) {
            this.callback.invoke(suggestion);
        }
    }
}
