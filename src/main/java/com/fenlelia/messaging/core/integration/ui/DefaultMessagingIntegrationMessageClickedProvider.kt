/*
 * Default handler for link taps inside an integration message: starts a view intent for href
 * through the given context, ignoring the integration name, callback and conversation request;
 * open so apps can override it.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

open class DefaultMessagingIntegrationMessageClickedProvider :
    MessagingIntegrationMessageClickedProvider {

    override fun onIntegrationMessageLinkClicked(
        context: Context,
        integrationName: String,
        href: String?,
        integrationCallback: String,
        conversationRequest: ConversationRequest?
    ) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(href)))
    }
}
