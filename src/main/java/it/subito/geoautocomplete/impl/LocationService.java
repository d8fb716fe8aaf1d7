/*
 * Turns Google Play services location calls into RxJava Singles. getCurrentLocation creates a
 * Single that calls observeLocation for each subscription. observeLocation registers a
 * SingleLocationCallback for repeated high-accuracy updates on the main looper, and that callback
 * delivers the first fix as Coordinates and stops the updates. checkSettings separately asks the
 * settings client whether the device settings satisfy the same request and reports the outcome to
 * its emitter. The Application is the only stored state.
 */
package it.subito.geoautocomplete.impl;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import com.google.android.gms.common.api.ApiException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public final class LocationService {
    private final Application application;

    public LocationService(Application application2) {
        this.application = application2;
    }

    public static void observeLocation(LocationService locationService, SingleEmitter emitter) {
        // The fused provider client is fetched from the Application on every call rather than kept
        // in a field.
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(locationService.application);
        LocationCallback callback = new SingleLocationCallback(fusedLocationProviderClient, emitter);
        // Disposing the Single unregisters the callback, which stops the updates when the
        // subscriber leaves before any fix arrives.
        emitter.setCancellable(() -> fusedLocationProviderClient.removeLocationUpdates(callback));
        // High accuracy, every 10 s, at most every 5 s
        fusedLocationProviderClient.requestLocationUpdates(new LocationRequest.Builder(100, 10000L)
                .setMinUpdateIntervalMillis(5000L).build(), callback, Looper.getMainLooper());
    }

    public static void checkSettings(LocationService locationService, SingleEmitter emitter) {
        // These are the same request parameters as in observeLocation, so the two need to change
        // together.
        LocationRequest locationRequest = new LocationRequest.Builder(100, 10000L).setMinUpdateIntervalMillis(5000L).build();
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        LocationServices.getSettingsClient(locationService.application).checkLocationSettings(settingsRequest).addOnCompleteListener(task -> {
            // A failed check reaches onError with the ApiException that says what to resolve.
            try {
                emitter.onSuccess(task.getResult(ApiException.class));
            } catch (ApiException exception) {
                emitter.onError(exception);
            }
        });
    }

    /**
     * The first position the fused provider reports.
     */
    public Single<Coordinates> getCurrentLocation() {
        // Nothing happens until subscription, and each subscription starts its own update request.
        return Single.create(emitter -> observeLocation(this, emitter));
    }

    /**
     * Unchecked exception that carries only a message.
     */
    public static class LocationSettingsLaunchedException extends RuntimeException {
        public LocationSettingsLaunchedException(String message) {
            super(message);
        }
    }

    /**
     * Immutable latitude and longitude pair. The private constructor leaves the static of method
     * as the only way to build one outside the class.
     */
    public static final class Coordinates {
        public final double latitude;
        public final double longitude;

        private Coordinates(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public static Coordinates of(double latitude, double longitude) {
            return new Coordinates(latitude, longitude);
        }
    }
}
