/*
 * Fetches the current user's auto-reply configuration from the API and maps the response into the
 * domain model, returning it wrapped in a Result. The user ID from GetUserIdUseCase selects whose
 * configuration is requested, and any error except cancellation becomes a failure instead of being
 * thrown.
 */
package com.fenlelia.messaging.core.autoreply.data.usecase

import com.fenlelia.messaging.core.autoreply.data.datasource.AutoReplyApiClient
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyConfiguration
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import java.util.concurrent.CancellationException

class GetAutoReplyConfigurationUseCase(
    private val autoReplyApiClient: AutoReplyApiClient,
    private val getUserIdUseCase: GetUserIdUseCase
) {

    /**
     * Get the user Auto-Reply configuration from the API.
     * @return the user Auto-Reply configuration
     */
    suspend operator fun invoke(): Result<AutoReplyConfiguration> {
        try {
            val autoReplyConfigurationApiResponse = autoReplyApiClient.getAutoReplyConfig(getUserIdUseCase())
            // Schedule type strings other than "immediate" and "timeframe", such as "weekly", map
            // to null rather than throwing, while timeframes are passed through unfiltered.
            val autoReplyConfiguration = AutoReplyConfiguration(
                enabled = autoReplyConfigurationApiResponse.enabled,
                message = autoReplyConfigurationApiResponse.message,
                scheduleType = when (autoReplyConfigurationApiResponse.scheduleType) {
                    "immediate" -> AutoReplyScheduleType.IMMEDIATE
                    "timeframe" -> AutoReplyScheduleType.TIMEFRAME
                    else -> null
                },
                timeframes = autoReplyConfigurationApiResponse.timeframes
            )

            return Result.success(autoReplyConfiguration)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation reaches the caller instead
            // of being reported as a failed fetch.
            throw e
        } catch (t: Throwable) {
            // Errors from the user ID lookup or from the API call both end up here.
            return Result.failure(t)
        }
    }
}
