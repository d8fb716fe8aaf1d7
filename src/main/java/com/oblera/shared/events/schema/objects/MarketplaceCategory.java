package com.oblera.shared.events.schema.objects;

/** The schema's MarketplaceCategory object. */
public class MarketplaceCategory extends SchemaObjectWithType {
}
