/*
 * Turns a message's date and raw status code into display text and hands each result straight to
 * PictureOpenerPreviewUi. The presenter keeps no state of its own, so each call formats one value
 * and forwards it at once.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.content.Context
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.base.Presenter
import java.util.Date

class PictureOpenerPreviewPresenter(
    private val messagingElapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val ui: PictureOpenerPreviewUi
) : Presenter {

    interface PictureOpenerPreviewUi {
        fun showMessageDate(messageDate: String)
        fun showMessageStatus(messageStatus: String)
    }

    fun transformMessageDateToString(date: Date) {
        ui.showMessageDate(messagingElapsedTimeDisplay.elapsedTimeToHTMLString(date))
    }

    /**
     * Takes a Context only to resolve string resources. Codes 5 and 1 share the sending label. An
     * unlisted code such as 0 or 4 makes no UI call, so any status shown earlier stays on screen.
     */
    fun transformMessageStatusToString(activity: Context, status: Int) {
        // Raw message status codes; other values show nothing
        when (status) {
            5,
            1 -> ui.showMessageStatus(activity.getString(R.string.mc_message_view_sending))
            2 -> ui.showMessageStatus(activity.getString(R.string.mc_sent))
            3 -> ui.showMessageStatus(activity.getString(R.string.mc_seen))
            -1 -> ui.showMessageStatus(activity.getString(R.string.mc_failed))
        }
    }
}
