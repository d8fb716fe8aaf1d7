package com.oblera.domain.messaging.repositories.source.message;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0006\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", d2 = {"CONVERSATION_ID", "", "ITEM_ID", "ITEM_TYPE", "MESSAGE_ID", "PARTNER_ID", "USER_ID", "messagingagent_release"})
public final class MessageApiRestKt {
    private static final String CONVERSATION_ID = "conversationId";
    private static final String ITEM_ID = "itemId";
    private static final String ITEM_TYPE = "itemType";
    private static final String MESSAGE_ID = "messageId";
    private static final String PARTNER_ID = "partnerId";
    private static final String USER_ID = "userId";
}
