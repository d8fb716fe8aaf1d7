/*
 * Chooses where advertising ids come from. It uses a provider backed by Google Play services
 * unless skipping is requested or creating that provider throws; in either of those cases it
 * returns a provider whose get() always returns null.
 */
package com.oblera.pulse.tracker.environment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.gpservices.GPAdvertisingIdProvider;

class AdvertisingIdProviderFactory {

  static AdvertisingIdProvider create(@NonNull Context context, final boolean skipAdvertisingId) {

    if (!skipAdvertisingId) {
      // Catching Throwable covers Errors such as NoClassDefFoundError as well as exceptions, so
      // any failure while constructing the provider falls back to the null provider.
      try {
        final GPAdvertisingIdProvider provider = new GPAdvertisingIdProvider(context);
        return new AdvertisingIdProvider() {
          @Nullable
          @Override
          public String get() {
            // retrieveAdvertisingId is called on every get(), not once at creation.
            return provider.retrieveAdvertisingId();
          }
        };
      } catch (Throwable e) {
        return new NullAdvertisingIdProvider();
      }
    } else {
      return new NullAdvertisingIdProvider();
    }
  }

  private static class NullAdvertisingIdProvider implements AdvertisingIdProvider {

    @Nullable
    @Override
    public String get() {
      return null;
    }
  }

}
