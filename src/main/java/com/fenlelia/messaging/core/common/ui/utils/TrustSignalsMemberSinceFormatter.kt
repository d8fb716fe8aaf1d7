package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import com.fenlelia.messaging.core.R
import java.util.Calendar
import java.util.Date

/**
 * Formatter interface for the text to display when a seller/buyer is shown
 * the year when the other has joined.
 */
fun interface TrustSignalsMemberSinceFormatter {
    /**
     * Formats the member since date to display.
     * @param context Provided [Context]
     * @param date Member since date.
     * @return [String] Member since text.
     */
    fun format(context: Context, date: Date): String

    companion object {
        /**
         * Shows only the year. It uses a Calendar in the default time zone, so an instant near New
         * Year can show a neighbouring year.
         */
        val defaultFormatter: TrustSignalsMemberSinceFormatter =
            TrustSignalsMemberSinceFormatter { context, date ->
                context.getString(
                    R.string.mc_conversation_trust_signals_member_since,
                    Calendar.getInstance().run {
                        time = date
                        get(Calendar.YEAR).toString()
                    }
                )
            }
    }
}
