package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

/**
 * A `Page` object representing a frontpage.
 */
public class Frontpage  extends Page {
    /**
     * CONSTRUCTOR
     */

    public Frontpage(@NonNull String businessDomain, @NonNull String type, @NonNull String id) {
        // type is passed on unchanged as the identifier namespace.
        super(businessDomain, type, id);
    }
}
