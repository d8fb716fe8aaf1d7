package it.subito.map.impl;

import com.google.android.gms.maps.GoogleMap;

import it.subito.vertical.api.Vertical;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A callback bound to one fragment and map. For each Vertical it draws the area circle through
 * MapFragment.drawAreaCircle.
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
        MapFragment.drawAreaCircle(this.mapFragment, this.googleMap, vertical);
        return Unit.INSTANCE;
    }
}
