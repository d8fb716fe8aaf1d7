/*
 * Holds a described piece of content whose identifier is set at construction and written to JSON
 * under the "@id" key.
 */
package com.oblera.spt.tracking.sdk.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Content extends SchemaObject {
    @SerializedName("@id")
    public String id;
    @Deprecated
    public String displayName;
    public String name;
    public String description;
    public String inLanguage;
    @Deprecated
    public String category;
    public String url;
    /**
     * Custom entries go under the "spt:custom" key; the map stays null unless a caller sets it.
     */
    @SerializedName("spt:custom")
    public HashMap<String, Object> customFields;

    public Content(@NonNull String id) {
        this.id = id;
    }
}
