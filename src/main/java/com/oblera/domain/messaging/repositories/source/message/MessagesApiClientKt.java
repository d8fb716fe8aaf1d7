package com.oblera.domain.messaging.repositories.source.message;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0010\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0007\"\u000e\u0010\0\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0003X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0003X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0003X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0003X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0007\u001a\u00020\u0003X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\b\u001a\u00020\u0003X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\t\u001a\u00020\u0003X\u0080T\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"CREATE_CONVERSATION_NOT_FOUND_STATUS", "", "FALSE_STRING", "", "PARAM_EXPANDED", "PARAM_NEXT", "PARAM_PRESENCE", "PARAM_REVERSE", "PARAM_START_MESSAGE_ID", "TRUE_STRING", "messagingagent_release"})
public final class MessagesApiClientKt {
    public static final int CREATE_CONVERSATION_NOT_FOUND_STATUS = 404;
    public static final String FALSE_STRING = "false";
    public static final String PARAM_EXPANDED = "expanded";
    public static final String PARAM_NEXT = "next";
    public static final String PARAM_PRESENCE = "presenceStatus";
    public static final String PARAM_REVERSE = "reverse";
    public static final String PARAM_START_MESSAGE_ID = "pageHash";
    public static final String TRUE_STRING = "true";
}
