package com.fenlelia.messaging.core.integration.ui

import com.fenlelia.messaging.core.conversation.ui.model.IntegrationIcon

/**
 * The icons of the integrations the app offers; null when it offers none.
 */
interface MessagingIntegrationIconProvider {
    val integrationIcons: List<IntegrationIcon>?
}
