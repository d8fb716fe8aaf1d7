/*
 * Holds an editable auto-reply configuration (enabled flag, message, schedule type and per-day
 * time windows) and turns it into a screen state by combining it with loading and completion
 * flags. On creation it fetches the configuration through a use case, unless the saved state
 * handle already holds one. UI callbacks replace the stored configuration with modified copies,
 * and each replacement produces a new ViewState through the combine. One-off outcomes, such as
 * errors and requests to open the time picker, go out on a channel. Saving sends the current
 * configuration to a use case and then either marks the flow completed or emits an error event.
 */
package com.fenlelia.messaging.core.autoreply.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyConfiguration
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.autoreply.data.model.TimeInterval
import com.fenlelia.messaging.core.autoreply.data.model.Timeframes
import com.fenlelia.messaging.core.autoreply.data.usecase.CreateDateFromTimeIntervalUseCase
import com.fenlelia.messaging.core.autoreply.data.usecase.EmptyTimeframesException
import com.fenlelia.messaging.core.autoreply.data.usecase.GetAutoReplyConfigurationUseCase
import com.fenlelia.messaging.core.autoreply.data.usecase.SaveAutoReplyConfigurationUseCase
import com.fenlelia.messaging.core.common.utils.getStateFlow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AutoReplyConfigurationViewModel(
    handle: SavedStateHandle,
    private val getAutoReplyConfigurationUseCase: GetAutoReplyConfigurationUseCase,
    private val saveAutoReplyConfigurationUseCase: SaveAutoReplyConfigurationUseCase,
    private val createDateFromTimeIntervalUseCase: CreateDateFromTimeIntervalUseCase,
    autoReplyDaysOfTheWeekUtil: AutoReplyDaysOfTheWeekUtil,
    private val defaultStartTime: String,
    private val defaultEndTime: String,
) : ViewModel() {
    /**
     * The order of this list defines the positions that onTimeframeItemClicked and
     * onTimeframeSwitchClicked receive, so the view's rows must follow the same order; an
     * out-of-range position throws.
     */
    private val daysOfTheWeek: List<String> = autoReplyDaysOfTheWeekUtil.generateDaysOfTheWeek()

    /**
     * With an unlimited buffer, send never suspends, and events sent before anyone collects are
     * kept; receiveAsFlow hands each event to only one collector.
     */
    private val _events = Channel<AutoReplyEvent>(Channel.UNLIMITED)
    val events = _events.receiveAsFlow()

    /**
     * Handles the state of the screen.
     */
    private val autoReplyConfigurationState =
        handle.getStateFlow<AutoReplyConfiguration?>(viewModelScope, CONFIG_STATE_KEY, null)
    /**
     * This is set to true only after a successful save, and it is never reset.
     */
    private val completedState =
        MutableStateFlow(false)
    private val loadingState =
        MutableStateFlow(true)

    val state: Flow<ViewState> =
        combine(autoReplyConfigurationState, completedState, loadingState) { configState, submissionState, loadingState ->
            if (loadingState || configState == null) {
                return@combine ViewState.Loading
            } else if (submissionState) {
                return@combine ViewState.Completed
            }
            val isEnabled = configState.enabled
            val initialMessage = configState.message ?: ""
            val scheduleType = configState.scheduleType ?: AutoReplyScheduleType.IMMEDIATE

            // A config without timeframes falls back to an empty map and the device zone, so every
            // day is shown disabled with the default times.
            val timeframes = configState.timeframes?.daysOfTheWeek ?: emptyMap()
            val timeZoneId = configState.timeframes?.timezone ?: TimeZone.getDefault().id
            val timeframeItems = buildCustomScheduleTimeframes(timeframes, timeZone = timeZoneId)

            ViewState.Loaded(
                isEnabled,
                initialMessage,
                scheduleType,
                customScheduleTimeframes = timeframeItems,
            )
        }

    /**
     * The loading flag starts as true, so a configuration restored from the handle must clear it
     * here; otherwise the screen would stay on Loading.
     */
    init {
        if (autoReplyConfigurationState.value == null) {
            loadAutoReplyConfiguration()
        } else {
            loadingState.value = false
        }
    }

    /**
     * Brings the data in the proper shape for easier use in the view.
     */
    private fun buildCustomScheduleTimeframes(
        timeframes: Map<String, List<TimeInterval>?>,
        timeZone: String,
    ): List<TimeframeItem> {
        val timeframeItems = arrayListOf<TimeframeItem>()
        // This builds one item per day in daysOfTheWeek order and uses only the first interval of
        // each day. For example, with days [Mon, Tue] and map {Mon: [09:00–17:00]}, Mon is enabled
        // with 09:00–17:00, while Tue is disabled with the default times.
        daysOfTheWeek.forEach { dayOfWeek ->
            val timeframe = timeframes[dayOfWeek]?.firstOrNull()
            val startTimeInterval = timeframe?.start ?: defaultStartTime
            // The stored string is passed along with the configuration's zone and the device zone.
            val startTimePerDay =
                createDateFromTimeIntervalUseCase.execute(startTimeInterval, timeZone, TimeZone.getDefault().id)
            val endTimeInterval = timeframe?.end ?: defaultEndTime
            val endTimePerDay =
                createDateFromTimeIntervalUseCase.execute(endTimeInterval, timeZone, TimeZone.getDefault().id)
            timeframeItems += TimeframeItem(
                day = dayOfWeek,
                startTime = startTimePerDay,
                endTime = endTimePerDay,
                enabled = timeframe != null,
            )
        }

        return timeframeItems
    }

    /**
     * If the fetch fails, the configuration stays null. The state then remains Loading even after
     * the loading flag is cleared, and only the FetchError event is emitted.
     */
    private fun loadAutoReplyConfiguration() =
        viewModelScope.launch {
            loadingState.value = true
            val result = getAutoReplyConfigurationUseCase.invoke()
            if (result.isSuccess) {
                val autoRepliesConfiguration = result.getOrThrow()
                autoReplyConfigurationState.value = autoRepliesConfiguration
            }
            if (result.isFailure) {
                _events.send(AutoReplyEvent.Error(AutoReplyError.FetchError))
            }
            loadingState.value = false
        }

    private fun formatTimeAs24H(timestamp: Long, timeZoneId: String): String {
        val date = Date(timestamp)
        // The time is read in the given zone. For example, a timestamp at 9:05 in that zone gives
        // "09:05".
        val formatter = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        // Formatting in the configuration's zone means the written strings use the same zone that
        // buildCustomScheduleTimeframes passes when reading them back.
        formatter.timeZone = TimeZone.getTimeZone(timeZoneId)
        return formatter.format(date)
    }

    /**
     * The safe-call copy keeps the value null, so this and the two setters below do nothing before
     * a configuration has loaded.
     */
    fun updateAutoReplyConfigurationEnabled(enabled: Boolean) {
        autoReplyConfigurationState.value = autoReplyConfigurationState.value?.copy(enabled = enabled)
    }

    fun updateAutoReplyConfigurationMessage(message: String) {
        autoReplyConfigurationState.value = autoReplyConfigurationState.value?.copy(message = message)
    }

    fun updateAutoReplyConfigurationScheduleType(scheduleType: AutoReplyScheduleType) {
        autoReplyConfigurationState.value = autoReplyConfigurationState.value?.copy(scheduleType = scheduleType)
    }

    /**
     * Nothing happens when the configuration has no timeframes; unlike the switch handler, this
     * method does not create them. The day's whole list is replaced by a single interval, so any
     * extra intervals are dropped.
     */
    fun onItemTimeIntervalUpdate(day: String?, startTime: Long, endTime: Long) {
        if (day == null) return
        val autoReplyConfiguration = autoReplyConfigurationState.value ?: return
        val currentTimeframes = autoReplyConfiguration.timeframes ?: return

        val daysOfTheWeekConfig = currentTimeframes.daysOfTheWeek.toMutableMap()
        val configTimeZone = currentTimeframes.timezone ?: TimeZone.getDefault().id
        val newTimeInterval = listOf(
            TimeInterval(formatTimeAs24H(startTime, configTimeZone), formatTimeAs24H(endTime, configTimeZone)),
        )
        daysOfTheWeekConfig[day] = newTimeInterval

        autoReplyConfigurationState.value =
            autoReplyConfiguration.copy(timeframes = currentTimeframes.copy(daysOfTheWeek = daysOfTheWeekConfig))
    }

    fun onTimeframeItemClicked(position: Int) {
        val autoReplyConfiguration = autoReplyConfigurationState.value
        val timeframes = autoReplyConfiguration?.timeframes?.daysOfTheWeek ?: emptyMap()
        val timeZone = autoReplyConfiguration?.timeframes?.timezone ?: TimeZone.getDefault().id

        // The items are rebuilt just to resolve the position, so the dialog receives exactly the
        // times the list displays.
        val timeframeItem = buildCustomScheduleTimeframes(timeframes, timeZone)[position]
        // Clicking a disabled day opens no dialog.
        if (!timeframeItem.enabled) return

        // This launches a coroutine because send is a suspend call.
        viewModelScope.launch {
            _events.send(
                AutoReplyEvent.OpenTimeSelectionDialog(
                    day = timeframeItem.day,
                    startTime = timeframeItem.startTime,
                    endTime = timeframeItem.endTime,
                ),
            )
        }
    }

    fun onTimeframeSwitchClicked(position: Int, isEnabled: Boolean) {
        val autoReplyConfiguration = autoReplyConfigurationState.value ?: return
        // When no timeframes exist yet, they are created in the device zone, so a configuration
        // can be switched on from scratch.
        val currentTimeframes = autoReplyConfiguration.timeframes
            ?: Timeframes(timezone = TimeZone.getDefault().id, daysOfTheWeek = emptyMap())

        val daysOfTheWeekConfig = currentTimeframes.daysOfTheWeek.toMutableMap()

        val dayOfWeekSelected = daysOfTheWeek[position]
        // Disabling stores a null entry instead of removing the key; buildCustomScheduleTimeframes
        // treats a null or empty list as disabled. Enabling always resets the day to the default
        // interval.
        daysOfTheWeekConfig[dayOfWeekSelected] = if (isEnabled) {
            listOf(TimeInterval(defaultStartTime, defaultEndTime))
        } else {
            null
        }

        autoReplyConfigurationState.value =
            autoReplyConfiguration.copy(timeframes = currentTimeframes.copy(daysOfTheWeek = daysOfTheWeekConfig))
    }

    /**
     * Saving raises the loading flag first. A null configuration clears it again and returns
     * without sending any event.
     */
    fun saveAutoReplyConfiguration() =
        viewModelScope.launch {
            loadingState.value = true
            val autoReplyConfiguration =
                autoReplyConfigurationState.value ?: run {
                    loadingState.value = false
                    return@launch
                }

            val result = saveAutoReplyConfigurationUseCase.invoke(autoReplyConfiguration)
            if (result.isSuccess) {
                // isSuccess was checked above, so getOrThrow cannot throw here.
                val response = result.getOrThrow()
                // A successful call can still return an unsuccessful response, which produces
                // GenericError rather than a typed error.
                if (!response.isSuccessful) {
                    _events.send(AutoReplyEvent.GenericError)
                } else {
                    completedState.value = true
                }
            }
            result.exceptionOrNull()?.let {
                // A missing-timeframes failure gets its own error type; every other exception is
                // reported as SubmissionError.
                if (it is EmptyTimeframesException) {
                    _events.send(AutoReplyEvent.Error(AutoReplyError.EmptyTimeframesError))
                } else {
                    _events.send(AutoReplyEvent.Error(AutoReplyError.SubmissionError))
                }
            }
            loadingState.value = false
        }

    sealed interface AutoReplyEvent {
        data class Error(
            val errorType: AutoReplyError,
        ) : AutoReplyEvent

        data class OpenTimeSelectionDialog(
            val day: String,
            val startTime: Date,
            val endTime: Date,
        ) : AutoReplyEvent

        object GenericError : AutoReplyEvent
    }

    sealed class AutoReplyError {
        object FetchError : AutoReplyError()
        object SubmissionError : AutoReplyError()
        object EmptyTimeframesError : AutoReplyError()
    }

    /**
     * enabled is true exactly when the day had at least one interval.
     */
    data class TimeframeItem(val day: String, val startTime: Date, val endTime: Date, val enabled: Boolean)

    sealed class ViewState {
        data class Loaded(
            val autoRepliesEnabled: Boolean,
            val message: String,
            val scheduleType: AutoReplyScheduleType,
            val scheduleTypeList: List<AutoReplyScheduleType> = listOf(
                AutoReplyScheduleType.IMMEDIATE,
                AutoReplyScheduleType.TIMEFRAME,
            ),
            val customScheduleTimeframes: List<TimeframeItem> = emptyList(),
        ) : ViewState()

        object Completed : ViewState()
        object Loading : ViewState()
    }

    companion object {
        /**
         * This key names the configuration in the saved state handle; changing it means state
         * saved under the old key is no longer restored.
         */
        private const val CONFIG_STATE_KEY = "configState"
        /**
         * This is a 24-hour pattern, so an afternoon time is written as "14:30".
         */
        private const val TIME_FORMAT = "HH:mm"
        const val TAG = "AutoReplyConfigurationViewModel"
    }
}
