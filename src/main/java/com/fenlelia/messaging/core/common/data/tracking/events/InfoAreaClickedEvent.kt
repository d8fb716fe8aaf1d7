/*
 * Defines the tracking event for a click on the info area, which can be built directly through the
 * constructor's named defaults or step by step through the nested Builder. The Builder keeps one
 * mutable field per event property. Each setter stores its value and returns the same instance, so
 * calls chain, and build() copies every field into a new immutable event. Setters may be called in
 * any order and more than once, and the last value set wins.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Tracking event for a click on the info area. Every field is optional, and from and status fall
 * back to -1 when not given.
 */
data class InfoAreaClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val infoAreaTitle: String? = null,
    val infoAreaContent: String? = null,
    val infoAreaShowMoreText: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null,
) : MessagingBaseEvent {
    /**
     * Eight of the setters override MessagingBaseEventBuilder. messageId, status and the three
     * infoArea setters exist only here, so code that holds the builder as the interface type can
     * set the shared fields but must have a Builder to set these.
     */
    class Builder : MessagingBaseEventBuilder {
        var messageId: String? = null
        var messageContent: String? = null
        var extraTrackingData: ExtraTrackingData? = null
        var itemType: String? = null
        var itemId: String? = null

        fun messageId(messageId: String?): Builder {
            this.messageId = messageId
            return this
        }

        override fun itemType(itemType: String?): Builder {
            this.itemType = itemType
            return this
        }

        override fun itemId(itemId: String?): Builder {
            this.itemId = itemId
            return this
        }

        override fun conversationId(conversationId: String?): Builder {
            this.conversationId = conversationId

            return this
        }

        override fun extraTrackingData(
            extraTrackingData: ExtraTrackingData?,
        ): Builder {
            this.extraTrackingData = extraTrackingData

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

        override fun from(from: Int): Builder {
            this.from = from
            return this
        }

        override fun isNewConversation(isNewConversation: Boolean?): Builder {
            this.isNewConversation = isNewConversation
            return this
        }

        /**
         * These fields come after the setters in the source, but as plain property initialisers
         * they all take their defaults while the Builder is constructed, before any setter can
         * run. status and from start at -1, the same as the event's own defaults.
         */
        var status: Int = -1
        var infoAreaTitle: String? = null
        var infoAreaContent: String? = null
        var infoAreaShowMoreText: String? = null
        var partnerId: String? = null
        var from: Int = -1
        var isNewConversation: Boolean? = null
        var subject: String? = null
        var conversationId: String? = null

        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        fun infoAreaTitle(infoAreaTitle: String?): Builder {
            this.infoAreaTitle = infoAreaTitle
            return this
        }

        fun infoAreaContent(infoAreaContent: String?): Builder {
            this.infoAreaContent = infoAreaContent
            return this
        }

        fun infoAreaShowMoreText(infoAreaShowMoreText: String?): Builder {
            this.infoAreaShowMoreText = infoAreaShowMoreText
            return this
        }

        /**
         * With no setter called, the result equals InfoAreaClickedEvent(): from and status are -1
         * and every other field is null. Each call makes a new event, so one builder can be
         * reused. For example, status(2).build() and then status(3).build() give two events that
         * differ only in status.
         */
        override fun build(): InfoAreaClickedEvent {
            return InfoAreaClickedEvent(
                messageId = messageId,
                itemType = itemType,
                itemId = itemId,
                partnerId = partnerId,
                conversationId = conversationId,
                from = from,
                status = status,
                infoAreaTitle = infoAreaTitle,
                infoAreaContent = infoAreaContent,
                infoAreaShowMoreText = infoAreaShowMoreText,
                extraTrackingData = extraTrackingData,
                isNewConversation = isNewConversation,
                subject = subject,
            )
        }
    }
}
