/*
 * Holds one string constant naming the message-template kind.
 */
package com.oblera.domain.messaging.repositories.model.api;

public final class MessageTemplateTypeApiResultKt {
    public static final String SEND_MESSAGE = "message-template";
}
