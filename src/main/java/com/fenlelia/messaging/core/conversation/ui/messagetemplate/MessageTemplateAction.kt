/*
 * Declares the single callback that receives a MessageTemplate when one is clicked.
 */
package com.fenlelia.messaging.core.conversation.ui.messagetemplate

import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate

interface MessageTemplateAction {

    fun onMessageTemplateClick(messageTemplate: MessageTemplate)
}
