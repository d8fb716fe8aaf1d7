package com.oblera.pulse.tracker;

import androidx.annotation.NonNull;

/**
 * GlobalPulseTracker is parent for all {@link PulseTracker}'s you create using {@link
 * PulseTrackerFactory}. It's main purpose is to hold globals transforms. Globals can be added and
 * removed here.
 */
public interface GlobalPulseTracker extends PulseTracker {

  /**
   * Adds a transform that will be used to add, remove and edit all events emitted. Combined with
   * tracker scope transform.
   *
   * @param transform the transform function to use
   */
  void addGlobalUpdate(@NonNull Transform transform);

  /**
   * Enable / disable tracking.
   *
   * @param enable true to enable tracking, false to disable
   */
  void enableTracking(boolean enable);

  /**
   * Removes a global transform
   *
   * @param transform the transform to remove
   */
  void removeGlobalUpdate(@NonNull Transform transform);

  /**
   * Clears the environment id.
   */
  void resetEnvironmentId();

  /**
   * Marks the current user as anonymous visitor.
   */
  void setUserAnonymous();

  /**
   * Configures the client with a user id.
   *
   * @param userId User Id of the new user
   */
  void setUserIdentified(@NonNull String userId);

}
