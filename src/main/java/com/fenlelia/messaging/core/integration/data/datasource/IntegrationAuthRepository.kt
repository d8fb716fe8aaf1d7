/*
 * Builds the token request from separate identifiers and asks the data source for the flow URL.
 */
package com.fenlelia.messaging.core.integration.data.datasource

import com.fenlelia.messaging.core.integration.data.datasource.dto.GetIntegrationAuthTokenRequest

class IntegrationAuthRepository(private val integrationAuthDataSource: IntegrationAuthDataSource) {

    /**
     * userId is passed twice: as the path argument and inside the request body. The other four
     * strings go only into the body, in constructor order.
     */
    suspend fun getIntegrationFlowUrl(
        userId: String,
        itemId: String,
        itemType: String,
        partnerId: String,
        integrationName: String
    ): String = integrationAuthDataSource.getIntegrationFlowUrl(
        userId,
        GetIntegrationAuthTokenRequest(
            userId,
            itemId,
            itemType,
            partnerId,
            integrationName
        )
    )
}
