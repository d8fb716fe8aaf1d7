package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0010\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u0007\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0003X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0003X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0003X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0007\u001a\u00020\u0003X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\b\u001a\u00020\u0003X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\t\u001a\u00020\u0003X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"DELETE_CONVERSATION_SUCCESS_RESPONSE_CODE", "", "INCLUSIVE", "", "MAX_NUMBER_PER_PAGE", "NEXT", "NO_INCLUSIVE", "NO_NEXT", "NO_REVERSE", "REVERSE", "messagingagent_release"})
public final class InboxApiClientKt {
    public static final int DELETE_CONVERSATION_SUCCESS_RESPONSE_CODE = 204;
    public static final boolean INCLUSIVE = true;
    public static final int MAX_NUMBER_PER_PAGE = 50;
    public static final boolean NEXT = true;
    public static final boolean NO_INCLUSIVE = false;
    public static final boolean NO_NEXT = false;
    public static final boolean NO_REVERSE = false;
    public static final boolean REVERSE = true;
}
