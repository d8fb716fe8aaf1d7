/*
 * Represents one entry in the conversation input actions, with an optional integration action,
 * integration provider and message template. Its diff methods compare against the first of these
 * fields that is set on the other item, and the has* checks report which fields are present.
 */
package com.oblera.domain.messaging.ui.conversation

import com.oblera.domain.messaging.model.IntegrationAction
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.model.MessageTemplate
import com.oblera.domain.messaging.ui.utils.Diff
import com.oblera.domain.messaging.utils.isNotNull

data class InputActionItem(
    val integrationAction: IntegrationAction? = null,
    val integrationProvider: IntegrationProvider? = null,
    val messageTemplate: MessageTemplate? = null
) : Diff<InputActionItem> {

    /**
     * The Elvis chain uses the first non-null field of item. If item has an integrationAction,
     * that comparison decides the result, even if it is false. The provider is consulted only when
     * item's action is null. A null item, or one with all three fields null, gives false.
     */
    override fun areItemsTheSame(item: InputActionItem?) =
        item?.integrationAction?.areItemsTheSame(integrationAction)
            ?: item?.integrationProvider?.areItemsTheSame(integrationProvider)
            ?: item?.messageTemplate?.areItemsTheSame(messageTemplate)
            ?: false

    /**
     * The same field order as areItemsTheSame applies. For example, if item holds only a
     * messageTemplate, the result is whether its contents match this item's template.
     */
    override fun areContentsTheSame(item: InputActionItem?) =
        item?.integrationAction?.areContentsTheSame(integrationAction)
            ?: item?.integrationProvider?.areContentsTheSame(integrationProvider)
            ?: item?.messageTemplate?.areContentsTheSame(messageTemplate)
            ?: false

    fun hasIntegrationAction(): Boolean =
        integrationAction.isNotNull()

    fun hasIntegrationProvider(): Boolean =
        integrationProvider.isNotNull()

    fun hasMessageTemplate(): Boolean =
        messageTemplate.isNotNull()
}
