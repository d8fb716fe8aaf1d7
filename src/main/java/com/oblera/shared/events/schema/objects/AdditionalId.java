/*
 * AdditionalId is an extra identifier with an optional component label, built with or without a
 * business domain to match the two superclass constructors.
 */
package com.oblera.shared.events.schema.objects;

public class AdditionalId extends SchemaObjectWithId {

    public String component;

    public AdditionalId(String type, String id) {
        super(type, id);
    }

    public AdditionalId(String businessDomain, String type, String id) {
        super(businessDomain, type, id);
    }
}
