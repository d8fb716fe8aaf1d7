package it.subito.map.impl;

import com.google.android.gms.maps.GoogleMap;

import it.subito.vertical.api.Vertical;

import kotlin.jvm.functions.Function1;

/**
 * A callback bound to one fragment and map. For each Vertical it forwards to
 * MapFragment.showVerticalOnMap and returns that result.
 */
public final class MapMarkerFunction implements Function1 {

    public final MapFragment mapFragment;

    public final GoogleMap googleMap;

    public MapMarkerFunction(MapFragment mapFragment, GoogleMap googleMap) {
        this.mapFragment = mapFragment;
        this.googleMap = googleMap;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a Vertical throws ClassCastException.
        Vertical vertical = (Vertical) obj;
        return MapFragment.showVerticalOnMap(this.mapFragment, this.googleMap, vertical);
    }
}
