/*
 * Declares Retrofit calls that share one path, where the HTTP verb picks the action: POST blocks,
 * GET reads the status and DELETE unblocks.
 */
package com.fenlelia.messaging.core.block.data.datasource

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BlockingApiRest {

    @POST("api/hal/{userId}/block/{blockedUserId}")
    suspend fun blockUser(@Path("userId") userId: String, @Path("blockedUserId") blockedUserId: String): Response<Unit>

    /**
     * Because it returns the body, Retrofit throws on a non-2xx status.
     */
    @GET("api/hal/{userId}/block/{blockedUserId}")
    suspend fun isBlocked(@Path("userId") userId: String, @Path("blockedUserId") blockedUserId: String): IsBlockedDto

    @DELETE("api/hal/{userId}/block/{blockedUserId}")
    suspend fun unblockUser(@Path("userId") userId: String, @Path("blockedUserId") blockedUserId: String): Response<Unit>
}
