/*
 * An organization identified only by an id written under "@id".
 */
package com.oblera.spt.tracking.sdk.schema.objects;

import com.google.gson.annotations.SerializedName;

public class Organization extends SchemaObject {
    @SerializedName("@id")
    public String id;
}
