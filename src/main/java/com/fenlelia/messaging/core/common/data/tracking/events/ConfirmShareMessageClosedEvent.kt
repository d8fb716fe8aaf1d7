/*
 * Tracking record for closing a confirm-share message: the four identifiers and the Action must
 * always be passed, while messageId defaults to null, from to 0 and status to 6.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

data class ConfirmShareMessageClosedEvent(
    override val itemType: String?,
    override val itemId: String?,
    override val partnerId: String?,
    override val conversationId: String?,
    val action: Action,
    override val messageId: String? = null,
    override val from: Int = 0,
    override val status: Int = 6
) : MessagingBaseEvent {
    enum class Action {
        Dismissed,
        Cancelled,
        Accepted
    }
}
