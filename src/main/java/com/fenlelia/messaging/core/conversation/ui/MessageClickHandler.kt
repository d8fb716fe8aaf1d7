/*
 * Decides what a click on a message shows, based on the message's timeline flag and its direction.
 */
package com.fenlelia.messaging.core.conversation.ui

import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter

class MessageClickHandler {

    fun execute(ui: MessagePresenter.MessagePresenterUi, message: Message) {
        // Stays true for messages outside the same timeline, so outgoing ones always get
        // toggleMessageStatus(true).
        var isVisible = true
        if (message.isSameTimeline) {
            isVisible = ui.isMessageDateVisible()
            ui.toggleMessageDate(isVisible)
        }
        if (message.isDirectionOut) ui.toggleMessageStatus(isVisible)
    }
}
