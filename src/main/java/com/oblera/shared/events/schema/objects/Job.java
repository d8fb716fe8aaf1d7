package com.oblera.shared.events.schema.objects;

/** The schema's Job object. */
public class Job extends SchemaObjectWithType {
}
