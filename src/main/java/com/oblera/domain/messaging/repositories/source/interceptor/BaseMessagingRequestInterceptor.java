package com.oblera.domain.messaging.repositories.source.interceptor;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.api.interceptors.RequestInterceptor;
import com.oblera.domain.messaging.repositories.source.headers.VersionHeader;

import okhttp3.Request;

@Metadata(mv = {1, 1, 15}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0016\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0007J\u0010\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\tH\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/oblera/domain/messaging/repositories/source/interceptor/BaseMessagingRequestInterceptor;", "Lcom/oblera/domain/messaging/base/api/interceptors/RequestInterceptor;", "versionHeader", "Lcom/oblera/domain/messaging/repositories/source/headers/VersionHeader;", "contentTypeHeaderName", "", "contentTypeHeaderValue", "(Lcom/oblera/domain/messaging/repositories/source/headers/VersionHeader;Ljava/lang/String;Ljava/lang/String;)V", "intercept", "Lokhttp3/Request;", "request", "messagingagent_release"})
public class BaseMessagingRequestInterceptor implements RequestInterceptor {
    private final String contentTypeHeaderName;
    private final String contentTypeHeaderValue;
    private final VersionHeader versionHeader;

    @Override
    public Request intercept(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Request.Builder builder = request.newBuilder();
        builder.addHeader(BaseMessagingRequestInterceptorKt.MESSAGING_APP_VERSION_HEADER, this.versionHeader.getVersionHeaderValue());
        builder.addHeader(this.contentTypeHeaderName, this.contentTypeHeaderValue);
        Request build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "it.build()");
        Intrinsics.checkExpressionValueIsNotNull(build, "request.newBuilder().let\u2026       it.build()\n      }");
        return build;
    }

    public BaseMessagingRequestInterceptor(VersionHeader versionHeader, String contentTypeHeaderName, String contentTypeHeaderValue) {
        Intrinsics.checkParameterIsNotNull(versionHeader, "versionHeader");
        Intrinsics.checkParameterIsNotNull(contentTypeHeaderName, "contentTypeHeaderName");
        Intrinsics.checkParameterIsNotNull(contentTypeHeaderValue, "contentTypeHeaderValue");
        this.versionHeader = versionHeader;
        this.contentTypeHeaderName = contentTypeHeaderName;
        this.contentTypeHeaderValue = contentTypeHeaderValue;
    }
}
