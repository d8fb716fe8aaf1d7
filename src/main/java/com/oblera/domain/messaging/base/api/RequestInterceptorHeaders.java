package com.oblera.domain.messaging.base.api;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.api.interceptors.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u0005J\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0002J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u000eH\u0016R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010"},
   d2 = {"Lcom/oblera/domain/messaging/base/api/RequestInterceptorHeaders;", "Lcom/oblera/domain/messaging/base/api/interceptors/RequestInterceptor;", "()V", "globalHeaders", "", "Lcom/oblera/domain/messaging/base/api/RequestHeader;", "addHeader", "", "header", "includeGlobalHeaders", "", "requestBuilder", "Lokhttp3/Request$Builder;", "intercept", "Lokhttp3/Request;", "request", "messagingagent_release"}
)
public final class RequestInterceptorHeaders implements RequestInterceptor {
   private final List<RequestHeader> globalHeaders = (List)(new ArrayList());

   public final boolean addHeader(RequestHeader header) {
      Intrinsics.checkParameterIsNotNull(header, "header");
      return this.globalHeaders.add(header);
   }

   private final void includeGlobalHeaders(Request.Builder requestBuilder) {
      for (RequestHeader header : this.globalHeaders) {
         requestBuilder.addHeader(header.component1(), header.component2());
      }

   }

   @Override
   public Request intercept(Request request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      Request.Builder builder = request.newBuilder();
      Intrinsics.checkExpressionValueIsNotNull(builder, "it");
      this.includeGlobalHeaders(builder);
      Request newRequest = builder.build();
      Intrinsics.checkExpressionValueIsNotNull(newRequest, "it.build()");
      Intrinsics.checkExpressionValueIsNotNull(newRequest, "request.newBuilder().let\u2026Headers(it); it.build() }");
      return newRequest;
   }
}
