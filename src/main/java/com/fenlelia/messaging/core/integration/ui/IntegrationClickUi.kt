/*
 * Contract the host UI implements, so integration clicks can open an integration's fragment or
 * report an authentication failure.
 */
package com.fenlelia.messaging.core.integration.ui

import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

interface IntegrationClickUi {

    fun showIntegrationFragment(
        provider: IntegrationProvider,
        uid: String,
        itemId: String?,
        integrationName: String,
        integrationLabel: String? = null
    )

    fun showIntegrationAuthError()
}
