/*
 * One action of an integration, with label, link and extra data, plus the item and content
 * comparisons Diff requires.
 */
package com.fenlelia.messaging.core.integration.data.model

import com.fenlelia.messaging.core.common.ui.utils.Diff

data class IntegrationAction(
    val label: String?,
    val hRef: String?,
    val integrationName: String,
    val extraInfo: Map<String, String>?,
) : Diff<IntegrationAction> {
    override fun areContentsTheSame(item: IntegrationAction): Boolean =
        item != null && item.label == label && item.hRef == hRef &&
            item.integrationName == integrationName &&
            item.extraInfo == extraInfo

    /**
     * Identity rests on integrationName alone, so any two actions of one integration count as the
     * same item.
     */
    override fun areItemsTheSame(item: IntegrationAction): Boolean =
        item != null && item.integrationName == integrationName
}
