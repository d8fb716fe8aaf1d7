/*
 * Builds tracking events along a chain of trackers that share one Engine and posts them as JSON
 * strings. The root tracker has no parent or transform. update() creates a child that holds its
 * parent and one transform, and every tracker's global field points at the root. To build an
 * event, the chain is walked up to the root, which starts from an empty JsonObject. Each
 * ancestor's transform is then applied in root-to-leaf order, then the engine's global transform
 * step, then the leaf's own transform, and finally the caller's properties. The global-setting
 * methods delegate to the shared Engine.
 */
package com.oblera.pulse.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.Engine;

import java.util.Map;
import java.util.concurrent.TimeUnit;

class PulseTrackerImpl implements GlobalPulseTracker {

  /**
   * Always refers to the root: the root constructor sets it to itself and each child copies its
   * parent's value.
   */
  @NonNull
  private final GlobalPulseTracker global;
  @NonNull
  private final PulseEnvironment pulseEnvironment;
  @NonNull
  private final Engine engine;
  /**
   * Null only on the root, which is also the only tracker whose transform is null.
   */
  @Nullable
  private final PulseTrackerImpl parent;
  @Nullable
  private final Transform transform;

  /**
   * Root constructor: with no parent and no transform, this tracker contributes an empty
   * JsonObject as the start of every event built through its chain.
   */
  PulseTrackerImpl(@NonNull PulseEnvironment pulseEnvironment, @NonNull Engine engine) {
    this.pulseEnvironment = pulseEnvironment;
    this.engine = engine;
    parent = null;
    global = this;
    transform = null;
  }

  @Override
  public void track() {
    // The cast selects the JsonObject overload; with a null event, only the chain's transforms
    // supply content.
    track((JsonObject) null);
  }

  @Override
  public void trackBlocking() {
    // Null timeout and unit are passed through unchanged, so how long to wait is decided by
    // Engine.postEventBlocking.
    trackBlocking((JsonObject) null, (Long) null, (TimeUnit) null);
  }

  @Override
  public void track(@Nullable JsonObject event) {
    JsonObject object = buildEvent(event, false);
    // The event is serialized to a string here, so later changes to the JsonObject do not affect
    // what was posted.
    engine.postEvent(object.toString());
  }

  @Override
  public void trackBlocking(@Nullable JsonObject event, @Nullable Long timeout,
      @Nullable TimeUnit unit) {
    JsonObject object = buildEvent(event, false);
    engine.postEventBlocking(object.toString(), timeout, unit);
  }

  /**
   * Child constructor used by update(). It shares the parent's environment, engine and root, so
   * every tracker in a chain posts through the same engine.
   */
  private PulseTrackerImpl(@NonNull PulseEnvironment pulseEnvironment, @NonNull Engine engine,
      @NonNull PulseTrackerImpl parent, @NonNull Transform transform) {
    this.pulseEnvironment = pulseEnvironment;
    this.engine = engine;
    this.global = parent.global;
    this.parent = parent;
    this.transform = transform;
  }

  @NonNull
  private JsonObject applyTransform(@NonNull JsonObject object) {
    return transform != null ? transform.apply(object, pulseEnvironment) : object;
  }

  @NonNull
  private JsonObject buildEvent(@Nullable JsonObject properties, boolean fromParent) {
    JsonObject object = getEventFromParent();
    // Only the tracker where the build started applies the global step, because ancestors are
    // called with fromParent true. For a chain root → A → B, tracking on B runs A's transform,
    // then the global step, then B's transform, then merges the properties.
    if (!fromParent) {
      object = engine.applyGlobalTransform(object);
    }
    object = applyTransform(object);
    if (properties != null) {
      object = mergeProperties(object, properties);
    }
    return object;
  }

  @NonNull
  private JsonObject getEventFromParent() {
    return parent != null ? parent.buildEvent(null, true) : new JsonObject();
  }

  @NonNull
  private JsonObject mergeProperties(@NonNull JsonObject object,
      @NonNull JsonObject propertiesToMerge) {
    // Properties are merged after all transforms, and add replaces an existing member, so a
    // caller-supplied key overrides the same key set by any transform.
    for (Map.Entry<String, JsonElement> entry : propertiesToMerge.entrySet()) {
      object.add(entry.getKey(), entry.getValue());
    }
    return object;
  }

  @Override
  public void addGlobalUpdate(@NonNull Transform update) {
    engine.addGlobalTransform(update);
  }

  @VisibleForTesting
  @NonNull
  @Override
  public JsonObject build(@Nullable JsonObject properties) {
    // Takes the same path as track() but returns the finished object instead of posting it.
    return buildEvent(properties, false);
  }

  @Override
  public void enableTracking(boolean enable) {
    engine.setTracking(enable);
  }

  @NonNull
  @Override
  public PulseEnvironment getPulseEnvironment() {
    return pulseEnvironment;
  }

  @NonNull
  @Override
  public GlobalPulseTracker global() {
    return global;
  }

  @Override
  public void removeGlobalUpdate(@NonNull Transform update) {
    engine.removeGlobalTransform(update);
  }

  @Override
  public void resetEnvironmentId() {
    engine.resetEnvironmentId();
  }

  @VisibleForTesting
  public void retryNetworkOperations() {
    engine.retryNetworkOperations();
  }

  @Override
  public void setUserAnonymous() {
    engine.setUserAnonymous();
  }

  @Override
  public void setUserIdentified(@NonNull String userId) {
    engine.setUserIdentified(userId);
  }

  @NonNull
  @Override
  public PulseTracker update(@NonNull Transform update) {
    // Returns a new child and leaves this tracker unchanged, so transforms accumulate only along
    // the chain and an existing tracker keeps its own behaviour.
    return new PulseTrackerImpl(pulseEnvironment, engine, this, update);
  }

}
