/*
 * Content is a generic named target; the public constructor fixes the namespace to "content".
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

public class Content extends BaseContent implements Target {

    /**
     * CONSTRUCTOR
     */

    public Content(@NonNull String businessDomain, @NonNull String id, @NonNull String name) {
        this(businessDomain, "content", id, name);
    }

    /**
     * This overload is package-private, so classes in this package can reuse the name handling
     * with another namespace.
     */
    Content(@NonNull String businessDomain, @NonNull String identifierNamespace, @NonNull String id, @NonNull String name) {
        super(businessDomain, identifierNamespace, id);
        this.name = name;
    }
}
