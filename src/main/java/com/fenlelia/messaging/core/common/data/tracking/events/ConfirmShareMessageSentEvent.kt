/*
 * Tracking record for a sent confirm-share message; every field has a default, so it can be built
 * with no arguments, giving null identifiers, from 0 and status 6.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

data class ConfirmShareMessageSentEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = 0,
    override val status: Int = 6
) : MessagingBaseEvent
