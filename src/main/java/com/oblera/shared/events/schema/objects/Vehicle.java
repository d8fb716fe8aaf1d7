package com.oblera.shared.events.schema.objects;

/** The schema's Vehicle object. */
public class Vehicle extends SchemaObjectWithType {
}
