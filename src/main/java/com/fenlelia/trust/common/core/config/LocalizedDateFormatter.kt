/*
 * Formats dates as short, locale-specific strings, using a locale read once from a string resource
 * through the config's context.
 */
package com.fenlelia.trust.common.core.config

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats dates in the locale named by the app's resources.
 */
class LocalizedDateFormatter internal constructor(trustConfig: TrustConfig) {

    private val locale: Locale = Locale(
        trustConfig.context.resources.getString(R.string.DICTIONARY_CURRENT_LOCALE)
    )

    /**
     * Null input gives null; otherwise only the date part is formatted, while formatDateTime also
     * adds the time.
     */
    fun formatDate(date: Date?): String? {
        return if (date == null) {
            null
        } else {
            DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date)
        }
    }

    fun formatDateTime(date: Date): String {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale).format(date)
    }
}
