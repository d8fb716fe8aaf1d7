/*
 * Base for schema objects: each gets an "@type" equal to its runtime class's simple name, and all
 * share one Gson for serializing and parsing.
 */
package com.oblera.spt.tracking.sdk.schema.objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.oblera.spt.tracking.sdk.SDKGson;
import com.oblera.spt.tracking.sdk.log.SPTLog;

public abstract class SchemaObject {
    private static final String TAG = SchemaObject.class.getName();
    protected static final Gson GSON = SDKGson.createDBGson();

    @SerializedName("@type")
    public String atType;

    public SchemaObject() {
        // Uses the runtime class, so a Notification gets "Notification", not "Content".
        this.atType = this.getClass().getSimpleName();
    }

    /**
     * Parses against the abstract base type; malformed JSON is logged together with the input
     * text, and null is returned.
     */
    public static SchemaObject deserialize(String schemaString) {
        SchemaObject schemaObject = null;
        try {
            schemaObject = GSON.fromJson(schemaString, new TypeToken<SchemaObject>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            SPTLog.d(TAG, "Unable to deserialize SchemaObject:" + schemaString);
        }
        return schemaObject;
    }

    public String serialize() {
        return GSON.toJson(this);
    }
}
