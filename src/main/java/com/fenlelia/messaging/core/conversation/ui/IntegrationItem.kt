/*
 * Wraps either an integration action or an integration provider as one diffable list item. Both
 * diff checks look at the action first and use the provider only when the new item has no action.
 * They return false when the new item has neither.
 */
package com.fenlelia.messaging.core.conversation.ui

import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

data class IntegrationItem(
    val integrationAction: IntegrationAction? = null,
    val integrationProvider: IntegrationProvider? = null
) : Diff<IntegrationItem> {

    override fun areContentsTheSame(newItem: IntegrationItem): Boolean {
        return newItem.integrationAction?.areContentsTheSame(integrationAction!!)
            ?: (newItem.integrationProvider?.areContentsTheSame(integrationProvider!!) ?: false)
    }

    override fun areItemsTheSame(newItem: IntegrationItem): Boolean {
        // An action on the new item is matched only against this item's action, so an action and a
        // provider are never the same item.
        return newItem.integrationAction?.let { action -> integrationAction?.let { action.areItemsTheSame(it) } ?: false }
            ?: (newItem.integrationProvider?.let { provider -> integrationProvider?.let { provider.areItemsTheSame(it) } } ?: false)
    }

    fun hasIntegrationAction(): Boolean = integrationAction.isNotNull()
    fun hasIntegrationProvider(): Boolean = integrationProvider.isNotNull()
}
