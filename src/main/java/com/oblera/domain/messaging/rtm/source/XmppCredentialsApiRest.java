/*
 * Retrofit interface that fetches XMPP credentials for a user and delivers the response as an
 * RxJava Observable.
 */
package com.oblera.domain.messaging.rtm.source;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface XmppCredentialsApiRest {

  /**
   * userId fills the {userId} path segment, and the body object is serialised as the request
   * payload.
   */
  @POST("api/hal/{userId}/xmpp")
  Observable<XmppCredentialsApiResult> getCredentials(@Path("userId") String userId, @Body RtmCredentialsBody fakeBody);
}
