package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A schema object that carries its type name in "@type": the simple class name unless a subclass
 * sets another one.
 */
public abstract class SchemaObjectWithType extends SchemaObjectWithoutType {

    @SerializedName("@type")
    public String atType;

    public SchemaObjectWithType() {
        this.atType = getClass().getSimpleName();
    }
}
