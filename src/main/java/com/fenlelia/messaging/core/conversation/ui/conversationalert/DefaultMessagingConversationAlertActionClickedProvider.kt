/*
 * Default handler for actions with the "custom" presentation style. It opens the action URL with
 * an ACTION_VIEW intent started from the given context, so the system picks the app that handles
 * it.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction

internal open class DefaultMessagingConversationAlertActionClickedProvider(
    private val context: Context
) : MessagingConversationAlertActionClickedProvider {

    override fun onConversationAlertActionClicked(
        action: ConversationAlertAction
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
        context.startActivity(intent)
    }
}
