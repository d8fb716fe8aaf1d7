/*
 * Fills a tracking event with standard properties drawn from the PulseEnvironment: deploy stage
 * and tag, provider, actor, device, tracker and an optional location, plus a fixed "@id" of "0"
 * and the current time as creationDate. It mutates the JsonObject it is given and returns that
 * same object, replacing any of these keys already present.
 */
package com.oblera.pulse.tracker;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

import java.util.Date;

class  GenericTrackerEventProperties implements Transform {

  @NonNull
  @Override
  public JsonObject apply(@NonNull JsonObject event, @NonNull PulseEnvironment environment) {
    String deployStage = environment.getDeployStage();
    // The stage is written only when it is non-null and not "pro"; a null stage or "pro" leaves
    // the key out entirely.
    if (deployStage != null && !"pro".equals(deployStage)) {
      event.addProperty("deployStage", deployStage);
    }

    String deployTag = environment.getDeployTag();
    if (deployTag != null) {
      event.addProperty("deployTag", deployTag);
    }

    event.add("provider", JsonObjectFactories.createProvider(environment));

    event.addProperty("@id", "0");
    event.add("actor", JsonObjectFactories.createActor());
    // The timestamp is taken each time apply runs, which is each time an event is built, not when
    // the tracker is created.
    event.addProperty("creationDate", Helpers.formatDate(new Date()));

    event.add("device", JsonObjectFactories.createDevice(environment));
    event.add("tracker", JsonObjectFactories.createTracker(environment));

    JsonObject coordinates = JsonObjectFactories.createGeoCoordinates(environment);
    // The location key is omitted rather than set to null when no coordinates are available.
    if (coordinates != null) {
      event.add("location", coordinates);
    }

    return event;
  }

}
