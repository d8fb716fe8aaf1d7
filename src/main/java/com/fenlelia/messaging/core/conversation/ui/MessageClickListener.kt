/*
 * Declares two message-click callbacks, one generic and one with no arguments, each returning
 * Boolean.
 */
package com.fenlelia.messaging.core.conversation.ui

import com.fenlelia.messaging.core.conversation.data.model.message.Message

interface MessageClickListener {

    fun <T : Message> onMessageClicked(message: T): Boolean
    fun onMessageClicked(): Boolean
}
