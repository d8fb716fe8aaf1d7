/*
 * Confirmation is an event target under namespace "confirmation" that can carry the confirmed
 * BusinessTransaction and the items involved.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

import java.util.List;

public class Confirmation extends BaseContent implements Target {

    public BusinessTransaction transaction;
    public List<SchemaObjectWithType> items;

    public Confirmation(@NonNull String businessDomain, @NonNull String id) {
        super(businessDomain, "confirmation", id);
    }

}
