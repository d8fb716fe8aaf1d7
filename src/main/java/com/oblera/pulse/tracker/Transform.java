package com.oblera.pulse.tracker;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

/**
 * Adds, removes or edits the fields of an event before a {@link PulseTracker} sends it. It may
 * change the given object and return it, or return another.
 */
public interface Transform {

  @NonNull
  JsonObject apply(@NonNull JsonObject event, @NonNull PulseEnvironment environment);
}
