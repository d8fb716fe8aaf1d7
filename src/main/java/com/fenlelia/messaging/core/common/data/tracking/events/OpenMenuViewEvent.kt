/*
 * Describes a tracking event for opening a menu view as an immutable data class with a fluent
 * Builder. Callers chain Builder setters, each of which returns the same Builder through apply,
 * and then call build, which copies every stored field into a new event. The order of setter calls
 * does not matter, and the last call for a field wins.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class OpenMenuViewEvent(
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

    /**
     * The Builder has no messageId field, so build leaves messageId at its constructor default of
     * null.
     */
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        /**
         * -1 is the default for from and status in both the Builder and the event, so an unset
         * value passes through build unchanged.
         */
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var isNewConversation: Boolean? = null
        var subject: String? = null
        var status: Int = -1

        override fun itemType(itemType: String?) = apply { this.itemType = itemType }
        override fun itemId(itemId: String?) = apply { this.itemId = itemId }
        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }
        override fun conversationId(conversationId: String?) = apply { this.conversationId = conversationId }
        override fun from(from: Int) = apply { this.from = from }
        /**
         * status has no override, so it is not part of MessagingBaseEventBuilder and can only be
         * called when the concrete Builder type is known.
         */
        fun status(status: Int) = apply { this.status = status }
        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) =
            apply { this.extraTrackingData = extraTrackingData }

        override fun isNewConversation(isNewConversation: Boolean?) = apply { this.isNewConversation = isNewConversation }
        override fun subject(subject: String?) = apply { this.subject = subject }

        override fun build() = OpenMenuViewEvent(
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
    }
}
