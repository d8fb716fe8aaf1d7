/*
 * Conversation is a target under namespace "conversation" that may point, through inReplyTo, to
 * the content it answers.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

public class Conversation extends BaseContent implements Target {
    /**
     * SERIALIZED FIELDS
     */
    public BaseContent inReplyTo;

    /**
     * CONSTRUCTOR
     */

    public Conversation(@NonNull String businessDomain, @NonNull String id) {
        this(businessDomain, "conversation", id);
    }

    /**
     * This package-private overload lets classes in this package choose a different namespace.
     */
    Conversation(@NonNull String businessDomain, @NonNull String identifierNamespace, @NonNull String id) {
        super(businessDomain, identifierNamespace, id);
    }
}
