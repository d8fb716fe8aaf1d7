/*
 * Writes which integration should be opened to the repository; clear stores null through the same
 * execute call, so one repository method handles both cases.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.integration.data.datasource.OpenIntegrationRepository

class PersistOpenIntegration(
    private val openIntegrationRepository: OpenIntegrationRepository
) {
    fun execute(integrationToOpen: String?) {
        openIntegrationRepository.persistIntegrationToOpen(integrationToOpen)
    }

    fun clear() {
        execute(null)
    }
}
