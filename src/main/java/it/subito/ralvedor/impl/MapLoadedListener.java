/*
 * When the Google map reports it has finished loading, runs the stored RalveDorRetry. That in turn
 * shows the radius on the fragment, using the center and position it holds.
 */
package it.subito.ralvedor.impl;

import com.google.android.gms.maps.GoogleMap;

import reflect.Property;

public final class MapLoadedListener implements GoogleMap.OnMapLoadedCallback {
    public final RalveDorRetry callback;

    public MapLoadedListener(RalveDorRetry ralveDorRetry) {
        this.callback = ralveDorRetry;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
    public final void onMapLoaded() {
        Property<Object>[] properties = RalveDorFragment.delegatedProperties;
        this.callback.invoke();
    }
}
