/*
 * Formats message timestamps against the current time from TimeProvider. Both dates are first cut
 * to local midnight so that whole days can be compared. The HTML form bolds "today" or "yesterday"
 * before an HH:mm time, shows a short date without the year plus the time for other days this
 * year, and shows a full short date for earlier or later years. The plain form shows only the time
 * for today and the yearless date for every other day. The three formatters are built once per
 * instance and reused.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.base.time.SystemTimeProvider
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UiElapsedTimeDisplay @JvmOverloads constructor(
    private val context: Context,
    private val timeProvider: TimeProvider = SystemTimeProvider(),
    locale: Locale = Locale.getDefault()
) : MessagingElapsedTimeDisplay {

    /**
     * The pattern is fixed at 24-hour HH:mm; the locale does not change the order of the fields.
     */
    private val hourAndMinuteFormat = SimpleDateFormat(HH_MM_DATE_FORMAT, locale)
    /**
     * Gives the locale's short date with the year removed, such as M/d for a US locale.
     */
    private val monthAndDayFormat = getShortDateInstanceWithoutYears(locale)
    private val monthDayAndYearFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale)

    override fun elapsedTimeToHTMLString(messageDate: Date): String {
        // Any ArithmeticException raised while building the string gives the placeholder " -- " in
        // its place.
        return try {
            val messageCalendarDateOnly = messageDate.asDayTruncatedCalendar()
            val nowCalendarDateOnly = Date(timeProvider.time).asDayTruncatedCalendar()
            val hourAndMinute = hourAndMinuteFormat.format(messageDate)
            // Calendar equality holds here because both sides come from getInstance in the same
            // zone and sit exactly at midnight.
            return when (messageCalendarDateOnly) {
                nowCalendarDateOnly ->
                    "<b>${context.getString(R.string.mc_ui_timedisplay_today)}, </b>$hourAndMinute"

                nowCalendarDateOnly.yesterday() ->
                    "<b>${context.getString(R.string.mc_ui_timedisplay_yesterday)}, </b>$hourAndMinute"

                else ->
                    when (messageCalendarDateOnly.get(Calendar.YEAR)) {
                        // Also covers dates later than today in the same year, since only the year
                        // is compared.
                        nowCalendarDateOnly.get(Calendar.YEAR) ->
                            "<b>" + monthAndDayFormat.format(messageDate) + "</b>" + " - " + hourAndMinute

                        else ->
                            "<b>" + monthDayAndYearFormat.format(messageDate) + "</b>"
                    }
            }
        } catch (ae: ArithmeticException) {
            " -- "
        }
    }

    /**
     * Yesterday and earlier years get no special case here: any day but today shows month and day
     * only.
     */
    override fun elapsedTimeToString(date: Date): String {
        val nowCalendarDateOnly = Date(timeProvider.time).asDayTruncatedCalendar()
        val messageCalendarDateOnly = date.asDayTruncatedCalendar()
        return when (messageCalendarDateOnly) {
            nowCalendarDateOnly -> hourAndMinuteFormat.format(date)
            else -> monthAndDayFormat.format(date)
        }
    }

    companion object {
        const val HH_MM_DATE_FORMAT = "HH:mm"
        /**
         * Matches an optional non-word character, a run of y or Y, and another optional non-word
         * character, so "dd.MM.yy" becomes "dd.MM".
         */
        const val MONTH_AND_DAY_PATTERN = "\\W?[Yy]+\\W?"

        /**
         * Clears the time fields in the default time zone, so the same instant can fall on
         * different days in other zones.
         */
        private fun Date.asDayTruncatedCalendar(): Calendar {
            val calendar = Calendar.getInstance()
            calendar.time = this
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar
        }

        private fun Calendar.yesterday(): Calendar {
            val calendar = Calendar.getInstance()
            calendar.time = this.time
            // Adding -1 to DATE rolls the month and year, so 1 January 2024 gives 31 December
            // 2023.
            calendar.add(Calendar.DATE, -1)
            return calendar
        }

        private fun getShortDateInstanceWithoutYears(locale: Locale): DateFormat {
            // Get the shortDateFormat
            val shortDateFormat =
                DateFormat.getDateInstance(DateFormat.SHORT, locale) as SimpleDateFormat

            // Get the current pattern
            val pattern = shortDateFormat.toPattern()

            // Removes the yy (or yyyy, or every number of y)
            val patternWithoutYear = pattern.replace(MONTH_AND_DAY_PATTERN.toRegex(), "")
            shortDateFormat.applyPattern(patternWithoutYear)
            return shortDateFormat
        }
    }
}
