/*
 * Contract for handling a click on an integration, given the context, name, callback, an optional
 * flow and a request that defaults to null.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

interface MessagingIntegrationClickedProvider {
    fun onIntegrationClicked(
        context: Context,
        integrationName: String,
        integrationFlow: String?,
        integrationCallback: String,
        request: ConversationRequest? = null
    )
}
