/*
 * Carries a position as text fields, filled from an SDKLocation or parsed from JSON.
 */
package com.oblera.spt.tracking.sdk.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.models.SDKLocation;

public class GeoCoordinates extends SchemaObject {
    public String longitude;
    public String latitude;
    public String accuracy;
    public String elevation;
    public String method;
    @Deprecated
    public String timestamp;

    /**
     * Copies only longitude, latitude, accuracy and the deprecated timestamp; elevation and method
     * stay null. Double.toString gives forms such as "59.91" or, for tiny values, "1.0E-4".
     */
    public static GeoCoordinates createFromLocation(@NonNull SDKLocation location) {
        GeoCoordinates geoCoordinates = new GeoCoordinates();
        geoCoordinates.longitude = Double.toString(location.getLongitude());
        geoCoordinates.latitude = Double.toString(location.getLatitude());
        geoCoordinates.accuracy = Float.toString(location.getAccuracy());
        // The location time is written as a plain number string, for example 1000 becomes "1000".
        geoCoordinates.timestamp = Long.toString(location.getTime());
        return geoCoordinates;
    }

    /**
     * Malformed JSON is logged at debug level and null is returned, so callers must check for
     * null.
     */
    public static GeoCoordinates deserialize(String geoCoordinatesString) {
        GeoCoordinates geoCoordinates = null;
        try {
            geoCoordinates = GSON.fromJson(geoCoordinatesString, GeoCoordinates.class);
        } catch (JsonSyntaxException e) {
            SPTLog.d(GeoCoordinates.class.getSimpleName(), "Unable to deserialize GeoCoordinates");
        }
        return geoCoordinates;
    }
}
