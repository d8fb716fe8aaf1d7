/*
 * Retrofit declarations for the block endpoints. All three share the path
 * api/hal/{userId}/block/{blockedUserId} and differ only by HTTP verb: GET reads status, POST
 * blocks and DELETE unblocks.
 */
package com.oblera.domain.messaging.repositories.source.blocking;

import com.oblera.domain.messaging.repositories.model.api.IsBlockedApiResult;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public abstract interface BlockingApiRest {
  /**
   * Returns the parsed body, so a non-2xx status surfaces as an HttpException rather than as a
   * Response.
   */
  @GET(value="api/hal/{userId}/block/{blockedUserId}")
  public abstract Observable<IsBlockedApiResult> isBlocked(@Path(value="userId") String userId, @Path(value="blockedUserId") String blockedUserId);

  /**
   * Returns the raw Response so the caller inspects the status code itself. blockUser below does
   * the same.
   */
  @DELETE(value="api/hal/{userId}/block/{blockedUserId}")
  public abstract Observable<Response<Void>> unblockUser(@Path(value="userId") String userId, @Path(value="blockedUserId") String blockedUserId);

  @POST(value="api/hal/{userId}/block/{blockedUserId}")
  public abstract Observable<Response<Void>> blockUser(@Path(value="userId") String userId, @Path(value="blockedUserId") String blockedUserId);
}
