package com.oblera.domain.messaging.model;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\u0000\n\n\u0000\n\u0002\u0010\b\n\u0002\b\u0003\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000¨\u0006\u0004"},
   d2 = {"EMPTY_CONVERSATION", "", "INITIALIZED", "NOT_INITIALIZED", "messagingagent_release"}
)
public final class InitializedStatusKt {
   public static final int NOT_INITIALIZED = 0;
   public static final int INITIALIZED = 1;
   public static final int EMPTY_CONVERSATION = 2;
}
