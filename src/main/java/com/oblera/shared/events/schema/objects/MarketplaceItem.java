package com.oblera.shared.events.schema.objects;

/**
 * A schema object type known to SDKGson; its fields are not used by the app.
 */
public class MarketplaceItem extends SchemaObjectWithType {
}
