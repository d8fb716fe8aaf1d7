/*
 * Holds the tracking data for deleting a conversation as an immutable MessagingBaseEvent, paired
 * with a mutable Builder that gathers fields through chainable setters and copies them into a new
 * event on build. Each setter returns the same builder via apply, so calls can be chained in any
 * order, and fields never set keep their defaults of null or -1.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class DeleteConversationEvent(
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
     * The fields are public vars, so they can also be assigned directly; build reads whatever they
     * hold at that moment, so one builder can produce several events.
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

        override fun itemType(itemType: String?): Builder = apply { this.itemType = itemType }

        override fun itemId(itemId: String?): Builder = apply { this.itemId = itemId }

        override fun partnerId(partnerId: String?): Builder = apply { this.partnerId = partnerId }

        override fun conversationId(conversationId: String?): Builder = apply { this.conversationId = conversationId }

        override fun from(from: Int): Builder = apply { this.from = from }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?): Builder =
            apply { this.extraTrackingData = extraTrackingData }

        override fun subject(subject: String?): Builder = apply { this.subject = subject }

        override fun isNewConversation(isNewConversation: Boolean?): Builder =
            apply { this.isNewConversation = isNewConversation }

        /**
         * Without override, status is not declared by MessagingBaseEventBuilder and can only be
         * called through a reference typed as this Builder.
         */
        fun status(status: Int): Builder = apply { this.status = status }

        /**
         * messageId is not passed here, so every event built this way carries its default of null.
         */
        override fun build(): DeleteConversationEvent = DeleteConversationEvent(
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
