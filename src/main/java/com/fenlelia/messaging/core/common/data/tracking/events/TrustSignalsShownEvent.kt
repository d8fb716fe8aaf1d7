package com.fenlelia.messaging.core.common.data.tracking.events

/** The partner's trust signals were shown in a conversation; each is null where it was not shown. */
data class TrustSignalsShownEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val profilePictureShown: Boolean? = null,
    val ratingAverage: Double? = null,
    val amountReviews: Int? = null,
    val replyTime: String? = null,
    val onlinePresenceShown: Boolean? = null,
) : MessagingBaseEvent
