package com.oblera.shared.events.schema.objects;

/** The schema's Location object. */
public class Location extends SchemaObjectWithType {
}
