/*
 * Retrofit declaration that fetches an attachment's bytes for a user by object path, marked
 * streaming so the body is not buffered fully before delivery.
 */
package com.oblera.domain.messaging.attachment.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface DownloadFileApiRest {
    @GET("api/hal/{userId}/attachments/access")
    @Streaming
    Observable<ResponseBody> getFile(@Path("userId") String userId, @Query("objectPath") String path);
}
