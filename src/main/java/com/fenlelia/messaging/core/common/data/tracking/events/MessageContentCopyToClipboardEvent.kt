/*
 * Holds the fields of one messaging tracking event as an immutable data class that implements
 * MessagingBaseEvent. Its nested Builder keeps mutable copies of the same fields, sets them
 * through chained calls, and build() passes them by name into the constructor.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * from and status default to -1 instead of null, so an unset value reads as the number -1. Every
 * other field defaults to null.
 */
data class MessageContentCopyToClipboardEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val messageContent: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent {

    /**
     * The Builder uses the same defaults as the constructor, so build() on a fresh Builder equals
     * MessageContentCopyToClipboardEvent(). Each setter returns this builder through apply, so
     * calls chain in any order, and a later call to a setter replaces the earlier value.
     */
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var from: Int = -1
        var status: Int = -1
        var messageId: String? = null
        var messageContent: String? = null
        var extraTrackingData: ExtraTrackingData? = null
        var isNewConversation: Boolean? = null
        var subject: String? = null


        override fun from(from: Int) = apply { this.from = from }
        override fun itemType(itemType: String?) = apply { this.itemType = itemType }
        override fun itemId(itemId: String?) = apply { this.itemId = itemId }
        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }
        override fun conversationId(conversationId: String?) = apply { this.conversationId = conversationId }
        /**
         * messageId, messageContent and status are not overrides. They can be called only on a
         * reference typed as this Builder, not through MessagingBaseEventBuilder.
         */
        fun messageId(messageId: String?) = apply { this.messageId = messageId }
        fun messageContent(messageContent: String?) = apply { this.messageContent = messageContent }
        fun status(status: Int) = apply { this.status = status }
        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) =
            apply { this.extraTrackingData = extraTrackingData }

        override fun subject(subject: String?) = apply { this.subject = subject }
        override fun isNewConversation(isNewConversation: Boolean?) = apply { this.isNewConversation = isNewConversation }


        /**
         * build() can be called more than once. Each call makes a new event from the builder's
         * current values.
         */
        override fun build() = MessageContentCopyToClipboardEvent(
            itemType = itemType,
            itemId = itemId,
            partnerId = partnerId,
            conversationId = conversationId,
            from = from,
            status = status,
            messageId = messageId,
            messageContent = messageContent,
            extraTrackingData = extraTrackingData,
            subject = subject,
            isNewConversation = isNewConversation,
        )
    }
}
