package com.oblera.pulse.tracker.environment;

import androidx.annotation.Nullable;

/** The device's advertising id, or null when it is not to be had. */
interface AdvertisingIdProvider {

  @Nullable
  String get();
}
