/*
 * Event carrying the shared messaging fields plus extra tracking data, a new-conversation flag and
 * a subject. Instances are normally assembled through the nested Builder. The Builder's setters
 * mutate its own fields and return the same Builder through apply, and build() copies the current
 * values into a new immutable event. The Builder has no messageId setter, so every built event
 * keeps messageId at its default null.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class NavigateFromInboxToConversationEvent(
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
) : MessagingBaseEvent {

    /**
     * Field defaults match the constructor defaults (-1 for from and status, null elsewhere), so
     * an unset field builds the same as an omitted argument.
     */
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var from: Int = -1
        var status: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var isNewConversation: Boolean? = null
        var subject: String? = null

        /**
         * The inferred return type is Builder rather than the interface type, so chains on a
         * Builder reference can still reach status().
         */
        override fun from(from: Int) = apply { this.from = from }
        /**
         * status is not in MessagingBaseEventBuilder. Callers holding only the interface type
         * cannot set it, so their events keep -1.
         */
        fun status(status: Int) = apply { this.status = status }

        override fun conversationId(conversationId: String?) =
            apply { this.conversationId = conversationId }
        override fun itemType(itemType: String?) = apply { this.itemType = itemType }
        override fun itemId(itemId: String?) = apply { this.itemId = itemId }
        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }
        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) =
            apply { this.extraTrackingData = extraTrackingData }

        override fun subject(subject: String?) =
            apply { this.subject = subject }

        override fun isNewConversation(isNewConversation: Boolean?) =
            apply { this.isNewConversation = isNewConversation }

        /**
         * Each call creates a new event from the current field values, so the Builder can be
         * reused, and later setter calls do not alter events already built.
         */
        override fun build() = NavigateFromInboxToConversationEvent(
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
