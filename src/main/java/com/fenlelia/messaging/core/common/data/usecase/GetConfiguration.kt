/*
 * Fetches the configuration from the agent and wraps it in a Result, so any thrown error becomes a
 * failure.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.common.data.agent.ConfigurationAgent
import com.fenlelia.messaging.core.common.data.model.Configuration
import java.util.concurrent.CancellationException

class GetConfiguration(
    private val configurationAgent: ConfigurationAgent,
) {

    suspend fun execute(): Result<Configuration> {
        return try {
            Result.success(configurationAgent.configuration())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
