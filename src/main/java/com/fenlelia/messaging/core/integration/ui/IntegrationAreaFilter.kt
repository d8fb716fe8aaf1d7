package com.fenlelia.messaging.core.integration.ui

import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

class IntegrationAreaFilter(private val cnf: IntegrationConfiguration = IntegrationConfiguration) {

    /**
     * With no mappings, the default area shows every provider and all other areas show none.
     */
    fun filter(list: List<IntegrationProvider>, area: Int): List<IntegrationProvider> = when {
        !cnf.mapper.isEmpty() -> {
            // The default area also keeps unmapped providers. Any other area keeps only providers
            // mapped to it.
            list.filter { provider ->
                when (cnf.defaultArea) {
                    // We keep integrations configured for this area or the default one
                    area -> cnf.mapper.isNotConfiguredToDifferentArea(area, provider.name)

                    // We keep integrations configured only for this area
                    else -> cnf.mapper.isConfiguredArea(area, provider.name)
                }
            }
        }
        else -> when {
            // We keep all integrations on default area
            cnf.defaultArea != area -> emptyList()
            else -> list
        }
    }
}
