/*
 * Records the showing of an integration modal, with the same fields as the close event except the
 * cancelled flag.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * From and status default to 4 and 6, as in the close event. Every string field defaults to null,
 * and data class equality compares all ten fields.
 */
data class IntegrationModalShownEvent(override val messageId: String? = null,
                                      override val itemType: String? = null,
                                      override val itemId: String? = null,
                                      override val partnerId: String? = null,
                                      override val conversationId: String? = null,
                                      override val from: Int = 4,
                                      override val status: Int = 6,
                                      val integrationName: String? = null,
                                      val integrationCallback: String? = null,
                                      val integrationFlow: String? = null) : MessagingBaseEvent
