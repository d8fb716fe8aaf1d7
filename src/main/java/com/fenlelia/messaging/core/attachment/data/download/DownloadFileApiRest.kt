/*
 * Declares the Retrofit call that downloads an attachment for a user by its object path.
 */
package com.fenlelia.messaging.core.attachment.data.download

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface DownloadFileApiRest {

    /**
     * The body is streamed rather than held in memory, so the caller must close it.
     */
    @Streaming
    @GET("api/hal/{userId}/attachments/access")
    suspend fun getFile(
        @Path("userId") userId: String,
        @Query("objectPath") objectPath: String,
    ): ResponseBody
}
