package com.oblera.domain.messaging.ui.conversation;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\b\n\0\n\u0002\u0010\b\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0002", d2 = {"GROUP_PADDING", "", "messagingui_release"})
public final class MessagesDecorationKt {
    private static final int GROUP_PADDING = 8;
}
