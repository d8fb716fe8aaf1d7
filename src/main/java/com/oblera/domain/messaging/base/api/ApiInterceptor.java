package com.oblera.domain.messaging.base.api;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.api.interceptors.RequestInterceptor;
import com.oblera.domain.messaging.base.api.interceptors.ResponseInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0016\u0018\u00002\u00020\u0001B%\u0012\u000e\b\u0002\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u0012\u000e\b\u0002\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00060\u0003\u00a2\u0006\u0002\u0010\u0007J\u0010\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u0004H\u0016J\u0010\u0010\u000b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u0006H\u0016J\u0010\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000fH\u0016R\u0014\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00060\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010"},
   d2 = {"Lcom/oblera/domain/messaging/base/api/ApiInterceptor;", "Lokhttp3/Interceptor;", "requestInterceptors", "", "Lcom/oblera/domain/messaging/base/api/interceptors/RequestInterceptor;", "responseInterceptors", "Lcom/oblera/domain/messaging/base/api/interceptors/ResponseInterceptor;", "(Ljava/util/List;Ljava/util/List;)V", "addRequestInterceptor", "", "interceptor", "addResponseInterceptor", "intercept", "Lokhttp3/Response;", "chain", "Lokhttp3/Interceptor$Chain;", "messagingagent_release"}
)
public class ApiInterceptor implements Interceptor {
   private final List<RequestInterceptor> requestInterceptors;
   private final List<ResponseInterceptor> responseInterceptors;

   public ApiInterceptor(List<RequestInterceptor> requestInterceptors, List<ResponseInterceptor> responseInterceptors) {
      Intrinsics.checkParameterIsNotNull(requestInterceptors, "requestInterceptors");
      Intrinsics.checkParameterIsNotNull(responseInterceptors, "responseInterceptors");
      this.requestInterceptors = requestInterceptors;
      this.responseInterceptors = responseInterceptors;
   }

   // Bit 1 of the mask replaces the request list, bit 2 the response list, with a new empty list.
   public ApiInterceptor(List requestInterceptors, List responseInterceptors, int defaultsMask, DefaultConstructorMarker marker) {
      this((defaultsMask & 1) != 0 ? (List)(new ArrayList()) : requestInterceptors,
            (defaultsMask & 2) != 0 ? (List)(new ArrayList()) : responseInterceptors);
   }

   public void addRequestInterceptor(RequestInterceptor interceptor) {
      Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
      this.requestInterceptors.add(interceptor);
   }

   public void addResponseInterceptor(ResponseInterceptor interceptor) {
      Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
      this.responseInterceptors.add(interceptor);
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Intrinsics.checkParameterIsNotNull(chain, "chain");
      Request request = chain.request();

      for (RequestInterceptor interceptor : this.requestInterceptors) {
         Intrinsics.checkExpressionValueIsNotNull(request, "request");
         request = interceptor.intercept(request);
      }

      Response response = chain.proceed(request);

      for (ResponseInterceptor interceptor : this.responseInterceptors) {
         Intrinsics.checkExpressionValueIsNotNull(response, "response");
         response = interceptor.intercept(response);
      }

      Intrinsics.checkExpressionValueIsNotNull(response, "responseInterceptors.fol\u2026tor.intercept(response) }");
      Intrinsics.checkExpressionValueIsNotNull(response, "requestInterceptors.fold\u2026intercept(response) }\n  }");
      return response;
   }

   public ApiInterceptor() {
      this((List)null, (List)null, 3, (DefaultConstructorMarker)null);
   }
}
