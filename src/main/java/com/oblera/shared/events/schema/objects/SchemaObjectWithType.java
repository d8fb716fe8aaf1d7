package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A schema object that names its type in "@type": by default the simple name of its class (the
 * label that SDKGson registers it under).
 */
public abstract class SchemaObjectWithType extends SchemaObjectWithoutType {

    @SerializedName("@type")
    public String atType;

    protected SchemaObjectWithType() {
        atType = getClass().getSimpleName();
    }
}
