package com.fenlelia.messaging.core.autoreply.data.usecase

import com.fenlelia.messaging.core.autoreply.data.datasource.AutoReplyApiClient
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyConfiguration
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.dto.AutoReplyConfigurationApiRequest
import retrofit2.Response
import java.util.concurrent.CancellationException

class SaveAutoReplyConfigurationUseCase(
    private val autoReplyApiClient: AutoReplyApiClient,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val defaultAutoReplyMessage: String
) {
    // Map the schedule type to its API value; a missing type counts as immediate
    private fun mapScheduleTypeToString(scheduleType: AutoReplyScheduleType?): String {
        return when (scheduleType) {
            AutoReplyScheduleType.IMMEDIATE,
            null -> "immediate"
            else -> "timeframe"
        }
    }

    /**
     * Save the user Auto-Reply configuration to the API.
     * If the auto-reply is disabled, the schedule type is set to immediate.
     * If the auto-reply is enabled with the timeframe schedule type, it must have timeframes.
     * The timeframes are filtered to remove null values.
     *
     * @param autoReplyConfiguration the user Auto-Reply configuration
     */
    suspend operator fun invoke(
        autoReplyConfiguration: AutoReplyConfiguration
    ): Result<Response<Void>> {
        try {
            //  -> If the auto-reply is disabled, the schedule type is set to IMMEDIATE:
            val scheduleType =
                if (autoReplyConfiguration.enabled) {
                    // An enabled configuration may keep a null type, which is sent as "immediate"
                    // and without timeframes.
                    autoReplyConfiguration.scheduleType
                } else {
                    AutoReplyScheduleType.IMMEDIATE
                }

            // A null timeframes object counts as having no days.
            val rawTimeframes = autoReplyConfiguration.timeframes?.daysOfTheWeek.orEmpty()

            // Keep only the days with non-null timeframes
            val timeframes = rawTimeframes
                .filterValues { it != null }

            // When enabled with timeframe, an empty map can't be sent.
            if (scheduleType == AutoReplyScheduleType.TIMEFRAME && timeframes.isEmpty()) {
                // This is thrown inside the try, so the caller receives it as a failure Result and
                // never as a thrown exception.
                throw EmptyTimeframesException()
            }

            // Timeframes are only sent for the timeframe schedule type
            val timeframesToSend = when (scheduleType) {
                // Disabled configurations never send timeframes, because their type is forced to
                // IMMEDIATE above.
                AutoReplyScheduleType.TIMEFRAME -> autoReplyConfiguration.timeframes
                else -> null
            }

            // A null, empty or whitespace-only message falls back to the default message.
            val autoReplyMessageToSend = autoReplyConfiguration.message?.takeUnless { it.isBlank() }
                ?: defaultAutoReplyMessage

            // enabled is sent as given, so a disabled configuration goes out as disabled with type
            // "immediate".
            val autoReplyConfigurationApiRequest = AutoReplyConfigurationApiRequest(
                enabled = autoReplyConfiguration.enabled,
                message = autoReplyMessageToSend,
                scheduleType = mapScheduleTypeToString(scheduleType),
                timeframes = timeframesToSend
            )
            return Result.success(
                autoReplyApiClient.saveAutoReplyConfig(
                    getUserIdUseCase(),
                    autoReplyConfigurationApiRequest
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops instead of getting a failure
            // Result.
            throw e
        } catch (t: Throwable) {
            // Errors from getUserIdUseCase or the save call are returned as a failure Result.
            return Result.failure(t)
        }
    }
}
