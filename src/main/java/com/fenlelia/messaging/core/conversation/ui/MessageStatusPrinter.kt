/*
 * Fills a message presenter UI with the message text, the send time as an HTML string and a status
 * label chosen from the integer status. Codes 3, 2, 1 and 5 map to the seen, sent and sending
 * labels with the error view hidden. Code -1 shows the error view and the failed label. Any other
 * code hides the error view and sets no label.
 */
package com.fenlelia.messaging.core.conversation.ui

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter.MessagePresenterUi

class MessageStatusPrinter internal constructor(private val elapsedTimeDisplay: MessagingElapsedTimeDisplay) {

    fun showStatus(message: Message, ui: MessagePresenterUi) {
        with(ui) {
            showMessage(message.text)
            // sendDate must be set; a null value throws here through !! before any status is
            // shown.
            assignTimeToView(elapsedTimeDisplay.elapsedTimeToHTMLString(message.sendDate!!))

            when (message.status) {
                3 -> {
                    hideErrorView()
                    showMessageStatus(R.string.mc_seen)
                }
                1,
                5 -> {
                    hideErrorView()
                    showMessageStatus(R.string.mc_message_view_sending)
                }
                -1 -> {
                    showErrorView()
                    showMessageStatus(R.string.mc_failed, true)
                }
                2 -> {
                    hideErrorView()
                    showMessageStatus(R.string.mc_sent)
                }

                0,
                4 -> hideErrorView()
                else -> hideErrorView()
            }
        }
    }
}
