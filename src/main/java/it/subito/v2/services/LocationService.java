/*
 * Holds the system location manager, fetched once from the given context when constructed.
 */
package it.subito.v2.services;

import android.content.Context;
import android.location.LocationManager;

public class LocationService {

    private final LocationManager locationManager;

    public LocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
