package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

/**
 * For client and server side services, this is the minimum information related to “system” (in this case, “device”).
 */

public class System extends SchemaObjectWithId {
    /**
     * The id becomes sdrn:schema:system:sdrnUrn, built and checked in SchemaObjectWithId.
     */
    public System(@NonNull String schema, @NonNull String sdrnUrn) {
        super(schema, "system", sdrnUrn);
    }
}
