/*
 * Defines the tracking event for unblocking a user, with a Builder whose chained setters gather
 * the shared event fields and turn them into an immutable event.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Every field has a default, so callers pass only the values they have; from and status default to
 * -1.
 */
data class UnblockUserEvent constructor(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val analyzedMessageId: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null,
) : MessagingBaseEvent {
    class Builder : MessagingBaseEventBuilder {
        /**
         * The null-as casts give each var a nullable type without a written annotation. Each
         * setter uses apply, so it returns this same Builder for chaining.
         */
        var itemType = null as String?
        var itemId = null as String?
        var partnerId = null as String?
        var conversationId = null as String?
        var subject = null as String?
        var isNewConversation = null as Boolean?
        var from: Int = -1
        var extraTrackingData = null as ExtraTrackingData?
        var status: Int = -1

        override fun itemType(itemType: String?) = apply { this.itemType = itemType }

        override fun itemId(itemId: String?) = apply { this.itemId = itemId }

        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }

        override fun conversationId(conversationId: String?) = apply { this.conversationId = conversationId }

        override fun subject(subject: String?) = apply { this.subject = subject }

        override fun isNewConversation(isNewConversation: Boolean?) = apply { this.isNewConversation = isNewConversation }

        override fun from(from: Int) = apply { this.from = from }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) = apply { this.extraTrackingData = extraTrackingData }

        /**
         * status is not part of MessagingBaseEventBuilder, so it can only be set through a
         * reference typed as this Builder.
         */
        fun status(status: Int) = apply { this.status = status }

        /**
         * The Builder has no setter for messageId or analyzedMessageId, so a built event always
         * carries null for both. With nothing set, from and status are -1 and every other field is
         * null.
         */
        override fun build() = UnblockUserEvent(
            itemType = itemType,
            itemId = itemId,
            partnerId = partnerId,
            conversationId = conversationId,
            isNewConversation = isNewConversation,
            from = from,
            extraTrackingData = extraTrackingData,
            subject = subject,
            status = status,
        )
    }
}
