/*
 * Holds the data of one tracking event for a read message, plus a mutable Builder that gathers the
 * same fields through chained setters. build() copies them into an immutable ReadMessageEvent. The
 * Int fields default to -1 and all other fields to null, both in the data class and in the
 * builder.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class ReadMessageEvent(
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
    val subject: String? = null,
) : MessagingBaseEvent {
    /**
     * Each setter returns the builder itself through apply, so calls chain. build() can be called
     * again after more setters and gives a new event each time.
     */
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var isNewConversation: Boolean? = null
        /**
         * These -1 defaults match the data class, so an untouched builder builds the same event as
         * ReadMessageEvent().
         */
        var from: Int = -1
        var subject: String? = null
        var status: Int = -1
        var messageId: String? = null
        var messageContent: String? = null
        var extraTrackingData: ExtraTrackingData? = null

        override fun itemType(itemType: String?) =
            apply { this.itemType = itemType }

        override fun itemId(itemId: String?) =
            apply { this.itemId = itemId }

        override fun partnerId(partnerId: String?) =
            apply { this.partnerId = partnerId }

        override fun conversationId(conversationId: String?) =
            apply { this.conversationId = conversationId }

        override fun from(from: Int) =
            apply { this.from = from }

        override fun subject(subject: String?) =
            apply { this.subject = subject }

        override fun isNewConversation(isNewConversation: Boolean?) =
            apply { this.isNewConversation = isNewConversation }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) =
            apply { this.extraTrackingData = extraTrackingData }

        /**
         * These three setters lack override, so they can only be reached through a variable typed
         * as ReadMessageEvent.Builder, not through MessagingBaseEventBuilder.
         */
        fun messageContent(messageContent: String?) =
            apply { this.messageContent = messageContent }

        fun messageId(messageId: String?) =
            apply { this.messageId = messageId }

        fun status(status: Int) =
            apply { this.status = status }

        /**
         * Arguments are passed by name, so the constructor's parameter order does not matter. A
         * constructor field left out here keeps its default.
         */
        override fun build() = ReadMessageEvent(
            itemType = itemType,
            itemId = itemId,
            partnerId = partnerId,
            conversationId = conversationId,
            from = from,
            subject = subject,
            isNewConversation = isNewConversation,
            extraTrackingData = extraTrackingData,
            messageId = messageId,
            status = status,
            messageContent = messageContent,
        )
    }
}
