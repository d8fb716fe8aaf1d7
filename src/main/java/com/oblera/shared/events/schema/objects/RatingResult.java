package com.oblera.shared.events.schema.objects;

/** The schema's RatingResult object. */
public class RatingResult extends SchemaObjectWithType {
}
