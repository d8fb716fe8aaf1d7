package com.oblera.domain.messaging.database.dao.message;

import kotlin.Metadata;

@Metadata(a = {1, 1, 15}, b = "\0\b\n\0\n\u0002\u0010\u0015\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0002", c = {"IDLE_MESSAGE_STATUS", "", "messagingagent_release"})
public final class GetMessagesListDAOKt {
    // Message status values that count as idle.
    static final int[] IDLE_MESSAGE_STATUS = {1, 5};
}
