/*
 * Single callback that receives a Message object.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.conversation.data.model.message.Message

interface MessageSeenPresenterBinder {
    fun onMessagePresented(message: Message)
}
