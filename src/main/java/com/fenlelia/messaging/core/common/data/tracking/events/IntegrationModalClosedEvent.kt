/*
 * Records the closing of an integration modal as a tracking event carrying the shared
 * MessagingBaseEvent fields plus the integration's name, callback and flow.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * Unlike the click event, from and status default to 4 and 6. Cancelled defaults to false, so a
 * close counts as not cancelled unless the caller says so.
 */
data class IntegrationModalClosedEvent(override val messageId: String? = null,
                                       override val itemType: String? = null,
                                       override val itemId: String? = null,
                                       override val partnerId: String? = null,
                                       override val conversationId: String? = null,
                                       override val from: Int = 4,
                                       override val status: Int = 6,
                                       val integrationName: String? = null,
                                       val integrationCallback: String? = null,
                                       val integrationFlow: String? = null,
                                       val cancelled: Boolean = false) : MessagingBaseEvent
