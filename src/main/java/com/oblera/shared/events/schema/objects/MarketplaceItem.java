package com.oblera.shared.events.schema.objects;

/** The schema's MarketplaceItem object. */
public class MarketplaceItem extends SchemaObjectWithType {
}
