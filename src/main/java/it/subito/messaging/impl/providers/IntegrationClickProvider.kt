/*
 * Routes taps on messaging integrations to the transactions launcher. Each of the three callbacks
 * hands its link to the same IntegrationLauncher: one for an integration action, one for the
 * integration itself, one for a link inside an integration message. Each passes a different
 * IntegrationEntryPoint, so the launcher can tell where the tap came from. A null link makes a
 * callback do nothing, and the integration name, callback and conversation request are never used.
 */
package it.subito.messaging.impl.providers

import android.content.Context
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationActionClickedProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationClickedProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationMessageClickedProvider
import it.subito.transactions.api.IntegrationEntryPoint
import app.transactions.integration.IntegrationLauncher

class IntegrationClickProvider(
    private val transactionsMessagingCTAsRouter: IntegrationLauncher
) : MessagingIntegrationClickedProvider,
    MessagingIntegrationActionClickedProvider,
    MessagingIntegrationMessageClickedProvider {

    override fun onIntegrationActionClicked(
        context: Context,
        integrationName: String,
        deeplink: String?,
        integrationCallback: String,
        conversationRequest: ConversationRequest?
    ) {
        // Only the link and the entry point reach the launcher; ACTION marks a tap on one of the
        // integration's action buttons.
        deeplink?.let {
            transactionsMessagingCTAsRouter.launch(
                context,
                deeplink,
                IntegrationEntryPoint.ACTION
            )
        }
    }

    override fun onIntegrationClicked(
        context: Context,
        integrationName: String,
        deeplink: String?,
        integrationCallback: String,
        conversationRequest: ConversationRequest?
    ) {
        // TRIGGER marks a tap on the integration entry itself rather than on one of its actions.
        deeplink?.let {
            transactionsMessagingCTAsRouter.launch(
                context,
                deeplink,
                IntegrationEntryPoint.TRIGGER
            )
        }
    }

    override fun onIntegrationMessageLinkClicked(
        context: Context,
        integrationName: String,
        messageLink: String?,
        integrationCallback: String,
        conversationRequest: ConversationRequest?
    ) {
        // MESSAGE marks a link tapped inside a message; with a null messageLink nothing is
        // launched.
        messageLink?.let {
            transactionsMessagingCTAsRouter.launch(
                context,
                messageLink,
                IntegrationEntryPoint.MESSAGE
            )
        }
    }
}
