/*
 * Contract for showing the time elapsed since a date, as HTML or as plain text.
 */
package com.fenlelia.messaging.core.common.data.utils

import java.util.Date

interface MessagingElapsedTimeDisplay {

    fun elapsedTimeToHTMLString(date: Date): String

    fun elapsedTimeToString(date: Date): String
}
