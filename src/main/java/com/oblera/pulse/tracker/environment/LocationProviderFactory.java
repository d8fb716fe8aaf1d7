/*
 * Wraps the shared Google Play services location provider in a LocationProvider. If obtaining the
 * instance throws anything, including Errors, it returns a provider whose get() always returns
 * null.
 */
package com.oblera.pulse.tracker.environment;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.gpservices.GPLocationProvider;

class LocationProviderFactory {

  static LocationProvider create(@NonNull Context context) {
    try {
      final GPLocationProvider provider = GPLocationProvider.getInstance(context);
      return new LocationProvider() {
        @Nullable
        @Override
        public Location get() {
          // The location is requested from the shared instance on each get() call, not captured
          // when the wrapper is created.
          return provider.getLocation();
        }
      };
    } catch (Throwable e) {
      return new LocationProvider() {
        @Nullable
        @Override
        public Location get() {
          return null;
        }
      };
    }
  }

}
