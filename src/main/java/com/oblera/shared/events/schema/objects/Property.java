package com.oblera.shared.events.schema.objects;

/** The schema's Property object. */
public class Property extends SchemaObjectWithType {
}
