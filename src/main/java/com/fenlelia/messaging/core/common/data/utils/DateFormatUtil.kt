/*
 * Parses timestamp strings into Date, choosing a pattern with milliseconds when the string has a
 * dot. Null input or an unparsable string yields null, and parse errors are logged.
 */
package com.fenlelia.messaging.core.common.data.utils

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun getDate(dateString: String?): Date? {
        return if (dateString != null) {
            // The pattern letter Z expects a numeric offset, so a trailing "Z" (matched
            // case-insensitively) becomes "+0000". For example, "2021-03-04T10:00:00Z" becomes
            // "2021-03-04T10:00:00+0000".
            val dateString = dateString.replace("Z", "+0000", true)
            val dateFormat = if (dateString.contains(".")) {
                DATE_FORMAT_WITH_SECOND_FRACTION
            } else {
                DATE_FORMAT
            }
            var date: Date? = null
            try {
                date = SimpleDateFormat(
                    dateFormat,
                    Locale.getDefault()
                ).parse(dateString)
            } catch (e: ParseException) {
                val logger = Timber.Forest
                logger.tag("MESSAGING_TAG")
                logger.e(e, "Error parsing message date")
            }
            date
        } else {
            null
        }
    }

private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
private const val DATE_FORMAT_WITH_SECOND_FRACTION = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
