package com.oblera.pulse.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Sends events to Pulse. Each event is built from the transforms of this tracker and its parents
 * (see {@link #update(Transform)}), then the given properties. Create one with
 * {@link PulseTrackerFactory}.
 */
public interface PulseTracker {

  /** Sends an event built from the transforms alone. */
  void track();

  /** Sends an event built from the transforms and the given properties. */
  void track(@Nullable JsonObject event);

  /** As {@link #track()}, waiting until the event is stored. */
  void trackBlocking();

  /** As {@link #track(JsonObject)}, waiting until the event is stored, or the timeout. */
  void trackBlocking(@Nullable JsonObject event, @Nullable Long timeout, @Nullable TimeUnit unit);

  /** The event that {@link #track(JsonObject)} would send. */
  @NonNull
  JsonObject build(@Nullable JsonObject properties);

  @NonNull
  PulseEnvironment getPulseEnvironment();

  /** The root tracker, that holds the global transforms. */
  @NonNull
  GlobalPulseTracker global();

  /** A child tracker that applies the given transform after this tracker's. */
  @NonNull
  PulseTracker update(@NonNull Transform update);
}
