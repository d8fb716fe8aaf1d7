/*
 * Actor holds who performed an event, serialized under the "@id" and "spt:userId" keys.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Actor extends SchemaObjectWithoutType {

    @SerializedName("@id")
    public String id;

    @SerializedName("spt:userId")
    public String sptUserId;

    public Actor(@Nullable String businessDomain, @Nullable String userId) {
        // The id is built only when both arguments are non-null; otherwise it stays null.
        if (businessDomain != null && userId != null) {
            id = buildSdrnId(businessDomain, "user", userId);
        }
    }
}
