package com.fenlelia.messaging.core.common.data.agent

import com.fenlelia.messaging.core.common.data.model.Configuration
import com.fenlelia.messaging.core.common.data.repositories.repository.ConfigurationRepository
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.data.usecase.UpdateIntegrationProviderList

/**
 * Agent for retrieving configuration data, including integration data.
 *
 * @property repository The repository for fetching configuration data.
 * @property update Use-case for updating the list of integration providers.
 * @property getUserIdUseCase Use-case for retrieving the user ID.
 */
class ConfigurationAgent internal constructor(
    private val repository: ConfigurationRepository,
    private val update: UpdateIntegrationProviderList,
    private val getUserIdUseCase: GetUserIdUseCase
) {

    /**
     * Retrieves the configuration settings.
     *
     * @return The configuration settings.
     */
    suspend fun configuration(): Configuration {
        // The user id is looked up again on every call, and integrationProviderList goes through
        // here too, so each call fetches the configuration for the current user.
        val userId = getUserIdUseCase()
        return repository.getConfiguration(userId)
    }

    /**
     * Retrieves the list of integration providers.
     *
     * @return The list of integration providers.
     */
    suspend fun integrationProviderList(): List<IntegrationProvider> =
        configuration().let { update.execute(it.integrations) }
}
