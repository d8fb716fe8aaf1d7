/*
 * Maps an integration name to a local icon value, returning null when no list was given or nothing
 * matches.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.conversation.ui.model.IntegrationIcon

class GetIconForIntegration(
    private val integrationIcons: List<IntegrationIcon>? = null,
) {
    fun execute(integrationProviderName: String): Int? {
        return integrationIcons?.find { it.integrationName == integrationProviderName }?.integrationIcon
    }
}
