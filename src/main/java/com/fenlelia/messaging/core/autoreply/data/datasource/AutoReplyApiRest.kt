/*
 * Retrofit interface for one per-user auto-reply configuration resource: GET returns the parsed
 * configuration, while POST sends a configuration body.
 */
package com.fenlelia.messaging.core.autoreply.data.datasource

import com.fenlelia.messaging.core.conversation.data.datasource.dto.AutoReplyConfigurationApiRequest
import com.fenlelia.messaging.core.conversation.data.datasource.dto.AutoReplyConfigurationApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AutoReplyApiRest {
    @GET("api/users/{userId}/auto_replies_config")
    suspend fun getAutoReplyConfig(
        @Path("userId") apiUserId: String,
    ): AutoReplyConfigurationApiResult

    /**
     * Because the return type is Response<Void>, an HTTP error status does not throw here; callers
     * must check isSuccessful themselves, unlike the GET call, which throws on error.
     */
    @POST("api/users/{userId}/auto_replies_config")
    suspend fun saveAutoReplyConfig(
        @Path("userId") apiUserId: String,
        @Body config: AutoReplyConfigurationApiRequest,
    ): Response<Void>
}
