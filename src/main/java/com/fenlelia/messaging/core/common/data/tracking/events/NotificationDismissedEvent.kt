/*
 * Immutable data record for a dismissed-notification tracking event, where each field is optional
 * and defaults to null, or -1 for from and status.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

internal data class NotificationDismissedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1
) : MessagingBaseEvent
