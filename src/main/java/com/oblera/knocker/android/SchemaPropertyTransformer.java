/*
 * Implements a Pulse Transform that writes a fixed schema URL into the event's "schema" property
 * and returns the same JsonObject. The constructor is private, so the only instances come from the
 * two factory methods. One method picks the engagement schema, which is used for read and
 * dismissed events. The other picks the view schema, which is used for received events.
 */
package com.oblera.knocker.android;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.Transform;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

public class SchemaPropertyTransformer implements Transform {

    static final String ENGAGEMENT_SCHEMA = "http://schema.oblera.com/events/engagement-event.json/210.json#";
    static final String VIEW_SCHEMA = "http://schema.oblera.com/events/engagement-event.json/184.json#";

    private final String schema;

    private SchemaPropertyTransformer(String schema) {
        this.schema = schema;
    }

    static SchemaPropertyTransformer createEngagementSchema() {
        return new SchemaPropertyTransformer(ENGAGEMENT_SCHEMA);
    }

    static SchemaPropertyTransformer createTrackingSchema() {
        return new SchemaPropertyTransformer(VIEW_SCHEMA);
    }

    @NonNull
    @Override
    public JsonObject apply(@NonNull JsonObject data, @NonNull PulseEnvironment pulseEnvironment) {
        // Overwrites any existing schema property and changes the passed object in place rather
        // than copying it.
        data.addProperty("schema", schema);
        return data;
    }

}
