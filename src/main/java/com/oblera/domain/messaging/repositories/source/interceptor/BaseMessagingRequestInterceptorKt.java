package com.oblera.domain.messaging.repositories.source.interceptor;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\b\n\0\n\u0002\u0010\u000e\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0002", d2 = {"MESSAGING_APP_VERSION_HEADER", "", "messagingagent_release"})
public final class BaseMessagingRequestInterceptorKt {
    public static final String MESSAGING_APP_VERSION_HEADER = "x-mc-version";
}
