/*
 * Builds the data for the inbox auto-reply bar: whether it shows, whether replies are immediate,
 * and today's reply window as two Dates. It fetches the configuration and looks up today's
 * schedule by lowercase English weekday name. It then converts the first interval's start and end
 * from the configuration's timezone to the device's default timezone. Any thrown error other than
 * cancellation is returned as a failed Result.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.autoreply.data.usecase.CreateDateFromTimeIntervalUseCase
import com.fenlelia.messaging.core.autoreply.data.usecase.GetAutoReplyConfigurationUseCase
import com.fenlelia.messaging.core.inbox.data.AutoReplyBar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException

class GetAutoReplyBarDataUseCase(
    private val getAutoReplyConfigurationUseCase: GetAutoReplyConfigurationUseCase,
    private val createDateFromTimeIntervalUseCase: CreateDateFromTimeIntervalUseCase,
    private val isActiveAutoReplyConfiguration: Boolean
) {
    private val date = Calendar.getInstance().time
    /**
     * The weekday is computed once, when the instance is created, so an instance kept past
     * midnight still looks up the earlier day; for example, Monday becomes "monday".
     */
    private val today: String = SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.time)
        .lowercase(Locale.ROOT)

    suspend fun execute(): Result<AutoReplyBar> = try {
        val result = run {
            // When the flag is off, the configuration is never fetched and the bar is hidden with
            // no window.
            if (!isActiveAutoReplyConfiguration) {
                AutoReplyBar(false, false, emptyList())
            } else {
                // getOrThrow turns a failed configuration into an exception, which the catch below
                // returns as a failure.
                val autoReplyConfiguration = getAutoReplyConfigurationUseCase().getOrThrow()
                val schedule = autoReplyConfiguration
                    .timeframes
                    ?.daysOfTheWeek
                    ?.get(today)

                val todaywindowTime = if (schedule != null) {
                    // Only the first interval of today's schedule is used; an empty list makes
                    // first() throw, which ends in a failed Result.
                    listOf<Date>(
                        createDateFromTimeIntervalUseCase.execute(
                            schedule.first().start,
                            autoReplyConfiguration.timeframes!!.timezone,
                            TimeZone.getDefault().id
                        ),
                        createDateFromTimeIntervalUseCase.execute(
                            schedule.first().end,
                            autoReplyConfiguration.timeframes!!.timezone,
                            TimeZone.getDefault().id
                        )
                    )
                } else {
                    emptyList()
                }

                // For example, an enabled scheduled configuration with no entry for today gives
                // false, while IMMEDIATE shows the bar with no window.
                val showBar = autoReplyConfiguration.enabled &&
                        (todaywindowTime.isNotEmpty() || autoReplyConfiguration.scheduleType == AutoReplyScheduleType.IMMEDIATE)

                AutoReplyBar(
                    showBar,
                    autoReplyConfiguration.scheduleType == null || autoReplyConfiguration.scheduleType == AutoReplyScheduleType.IMMEDIATE,
                    todaywindowTime
                )
            }
        }
        Result.success(result)
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        Result.failure(throwable)
    }
}
