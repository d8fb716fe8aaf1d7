/*
 * Callback the presenter uses to open a non-custom action in a web view.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction

interface ConversationAlertActionClickUi {
    fun showConversationAlertWebView(action: ConversationAlertAction)
}
