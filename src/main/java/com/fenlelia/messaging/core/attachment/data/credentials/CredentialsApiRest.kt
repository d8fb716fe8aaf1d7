package com.fenlelia.messaging.core.attachment.data.credentials

import com.fenlelia.messaging.core.attachment.data.credentials.model.GetCredentialsResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Request to get the credentials when want to upload a file
 */
internal interface CredentialsApiRest {
    /**
     * Retrofit leaves out a null contentType query parameter, so the request then carries only the
     * user path.
     */
    @GET("api/hal/{userId}/attachments/credentials")
    suspend fun getCredentials(
        @Path("userId") userId: String,
        @Query("contentType") contentType: String?,
    ): GetCredentialsResponse
}
