/*
 * Holds parameter names for the message template API as private string constants that only this
 * class can reach.
 */
package com.oblera.domain.messaging.repositories.source.messagetemplate;

public final class MessageTemplateApiRestKt {
    private static final String LOCALE = "locale";
    private static final String MESSAGE_ID = "messageId";
    private static final String CONVERSATION_ID = "conversationId";
    private static final String USER_ID = "userId";
    private static final String CLICKED_ID = "clickedId";
}
