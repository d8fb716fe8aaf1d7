package com.oblera.domain.messaging.repositories.source.interceptor;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.repositories.source.headers.VersionHeader;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0007\u00a8\u0006\b", d2 = {"Lcom/oblera/domain/messaging/repositories/source/interceptor/MessagingIdentityRequestInterceptor;", "Lcom/oblera/domain/messaging/repositories/source/interceptor/BaseMessagingRequestInterceptor;", "versionHeader", "Lcom/oblera/domain/messaging/repositories/source/headers/VersionHeader;", "contentTypeHeaderName", "", "contentTypeHeaderValue", "(Lcom/oblera/domain/messaging/repositories/source/headers/VersionHeader;Ljava/lang/String;Ljava/lang/String;)V", "messagingagent_release"})
public final class MessagingIdentityRequestInterceptor extends BaseMessagingRequestInterceptor {
    public MessagingIdentityRequestInterceptor(VersionHeader versionHeader, String contentTypeHeaderName, String contentTypeHeaderValue) {
        super(versionHeader, contentTypeHeaderName, contentTypeHeaderValue);
        Intrinsics.checkParameterIsNotNull(versionHeader, "versionHeader");
        Intrinsics.checkParameterIsNotNull(contentTypeHeaderName, "contentTypeHeaderName");
        Intrinsics.checkParameterIsNotNull(contentTypeHeaderValue, "contentTypeHeaderValue");
    }
}
