/*
 * Immutable value for a partner-received message tracking event, adding optional extra tracking
 * data, new-conversation flag and subject to the MessagingBaseEvent fields.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Every parameter has a default, so the no-argument constructor works; isNewConversation is
 * nullable, letting null mean unset rather than false.
 */
data class RtmPartnerReceivedInMessageEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent
