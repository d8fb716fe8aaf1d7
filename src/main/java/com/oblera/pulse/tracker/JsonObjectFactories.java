/*
 * Turns a PulseEnvironment into the Gson objects nested in each event, making a new JsonObject on
 * every call. Only createGeoCoordinates can return null. Optional fields, productTag,
 * advertisingId and accuracy, are left out rather than written empty.
 */
package com.oblera.pulse.tracker;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.environment.DeviceProperties;
import com.oblera.pulse.tracker.environment.ProviderProperties;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.environment.TrackerProperties;
import com.oblera.pulse.tracker.internal.utils.ObleraUtils;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

/**
 * Builds the parts that every event carries (provider, actor, device, tracker, location) from the
 * environment. The device's environment id and the actor's id are placeholders ("0") that the
 * dispatcher fills from the current identity before sending.
 */
public final class JsonObjectFactories {

  private JsonObjectFactories() {
  }

  @NonNull
  public static JsonObject createProvider(@NonNull PulseEnvironment environment) {
    ProviderProperties provider = environment.getProviderProperties();
    JsonObject json = new JsonObject();
    json.addProperty("@type", "Organization");
    // The @id combines the environment's organization, which is its client id, with the provider
    // id through formatClientId.
    json.addProperty("@id", ObleraUtils.formatClientId(environment.getOrganization(), provider.getId()));
    json.addProperty("product", provider.getProduct());
    json.addProperty("productType", provider.getProductType());
    // productTag is written only when TextUtils reports it non-empty; the other provider fields
    // are always added.
    if (!TextUtils.isEmpty(provider.getProductTag())) {
      json.addProperty("productTag", provider.getProductTag());
    }
    return json;
  }

  @NonNull
  public static JsonObject createActor() {
    JsonObject json = new JsonObject();
    json.addProperty("@id", "0");
    return json;
  }

  @NonNull
  public static JsonObject createDevice(@NonNull PulseEnvironment environment) {
    DeviceProperties device = environment.getDeviceProperties();
    JsonObject json = new JsonObject();
    json.addProperty("@type", "Device");
    json.addProperty("environmentId", "0");
    json.addProperty("jweIds", "0");
    json.addProperty("deviceType", device.getType());
    json.addProperty("osType", device.getOsType());
    json.addProperty("osVersion", device.getOsVersion());
    json.addProperty("manufacturer", device.getManufacturer());
    json.addProperty("model", device.getModel());
    json.addProperty("screenSize", device.getDefaultDisplaySizePixels());
    json.addProperty("userAgent", device.getUserAgent());
    // Follows the JVM default locale at call time, as a language tag such as en-US, rather than
    // anything held in DeviceProperties.
    json.addProperty("acceptLanguage", java.util.Locale.getDefault().toLanguageTag());
    // Read from the environment's provider on each call; null leaves advertisingId out of the
    // device object.
    String advertisingId = environment.getAdvertisingId();
    if (advertisingId != null) {
      json.addProperty("advertisingId", advertisingId);
    }
    return json;
  }

  @NonNull
  public static JsonObject createTracker(@NonNull PulseEnvironment environment) {
    TrackerProperties tracker = environment.getTrackerProperties();
    JsonObject json = new JsonObject();
    // Both values come from the SDK's TrackerProperties constant, which is the same for every
    // environment.
    json.addProperty("type", tracker.getName());
    json.addProperty("version", tracker.getVersionName());
    return json;
  }

  /** The device's last known coordinates; null when there is no location. */
  @Nullable
  public static JsonObject createGeoCoordinates(@NonNull PulseEnvironment environment) {
    // The provider is asked afresh on each call. No location gives no geo object at all rather
    // than an empty one.
    Location location = environment.getLocation();
    if (location == null) {
      return null;
    }
    JsonObject json = new JsonObject();
    json.addProperty("@type", "GeoCoordinates");
    json.addProperty("latitude", location.getLatitude());
    json.addProperty("longitude", location.getLongitude());
    // Without an accuracy the object holds just @type, latitude and longitude.
    if (location.hasAccuracy()) {
      json.addProperty("accuracy", location.getAccuracy());
    }
    return json;
  }
}
