/*
 * Carries one tracking event's fields as an immutable data class implementing MessagingBaseEvent.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * integrationName has no default, so every caller must pass it, even if only as null; area
 * defaults to -1 rather than null.
 */
data class IntegrationInputTriggerShownEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = 0,
    override val status: Int = 6,
    val integrationName: String?,
    val area: Int = -1,
    val clickToActionLabel: String? = null
) : MessagingBaseEvent
