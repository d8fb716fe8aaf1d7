/*
 * BaseContent adds the descriptive fields shared by most content targets on top of
 * SchemaObjectWithId: name, display name, url, language and a free-form custom map.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class BaseContent extends SchemaObjectWithId {

    /**
     * SERIALIZED FIELDS
     */
    public String name;
    public String displayName;
    public String url;
    @SerializedName("spt:custom")
    public HashMap<String, Object> customFields;
    public String inLanguage;


    /**
     * This constructor is package-private, so only classes in this package can build on it.
     */
    BaseContent(@NonNull String businessDomain, @NonNull String identifierNamespace, @NonNull String id) {
        super(businessDomain, identifierNamespace, id);
    }
}
