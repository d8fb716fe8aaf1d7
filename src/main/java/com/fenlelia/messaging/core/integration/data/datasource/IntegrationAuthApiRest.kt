/*
 * Declares the Retrofit endpoint that posts a token request for a user and returns a result
 * holding a flow URL.
 */
package com.fenlelia.messaging.core.integration.data.datasource

import com.fenlelia.messaging.core.integration.data.datasource.dto.GetIntegrationAuthTokenRequest
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationAuthApiResult

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface IntegrationAuthApiRest {

    /**
     * userId fills the {userId} path segment, and the request object is serialized as the JSON
     * body, so the user id travels in both.
     */
    @POST("api/hal/{userId}/thirdpartyintegrations/auth")
    suspend fun getIntegrationFlowUrl(
        @Path("userId") userId: String,
        @Body getIntegrationAuthTokenRequest: GetIntegrationAuthTokenRequest
    ): IntegrationAuthApiResult
}
