package com.oblera.shared.events.schema.objects;

/**
 * Where an object is: a postal address or coordinates.
 */
public class Location extends SchemaObjectWithType {
}
