/*
 * Implements the auth data source over the Retrofit interface, returning only the flow URL from
 * the endpoint's response.
 */
package com.fenlelia.messaging.core.integration.data.datasource

import com.fenlelia.messaging.core.integration.data.datasource.dto.GetIntegrationAuthTokenRequest

class IntegrationAuthApiClient(private val integrationAuthApiRest: IntegrationAuthApiRest) :
    IntegrationAuthDataSource {

    /**
     * Errors thrown by the REST call are not caught here and reach the caller.
     */
    override suspend fun getIntegrationFlowUrl(
        userId: String,
        getIntegrationAuthTokenRequest: GetIntegrationAuthTokenRequest
    ): String =
        integrationAuthApiRest.getIntegrationFlowUrl(userId, getIntegrationAuthTokenRequest).flowUrl
}
