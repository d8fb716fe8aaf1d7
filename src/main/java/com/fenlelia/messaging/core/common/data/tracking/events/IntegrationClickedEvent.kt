/*
 * Carries one tracking event's fields as an immutable data class implementing MessagingBaseEvent,
 * built with named arguments.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * Each added field defaults to null, so callers set only what they know; from defaults to 0 and
 * status to 6.
 */
data class IntegrationClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = 0,
    override val status: Int = 6,
    val integrationName: String? = null,
    val area: Int? = null,
    val integrationLabel: String? = null,
    val integrationHRef: String? = null,
    val customIcon: Int? = null,
    val iconUrl: String? = null,
    val isHtml: Boolean? = null,
    val clickToActionLabel: String? = null,
    val isTrigger: Boolean? = null
) : MessagingBaseEvent
