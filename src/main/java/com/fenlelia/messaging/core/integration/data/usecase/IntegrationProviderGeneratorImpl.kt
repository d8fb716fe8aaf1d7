/*
 * Builds MessagingIntegrationProvider objects from Integration data and adds a local icon found
 * through GetIconForIntegration.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.attachment.ui.MessagingIntegrationProvider
import com.fenlelia.messaging.core.integration.data.model.Integration
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

class IntegrationProviderGeneratorImpl(
    private val getIconForIntegration: GetIconForIntegration,
) : IntegrationProviderGenerator {
    /**
     * The new provider takes every field from the integration, and customClientIcon is null when
     * no local icon exists for the integration's name.
     */
    override fun createIntegrationProvider(integration: Integration): IntegrationProvider {
        return MessagingIntegrationProvider(
            iconUrl = integration.iconUrl,
            customClientIcon = getIconForIntegration.execute(integration.name),
            name = integration.name,
            displayName = integration.displayName,
            isHtml = integration.isHtml,
            initialCtaText = integration.initialCtaText,
            style = integration.style,
            presentationStyle = integration.presentationStyle,
        )
    }

    /**
     * Keeps the existing provider's name, which is also used for the icon lookup, and its fragment
     * class, and takes everything else from the integration. Example: a provider named x updated
     * with an integration named y gives a provider named x, with the icon looked up for x and the
     * display name taken from y.
     */
    override fun updateIntegrationProvider(
        integrationProvider: IntegrationProvider,
        integration: Integration
    ): IntegrationProvider {
        // The fragment argument is the runtime class of the existing provider's fragment, not the
        // fragment object.
        return MessagingIntegrationProvider(
            iconUrl = integration.iconUrl,
            customClientIcon = getIconForIntegration.execute(integrationProvider.name),
            name = integrationProvider.name,
            displayName = integration.displayName,
            isHtml = integration.isHtml,
            initialCtaText = integration.initialCtaText,
            style = integration.style,
            presentationStyle = integration.presentationStyle,
            fragment = integrationProvider.provideIntegrationFragment.javaClass
        )
    }
}
