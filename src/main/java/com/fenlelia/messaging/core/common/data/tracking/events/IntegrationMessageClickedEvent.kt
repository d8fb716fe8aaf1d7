/*
 * Records a user's click on an integration message as an immutable tracking event that meets the
 * MessagingBaseEvent contract and adds the integration's name, link URL, link label and message
 * header.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * Every field has a default, so callers pass only what they know; from and status fall back to -1,
 * and copy() builds variants.
 */
data class IntegrationMessageClickedEvent(override val messageId: String? = null,
                                          override val itemType: String? = null,
                                          override val itemId: String? = null,
                                          override val partnerId: String? = null,
                                          override val conversationId: String? = null,
                                          override val from: Int = -1,
                                          override val status: Int = -1,
                                          val integrationName: String? = null,
                                          val integrationLinkUrl: String? = null,
                                          val integrationLinkLabel: String? = null,
                                          val integrationMessageHeader: String? = null) : MessagingBaseEvent
