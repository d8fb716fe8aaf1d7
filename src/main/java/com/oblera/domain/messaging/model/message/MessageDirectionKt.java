package com.oblera.domain.messaging.model.message;

/**
 * Direction values are plain strings, so compare them with equals.
 */
public final class MessageDirectionKt {

    /**
     * The message has been sent into a conversation.
     */
    public final static String MESSAGE_DIRECTION_OUT = "out";

    /**
     * The message has been received from a conversation.
     */
    public final static String MESSAGE_DIRECTION_IN = "in";
}
