/*
 * Turns a message Date into display text relative to the current day. The HTML variant prefixes a
 * bold Today or Yesterday label from string resources, or a bold short date without the year, and
 * then appends the 24-hour HH:mm time. The plain variant gives HH:mm for today and the year-less
 * date for any other day. Both formatters are built once at construction from the default locale
 * and are shared by the two public methods.
 */
package com.oblera.domain.messaging.ui.utils

import android.content.Context
import com.oblera.domain.messaging.base.time.SystemTimeProvider
import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UiElapsedTimeDisplay @JvmOverloads constructor(
    private val context: Context,
    private val timeProvider: TimeProvider = SystemTimeProvider()
) : MessagingElapsedTimeDisplay {

    companion object {
        /**
         * Matches one or more y/Y letters together with at most one adjacent non-word character on
         * either side.
         */
        const val MONTH_AND_DAY_PATTERN = "\\W?[Yy]+\\W?"
        const val HH_MM_DATE_FORMAT = "HH:mm"

        private fun getShortDateInstanceWithoutYears(locale: Locale): DateFormat {
            val df = DateFormat.getDateInstance(DateFormat.SHORT, locale)
            //remove year
            val sdf: SimpleDateFormat
            sdf = df as SimpleDateFormat
            val pattern = sdf.toPattern()
            // For a locale pattern "M/d/yy" this removes "/yy" and leaves "M/d"; every match is
            // removed, not only the first.
            val newPattern = pattern.replace(MONTH_AND_DAY_PATTERN.toRegex(), "")
            sdf.applyPattern(newPattern)
            return sdf
        }
    }

    private val hourAndMinuteFormat: SimpleDateFormat = SimpleDateFormat(HH_MM_DATE_FORMAT, Locale.getDefault())
    private val monthAndDayFormat: DateFormat = getShortDateInstanceWithoutYears(Locale.getDefault())

    override fun elapsedTimeToHTMLString(messageDate: Date): String {
        // This placeholder is returned unchanged if an ArithmeticException interrupts the
        // formatting.
        var result = " -- "
        try {
            // The current time comes from the injected TimeProvider here, not from the system
            // clock directly.
            val now = Date(timeProvider.getTime())
            val cNow = Calendar.getInstance()
            cNow.time = now
            val cMsg = Calendar.getInstance()
            cMsg.time = messageDate
            // A match on the same calendar day needs both YEAR and DAY_OF_YEAR to agree, because
            // DAY_OF_YEAR alone would treat the same day in different years as equal.
            if (cNow.get(Calendar.YEAR) == cMsg.get(Calendar.YEAR) && cNow.get(Calendar.DAY_OF_YEAR) == cMsg.get(Calendar.DAY_OF_YEAR)) {
                //show hour
                result = ("<b>" + context.getString(R.string.mc_ui_timedisplay_today) + ", </b>") + getHourAndMinuteString(messageDate)
            } else {
                cNow.time = now
                // Stepping back one day rolls across month and year edges, so Jan 1 becomes Dec 31
                // of the previous year and the yesterday check still holds.
                cNow.add(Calendar.DAY_OF_MONTH, -1)
                if (cNow.get(Calendar.YEAR) == cMsg.get(Calendar.YEAR) && cNow.get(Calendar.DAY_OF_YEAR) == cMsg.get(Calendar.DAY_OF_YEAR)) {
                    result = ("<b>" + context.getString(R.string.mc_ui_timedisplay_yesterday) + ", </b>") + getHourAndMinuteString(messageDate)
                } else {
                    // show month and day
                    result = "<b>" + getMonthAndDay(messageDate) + "</b> - " + getHourAndMinuteString(messageDate)
                }
            }
        } catch (e: ArithmeticException) {
        }

        return result
    }

    /**
     * A null date yields an empty string. Today is judged with Calendar.getInstance(), which uses
     * the system clock and the default time zone, not the timeProvider.
     */
    override fun elapsedTimeToString(date: Date?): String {
        if (date != null) {
            val msgCalendar = Calendar.getInstance()
            msgCalendar.time = date
            val todayCalendar = Calendar.getInstance()
            val result = if (msgCalendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR) && todayCalendar.get(Calendar.YEAR) == msgCalendar.get(Calendar.YEAR)) {
                getHourAndMinuteString(date)
            } else {
                getMonthAndDay(date)
            }

            if (result != null) {
                return result
            }
        }
        return ""
    }

    private fun getHourAndMinuteString(date: Date): String {
        return hourAndMinuteFormat.format(date)
    }

    private fun getMonthAndDay(date: Date): String {
        return monthAndDayFormat.format(date)
    }
}
