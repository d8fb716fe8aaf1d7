package com.fenlelia.messaging.core.autoreply.data.usecase

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Use case to create a Date from a time interval (HH:mm).
 * The time is parsed first (e.g. "10:00"), which gives it a fake date (1970-01-01).
 * The difference between the raw offsets of the given timezone (A) and the current timezone (B)
 * is then subtracted to create the final Date.
 */
class CreateDateFromTimeIntervalUseCase {
    /**
     * Creates a Date representing the given interval in the current timezone.
     * @param time start time (HH:mm)
     * @param timezone interval's timezone ID
     * @param currentTimezone current timezone ID
     * @return Date representing the given interval in the current timezone.
     */
    fun execute(time: String, timezone: String, currentTimezone: String): Date {
        // Parsing uses the JVM default timezone and a 1970-01-01 date. Text that doesn't parse
        // throws ParseException.
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Raw offsets ignore daylight saving. An unknown ID resolves to GMT (offset 0). Example:
        // timezone +2h, current +1h gives 3,600,000 ms, so "10:00" becomes 09:00.
        val relativeTimezoneOffset = TimeZone.getTimeZone(timezone).rawOffset -
            TimeZone.getTimeZone(currentTimezone).rawOffset

        // Parse, convert to current timezone, and subtract the offset
        val dateWithOffset = format.parse(time)!!.time - relativeTimezoneOffset
        return Date(dateWithOffset)
    }
}
