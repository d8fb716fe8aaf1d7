/*
 * Wraps the configuration agent's provider-list fetch in a Result, so callers such as the action
 * presenter branch with onSuccess and onFailure instead of catching; catching Throwable also turns
 * Errors into a failure.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.common.data.agent.ConfigurationAgent
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import java.util.concurrent.CancellationException

class IntegrationProviderList(
    private val configurationAgent: ConfigurationAgent
) {

    // Cancellation is propagated; any other failure is wrapped in the result.
    suspend fun execute(): Result<List<IntegrationProvider>> = try {
        Result.success(configurationAgent.integrationProviderList())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
