/*
 * Pairs fixed lowercase English weekday keys, Monday first, with the default locale's weekday
 * names in the same order.
 */
package com.fenlelia.messaging.core.autoreply.ui

import java.text.DateFormatSymbols
import java.util.Locale

class AutoReplyDaysOfTheWeekUtil {

    /**
     * Symbols are fetched once, for the default locale at construction time.
     */
    private val dateFormatSymbols = DateFormatSymbols.getInstance()

    /**
     * Only a lowercase first character is uppercased, using the default locale; an empty string
     * comes back unchanged.
     */
    private fun capitalize(str: String): String {
        if (str.isNotEmpty()) {
            val firstChar = str[0]
            return if (firstChar.isLowerCase()) {
                firstChar.uppercase(Locale.getDefault()) + str.substring(1)
            } else {
                firstChar.toString() + str.substring(1)
            }
        }
        return str
    }

    /**
     * The blank filter is needed because the weekdays array leaves index 0 empty and starts at
     * Calendar.SUNDAY.
     */
    private fun generateLocalizedDaysOfTheWeek(): List<String> {
        // DateFormatSymbols weekdays start on Sunday
        val weekDays = dateFormatSymbols.weekdays.filterNot { it.isBlank() }
        // Move Sunday to the end so the week starts on Monday
        return weekDays.map { capitalize(it) }.toMutableList().apply {
            add(this[0])
            removeAt(0)
        }
    }

    fun generateDaysOfTheWeek(): List<String> = listOf(
        "monday",
        "tuesday",
        "wednesday",
        "thursday",
        "friday",
        "saturday",
        "sunday",
    )

    /**
     * zip stops at the shorter list, so a locale with seven names yields seven entries.
     */
    fun generateLocalizedDaysOfTheWeekMap(): Map<String, String> = generateDaysOfTheWeek()
        .zip(generateLocalizedDaysOfTheWeek()).toMap()
}
