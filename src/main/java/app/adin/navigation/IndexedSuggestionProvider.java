/*
 * A zero-argument function keyed by a construction-time index: 0 yields the location-not-found
 * suggestion's string resource id, 1 yields Unit, and any other index yields a serializer.
 */
package app.adin.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import it.subito.geoautocomplete.impl.NoNetworkSuggestion;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedSuggestionProvider implements Function0 {
    public final int index;

    public IndexedSuggestionProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Integer.valueOf(R.string.location_not_found_suggestion);
            case 1:
                return Unit.INSTANCE;
            default:
                // Each call builds a new kotlinx ObjectSerializer that binds the fully qualified
                // serial name to the NoNetworkSuggestion singleton with no annotations, so
                // deserializing always yields that one instance.
                return new ObjectSerializer<>("it.subito.geoautocomplete.impl.Suggestion.NoNetworkSuggestion", NoNetworkSuggestion.instance, new Annotation[0]);
        }
    }
}
