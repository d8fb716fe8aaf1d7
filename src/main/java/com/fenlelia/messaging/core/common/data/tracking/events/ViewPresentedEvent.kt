/*
 * Holds the fields of a tracking event for a presented view as an immutable MessagingBaseEvent. A
 * mutable Builder collects values through chained setters that each return the same builder, and
 * build() turns them into an event. Unset integer fields default to -1 and the other scalar fields
 * to null, both in the constructor and in the builder.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class ViewPresentedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null,
    val conversationListIds: List<String> = emptyList(),
) : MessagingBaseEvent {

    /**
     * Each setter stores its value and returns this, so calls can be chained and a later call to
     * the same setter replaces the earlier value.
     */
    class Builder : MessagingBaseEventBuilder {

        /**
         * The -1 starting values match the constructor defaults, so an unset from or status reads
         * the same either way.
         */
        var from = -1
        var status = -1
        var conversationId: String? = null
        var itemId: String? = null
        var itemType: String? = null
        var partnerId: String? = null
        var isNewConversation: Boolean? = null
        var extraTrackingData: ExtraTrackingData? = null
        var subject: String? = null

        override fun from(from: Int): Builder {
            this.from = from
            return this
        }

        /**
         * status has no override modifier, so it is not part of MessagingBaseEventBuilder and can
         * only be called through this concrete Builder type.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        override fun conversationId(conversationId: String?): Builder {
            this.conversationId = conversationId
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

        override fun isNewConversation(isNewConversation: Boolean?): Builder {
            this.isNewConversation = isNewConversation
            return this
        }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?): Builder {
            this.extraTrackingData = extraTrackingData
            return this
        }

        /**
         * messageId and conversationListIds are not passed, so built events always carry null and
         * an empty list for them.
         */
        override fun build(): ViewPresentedEvent {
            return ViewPresentedEvent(
                itemType = itemType,
                itemId = itemId,
                partnerId = partnerId,
                conversationId = conversationId,
                from = from,
                status = status,
                extraTrackingData = extraTrackingData,
                isNewConversation = isNewConversation,
                subject = subject,
            )
        }
    }
}
