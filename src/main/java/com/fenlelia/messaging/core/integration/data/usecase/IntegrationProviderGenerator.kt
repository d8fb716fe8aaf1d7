/*
 * Contract for turning an Integration into an IntegrationProvider, either as a new provider or by
 * refreshing an existing one with new integration data.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.integration.data.model.Integration
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

interface IntegrationProviderGenerator {
    fun createIntegrationProvider(integration: Integration): IntegrationProvider

    fun updateIntegrationProvider(
        integrationProvider: IntegrationProvider,
        integration: Integration
    ): IntegrationProvider
}
