/*
 * Holds four distinct string constants that name the message kinds: text, location, system and
 * integration.
 */
package com.oblera.domain.messaging.repositories.model.api;

public final class MessageTypeApiResultKt {
    public static final String TEXT = "ApiTextMessage";
    public static final String LOCATION = "ApiLocationMessage";
    public static final String SYSTEM = "ApiSystemMessage";
    public static final String INTEGRATION = "ApiIntegrationMessage";
}
