/*
 * Keeps the most recent device location from the Google Play services fused location client in one
 * process-wide instance. On the first getInstance call it creates the client from the application
 * context. It then asks for the last known location and for balanced-power updates every 60
 * seconds, no faster than 30. Both answers are stored through InternalCallbacks. getLocation
 * returns a copy of the stored value or null, and reads and writes synchronize on the instance.
 */
package com.oblera.pulse.tracker.internal.gpservices;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.TimeUnit;

public class GPLocationProvider {

    @Nullable
    private static volatile GPLocationProvider instance = null;

    @NonNull
    private final FusedLocationProviderClient fusedLocationClient;
    @NonNull
    private final LocationRequest locationRequest;
    @NonNull
    private final InternalCallbacks internalCallbacks;
    /**
     * Null until a callback delivers a location, and reset to null by any callback that carries
     * none.
     */
    @Nullable
    private Location location;

    private GPLocationProvider(@NonNull FusedLocationProviderClient fusedLocationClient) {
        this.fusedLocationClient = fusedLocationClient;
        locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(TimeUnit.SECONDS.toMillis(60))
                .setFastestInterval(TimeUnit.SECONDS.toMillis(30));
        internalCallbacks = new InternalCallbacks();
    }

    @NonNull
    public static GPLocationProvider getInstance(@NonNull Context context) {
        GPLocationProvider result = instance;
        if (null == result) {
            synchronized (GPLocationProvider.class) {
                // Re-read under the lock so two threads racing past the first check create only
                // one instance.
                result = instance;
                if (null == result) {
                    final FusedLocationProviderClient fusedLocationProviderClient =
                            LocationServices.getFusedLocationProviderClient(context.getApplicationContext());
                    result = new GPLocationProvider(fusedLocationProviderClient);
                    result.initialize();
                    // publish only after initialization
                    instance = result;
                }
            }
        }
        return result;
    }

    private void initialize() {
        try {
            fusedLocationClient.getLastLocation().addOnSuccessListener(internalCallbacks);
            fusedLocationClient.requestLocationUpdates(locationRequest, internalCallbacks, null);
        } catch (Error | Exception error) {
            // failures of the location services are ignored
        }
    }

    @Nullable
    public synchronized Location getLocation() {
        // Returns a copy so callers cannot alter the stored Location.
        return (location != null) ? new Location(location) : null;
    }

    synchronized void setLocation(@Nullable  Location location) {
        this.location = location;
    }

    private class InternalCallbacks extends LocationCallback implements OnSuccessListener<Location> {

        @Override
        public void onSuccess(@Nullable Location location) {
            setLocation(location);
        }

        @Override
        public void onLocationResult(@Nullable LocationResult locationResult) {
            // A null result or one without a last location clears the stored value.
            final Location newLocation = locationResult != null ? locationResult.getLastLocation() : null;

            setLocation(newLocation);
        }
    }

}
