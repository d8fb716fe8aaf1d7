package com.oblera.pulse.tracker.environment;

import android.location.Location;

import androidx.annotation.Nullable;

/** The device's last known location, or null. */
interface LocationProvider {

  @Nullable
  Location get();
}
