/*
 * Holds six upper-case String constants for message kinds; as compile-time constants they are
 * inlined into callers, so changing a value requires recompiling them.
 */
package com.oblera.domain.messaging.model.message;

public final class MessageTypeKt {

    public final static String MESSAGE_TYPE_TEXT = "TEXT";

    public final static String MESSAGE_TYPE_LOCATION = "LOCATION";

    public final static String MESSAGE_TYPE_FILE = "FILE";

    public final static String MESSAGE_TYPE_IMAGE = "IMAGE";

    public final static String MESSAGE_TYPE_SYSTEM = "SYSTEM";

    public final static String MESSAGE_TYPE_INTEGRATION = "INTEGRATION";
}
