package app.text

import android.content.res.Resources
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatter {

    /**
     * Built per call, as SimpleDateFormat keeps mutable state.
     */
    private fun formatter(pattern: String) = SimpleDateFormat(pattern, Locale.ITALY)

    /** A formatter of the given pattern in the app's locale (the payout user form's dates). */
    fun createFormatter(pattern: String) = formatter(pattern)

    /**
     * Today -> today's text with the time
     * Yesterday -> yesterday's text with the time
     * Earlier -> day and month name in lower case
     */
    fun formatRelativeDate(date: Date, resource: Resources): String {
        val messageTime = formatter("HH:mm").format(date)
        val today = Calendar.getInstance()

        val dayOnly = "yyyy-MM-dd"
        // Comparing yyyy-MM-dd text matches calendar days in the default time zone, not 24-hour
        // spans.
        if (formatter(dayOnly).format(today.time) == formatter(dayOnly).format(date)) {
            return resource.getString(R.string.chat_time_today, messageTime)
        }

        // Calendar.add rolls over month and year: 1 March gives the last day of February.
        val yesterday = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -1)
        }

        if (formatter(dayOnly).format(yesterday.time) == formatter(dayOnly).format(date)) {
            return resource.getString(R.string.chat_time_yesterday, messageTime)
        }

        // Month names come from the Italian locale.
        return formatter("dd MMMM").format(date).lowercase(Locale.getDefault())
    }
}
