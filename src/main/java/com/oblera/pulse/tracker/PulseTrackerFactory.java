package com.oblera.pulse.tracker;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.Engine;

/**
 * PulseTrackerFactory is only interface for creating {@link PulseTracker}s. Call
 * {@link #createWithDefaults(PulseEnvironment)} to create {@link PulseTracker} that will insert
 * generic properties into every tracked event.
 * <p>
 * If you want to configure default properties yourself create {@link PulseTracker} using {@link #create(PulseEnvironment, Transform)}.
 * Using this method, no other properties will be set by default
 */
public final class PulseTrackerFactory {

  /**
   * Creates a base {@link PulseTracker}
   *
   * @param pulseEnvironment PulseEnvironment for the produced tracker
   *
   * @return a new PulseTracker instance
   */
  @NonNull
  public static PulseTracker create(@NonNull PulseEnvironment pulseEnvironment) {
    // Returns a root tracker: it has no parent and no transform of its own, and global() returns
    // the tracker itself.
    Engine engine = Engine.getInstance(pulseEnvironment);
    return new PulseTrackerImpl(pulseEnvironment, engine);
  }

  /**
   * Creates a {@link PulseTracker} with initial transform.
   *
   * @param pulseEnvironment PulseEnvironment for the produced tracker
   * @param initial          the initial transform to use for the new {@link PulseTracker} instance
   *
   * @return a new PulseTracker instance
   */
  @NonNull
  public static PulseTracker create(@NonNull PulseEnvironment pulseEnvironment,
      @NonNull Transform initial) {
    // update() does not change the root. It returns a child tracker, so the caller gets the child
    // and the root is reachable only through global().
    return create(pulseEnvironment).update(initial);
  }

  /**
   * Creates a {@link PulseTracker} that will contains generic properties into events tracked.
   *
   * @param pulseEnvironment PulseEnvironment for the produced tracker
   *
   * @return a new PulseTracker instance with generic properties
   */
  @NonNull
  public static PulseTracker createWithDefaults(@NonNull PulseEnvironment pulseEnvironment) {
    // Later update() calls stack on top of the generic properties, so their transforms run after
    // it and can overwrite its fields.
    return create(pulseEnvironment, new GenericTrackerEventProperties());
  }

  /**
   * Static factory only.
   */
  private PulseTrackerFactory() {
  }

}
