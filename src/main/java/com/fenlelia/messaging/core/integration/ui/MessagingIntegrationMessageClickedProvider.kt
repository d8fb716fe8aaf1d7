package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/**
 * A provider to customize the behaviour when an integration message is clicked.
 */
interface MessagingIntegrationMessageClickedProvider {
    /**
     * @param context current context.
     * @param scope depending on the scope the link open in an in-app browser or not.
     * @param url url.
     * @param label label.
     */
    fun onIntegrationMessageLinkClicked(
        context: Context,
        url: String,
        scope: String?,
        label: String,
        request: ConversationRequest? = null
    )
}
