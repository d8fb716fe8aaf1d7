package com.oblera.domain.messaging.ui.conversation;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\n\n\0\n\u0002\u0010\b\n\u0002\b\u0003\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004", d2 = {"ACTION_HANDLER", "", "INTEGRATION_HANDLER", "MESSAGE_TEMPLATE_HANDLER", "messagingui_release"})
public final class InputActionAdapterKt {
    private static final int ACTION_HANDLER = 1;
    private static final int INTEGRATION_HANDLER = 2;
    private static final int MESSAGE_TEMPLATE_HANDLER = 3;
}
