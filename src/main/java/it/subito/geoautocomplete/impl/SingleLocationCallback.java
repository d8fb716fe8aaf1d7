/*
 * Adapts the fused location callback to an RxJava single emitter. The first result batch ends the
 * request and either succeeds with the batch's last location or fails.
 */
package it.subito.geoautocomplete.impl;

import android.location.Location;

import androidx.annotation.NonNull;

import app.logging.Logs;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import io.reactivex.SingleEmitter;

// Emits the first location received, then stops the updates.
final class SingleLocationCallback extends LocationCallback {
    final FusedLocationProviderClient $locationClient;
    final SingleEmitter $this_singleLocation;

    SingleLocationCallback(FusedLocationProviderClient fusedLocationProviderClient, SingleEmitter emitter) {
        this.$locationClient = fusedLocationProviderClient;
        this.$this_singleLocation = emitter;
    }

    @Override
    public final void onLocationResult(@NonNull LocationResult locationResult) {
        // Unregistering comes first, so it happens whether the result then succeeds or fails, and
        // no further batches are requested.
        this.$locationClient.removeLocationUpdates(this);
        Location lastLocation = locationResult.getLastLocation();
        SingleEmitter emitter = this.$this_singleLocation;
        // A batch without a last location is logged through Logs.forest and then sent to the
        // emitter as a NullPointerException instead of a value.
        if (lastLocation == null) {
            NullPointerException exception = new NullPointerException("lastLocation is null!!!");
            Logs.forest.logError(exception);
            emitter.onError(exception);
        } else {
            emitter.onSuccess(LocationService.Coordinates.of(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
    }
}
