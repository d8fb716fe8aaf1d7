/*
 * Default action-tap handler: opens href with a view intent and ignores the integration name,
 * callback and conversation request; it is open so an app can override it.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

open class DefaultMessagingIntegrationActionClickedProvider : MessagingIntegrationActionClickedProvider {
    override fun onIntegrationActionClicked(
        context: Context,
        integrationName: String,
        href: String?,
        integrationCallback: String,
        conversationRequest: ConversationRequest?
    ) {
        // A null href ends the call with nothing launched.
        if (href == null) return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(href)))
    }
}
