/*
 * Builds a new provider list from configuration integrations: each one updates every existing
 * provider with the same name through the generator, or is created fresh when none matches. Output
 * follows configuration order, and existing providers absent from the configuration are dropped.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.integration.data.model.Integration
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

class UpdateIntegrationProviderList(
    private val integrationProviders: List<IntegrationProvider>? = null,
    private val generator: IntegrationProviderGenerator
) {
    fun execute(configurationIntegrations: List<Integration>): List<IntegrationProvider> {
        val result: MutableList<IntegrationProvider> = mutableListOf()

        configurationIntegrations.forEach { configurationIntegration ->
            var updated = false

            // Example: providers [A, B] and configuration [B, C] give [updated B, new C]; two
            // providers both named B would yield two updated entries, and null providers means
            // every entry is created.
            integrationProviders?.forEach { provider ->
                if (provider.name == configurationIntegration.name) {
                    result.add(
                        generator.updateIntegrationProvider(provider, configurationIntegration)
                    )
                    updated = true
                }
            }

            if (!updated) {
                result.add(generator.createIntegrationProvider(configurationIntegration))
            }
        }

        return result
    }
}
