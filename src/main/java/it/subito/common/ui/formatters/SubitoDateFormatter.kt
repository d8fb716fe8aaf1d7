/*
 * Formats dates for display with Italian patterns. Today and yesterday become localized strings
 * that include the time, and other dates show day and month in lowercase. It also gives the
 * current date, Italian month names and plain integer differences. Day matching compares
 * "yyyy-MM-dd" strings, so only the calendar day counts.
 */
package it.subito.common.ui.formatters

import android.content.Context
import it.subito.common.ui.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class SubitoDateFormatter(private val context: Context) {

    fun format(date: Date): String {
        val time = timeFormat.format(date)
        // Yesterday at 23:59 counts as yesterday even when only minutes have passed.
        return when {
            date.isToday() -> context.getString(R.string.ad_date_today, time)
            date.isYesterday() -> context.getString(R.string.ad_date_yesterday, time)
            else -> dayMonthFormat.format(date).lowercase(Locale.getDefault())
        }
    }

    // N.B.: Returns a String formatted as "yyyy-MM-dd"
    fun getCurrentDate(): String {
        val cal = Calendar.getInstance()
        return dateFormat.format(cal.getTime())
    }

    fun getMonthNameFromInt(month: Int): String? {
        val calendar = Calendar.getInstance()
        // The day is set to 1 before the month so a 31st cannot roll into the next month.
        calendar[Calendar.DAY_OF_MONTH] = 1
        // The input month is 1-based, so 3 becomes Calendar index 2, which is March.
        calendar[Calendar.MONTH] = month - 1
        return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ITALY)?.capitalize()
    }

    fun getDayDifference(currentDay: Int, day: Int): Int = currentDay - day

    /**
     * For 3 and 10 this gives 7, while getDayDifference gives -7.
     */
    fun getAbsDayDifference(currentDay: Int, day: Int): Int = abs(currentDay - day)

    fun getMonthDifference(currentDateMonth: Int, dateMonth: Int): Int = currentDateMonth - dateMonth

    fun getYearDifference(currentYear: Int, year: Int): Int = currentYear - year

    // Private

    private fun Date.isToday(): Boolean  {
        val cal = Calendar.getInstance()
        val today = dateFormat.format(cal.getTime())
        return dateFormat.format(this) == today
    }

    private fun Date.isYesterday(): Boolean {
        val cal = Calendar.getInstance()
        // Calendar handles month and year boundaries, so 1 March becomes the last day of February.
        cal.add(Calendar.DATE, -1)
        val yesterday = dateFormat.format(cal.getTime())
        return dateFormat.format(this) == yesterday
    }

    companion object {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.ITALY)
        private val dayMonthFormat = SimpleDateFormat("dd MMMM", Locale.ITALY)
    }

}
