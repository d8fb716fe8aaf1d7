/*
 * Hook the presenter calls for valid action URLs whose presentation style is "custom".
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction

interface MessagingConversationAlertActionClickedProvider {
    fun onConversationAlertActionClicked(
        action: ConversationAlertAction
    )
}
