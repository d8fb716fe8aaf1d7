/*
 * Returns whatever the repository's integrationToOpen yields, nullable, with no caching or change.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.integration.data.datasource.OpenIntegrationRepository

class GetOpenIntegration(
    private val openIntegrationRepository: OpenIntegrationRepository,
) {
    fun execute(): String? {
        return openIntegrationRepository.integrationToOpen()
    }
}
