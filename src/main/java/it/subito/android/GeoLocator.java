/*
 * Tracks the device position from the network location provider. It pushes the position to
 * AppConfig the first time it is known and after each move of more than 15 km. The constructor
 * seeds lastLocation from the provider's cached fix. requestUpdates replays that fix and registers
 * this listener, and stopUpdates unregisters it.
 */
package it.subito.android;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.format.DateUtils;

import it.subito.confs.AppConfig;

public class GeoLocator implements LocationListener {

    private LocationManager locationManager;
    private Location lastLocation;
    private Location lastReportedLocation;

    public GeoLocator(Context context) {
        locationManager = ((LocationManager) context.getSystemService(
                Context.LOCATION_SERVICE));
        lastLocation = locationManager.getLastKnownLocation(
                LocationManager.NETWORK_PROVIDER);
    }

    public void requestUpdates() {
        // Replays the cached fix first; onLocationChanged ignores a null one.
        onLocationChanged(lastLocation);

        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if (lastLocation == null) {
                // No fix yet: ask for updates every 1 ms and 1 m so that a first fix arrives
                // quickly.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 1, this);
            }
            else {
                // Once a fix exists, poll at most every 15 minutes and only after 15000 m of
                // movement.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        15 * DateUtils.MINUTE_IN_MILLIS,
                        15000,
                        this);
            }
        }
    }

    public void stopUpdates() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }

        // On the first fix, the fast registration is swapped for the slow one. The nested
        // requestUpdates replays this fix through the else branch, which already makes the
        // reporting decision, so the check below sees a distance of 0.
        if (lastLocation == null) {
            stopUpdates();
            lastLocation = location;
            requestUpdates();
        }
        else {
            lastLocation = location;
        }

        if (lastReportedLocation == null) {
            AppConfig.getInstance().setLocation(location);
            lastReportedLocation = location;
        }
        else if (lastReportedLocation.distanceTo(location) > 15000) {
            AppConfig.getInstance().setLocation(location);
            lastReportedLocation = location;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

}
