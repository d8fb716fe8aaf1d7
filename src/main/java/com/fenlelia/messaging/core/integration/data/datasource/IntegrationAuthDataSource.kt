/*
 * Contract for fetching the integration flow URL, so the repository depends on it instead of on
 * the REST client.
 */
package com.fenlelia.messaging.core.integration.data.datasource

import com.fenlelia.messaging.core.integration.data.datasource.dto.GetIntegrationAuthTokenRequest

interface IntegrationAuthDataSource {
    suspend fun getIntegrationFlowUrl(
        userId: String,
        getIntegrationAuthTokenRequest: GetIntegrationAuthTokenRequest
    ): String
}
