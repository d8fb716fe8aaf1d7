package com.oblera.shared.events.schema.objects;

/** The schema's TypedContent object. */
public class TypedContent extends SchemaObjectWithType {
}
