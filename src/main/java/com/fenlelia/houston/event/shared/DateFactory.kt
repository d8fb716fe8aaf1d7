/*
 * Reads time only from the injected Clock and renders it either as epoch milliseconds or as UTC
 * timestamp text with millisecond precision.
 */
package com.fenlelia.houston.event.shared

import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

class DateFactory(clock: Clock) {
    private val internalClock: Clock = clock

    fun now(): Long = internalClock.instant().toEpochMilli()
    fun nowAsString() = now().toString()
    fun nowFormatAsString() = dateAsString(internalClock.instant())

    companion object {
        fun dateAsString(timestamp: Long) = dateAsString(Instant.ofEpochMilli(timestamp))
        // Both overloads end here; the zone is forced to UTC because an Instant has no zone of its
        // own, and date fields such as year cannot be formatted from it without one.
        fun dateAsString(timestamp: TemporalAccessor): String =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSz").withZone(ZoneOffset.UTC)
                .format(timestamp)
    }
}
