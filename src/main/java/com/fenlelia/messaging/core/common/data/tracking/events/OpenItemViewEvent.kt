/*
 * Carries the tracking fields for opening an item view as an immutable data class, with a mutable
 * Builder that collects values and then creates the event. Each Builder setter stores its argument
 * and returns the same Builder, so calls can be chained in any order. Any field left unset keeps
 * the same default as the constructor: null, or -1 for from and status. build() can be called
 * repeatedly, and each call makes a new event from the Builder's current state.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

internal data class OpenItemViewEvent(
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
) : MessagingBaseEvent {

    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var status: Int = -1
        var isNewConversation: Boolean? = null

        /**
         * messageId is never passed here, so every event made by this builder has a null
         * messageId.
         */
        override fun build() = OpenItemViewEvent(
            itemType = itemType,
            itemId = itemId,
            partnerId = partnerId,
            conversationId = conversationId,
            from = from,
            status = status,
            extraTrackingData = extraTrackingData,
            isNewConversation = isNewConversation,
            subject = subject
        )

        override fun conversationId(conversationId: String?): Builder {
            this.conversationId = conversationId
            return this
        }

        override fun isNewConversation(isNewConversation: Boolean?): Builder {
            this.isNewConversation = isNewConversation
            return this
        }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?): Builder {
            this.extraTrackingData = extraTrackingData
            return this
        }

        override fun from(from: Int): Builder {
            this.from = from
            return this
        }

        override fun itemId(itemId: String?): Builder {
            this.itemId = itemId
            return this
        }

        override fun itemType(itemType: String?): Builder {
            this.itemType = itemType
            return this
        }

        override fun partnerId(partnerId: String?): Builder {
            this.partnerId = partnerId
            return this
        }

        override fun subject(subject: String?): Builder {
            this.subject = subject
            return this
        }

        /**
         * This setter has no override modifier, so MessagingBaseEventBuilder declares no matching
         * member, and it can be called only through the concrete Builder type.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }
    }
}
