package com.oblera.shared.events.schema.objects;

/** The schema's Discount object. */
public class Discount extends SchemaObjectWithType {
}
