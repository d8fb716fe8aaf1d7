/*
 * Default icon provider that supplies no integration icons; the getter returns null on every read.
 */
package com.fenlelia.messaging.core.integration.ui

import com.fenlelia.messaging.core.conversation.ui.model.IntegrationIcon

class DefaultMessagingIntegrationIconProvider : MessagingIntegrationIconProvider {
    override val integrationIcons: List<IntegrationIcon>?
        get() = null
}
