package it.subito.common.ui.formatters

import android.content.Context
import app.text2.StringCombiner
import it.subito.common.ui.R
import app.logging.Logs
import app.text.capitalizeDefault
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class AdvertiserSeniorityFormatterImpl(
    private val context: Context
) : StringCombiner {

    private fun formatMonthAndYear(month: Int, year: Int): String {
        val calendar = Calendar.getInstance()
        // day 1 so that setting the month does not roll over
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Calendar months are zero-based, so month 3 sets index 2.
        calendar[Calendar.MONTH] = month - 1
        // Month names are always Italian, whatever the device locale.
        val monthStr = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ITALY)
        val capitalizeMonthStr = monthStr?.let { capitalizeDefault(it) }
        return context.resources.getString(R.string.in_price_box_seniority, capitalizeMonthStr, year.toString())
    }

    private val newSeniorityText: String
        get() = context.resources.getString(R.string.running_ads_title_new_ad)

    /**
     * Expects "year-month-day" strings. Returns the new-ad text for an empty publication date, the
     * publication month and year otherwise, or null if either date cannot be parsed.
     */
    override fun combine(firstPublicationDate: String, currentDate: String): String? {
        // in case no seniority is stored the new ad title is returned
        if (firstPublicationDate.isEmpty()) return newSeniorityText

        try {
            // Trailing empty pieces are dropped; fewer than three pieces throw, and the catch
            // below handles it.
            val todayElements = currentDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val publicationDateElements = firstPublicationDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val todayYear = Integer.valueOf(todayElements[0])
            val todayMonth = Integer.valueOf(todayElements[1])
            val todayDay = Integer.valueOf(todayElements[2])

            val adYear = Integer.valueOf(publicationDateElements[0])
            val adMonth = Integer.valueOf(publicationDateElements[1])
            val adDay = Integer.valueOf(publicationDateElements[2])

            if (todayYear - adYear == 0) {
                if (todayMonth - adMonth == 0) {
                    return if (todayDay - adDay > 7)
                        formatMonthAndYear(adMonth, adYear)
                    else
                        newSeniorityText
                }

                if (todayMonth - adMonth == 1) {
                    // normalizes adMonth to "same day a month before today date" in days
                    val dayDiffBetweenTodayAndAdMonth = 30 + (todayDay - adDay)

                    return if (dayDiffBetweenTodayAndAdMonth > 7)
                        formatMonthAndYear(adMonth, adYear)
                    else
                        newSeniorityText
                }

                // standard case: ad.month < (today.month - 1
                return formatMonthAndYear(adMonth, adYear)
            }

            if (todayYear - adYear == 1) {
                // ad published in December and today in January of the next year
                return if (todayMonth == 1 && adMonth == 12 && 30 + (todayDay - adDay) <= 7)
                    newSeniorityText
                else
                    formatMonthAndYear(adMonth, adYear)
            }

            // standard case: ad.year < (today.year-1)
            return formatMonthAndYear(adMonth, adYear)
        } catch (e: Exception) {
            // this exception can occurr for wrong data format of date strings
            Logs.forest.d(e)
            // Null tells the caller the dates were unusable.
            return null
        }
    }
}
