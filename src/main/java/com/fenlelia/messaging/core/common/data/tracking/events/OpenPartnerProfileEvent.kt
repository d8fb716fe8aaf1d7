/*
 * Describes a tracking event for opening a partner profile, built the same way as the menu-view
 * event: fluent Builder setters store values, and build copies them into an immutable data class
 * instance. Besides the shared fields, it carries a source that defaults to 3 in both the event
 * constructor and the Builder, so a build without a source call yields 3.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class OpenPartnerProfileEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val source: Int = 3,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent {
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var isNewConversation: Boolean? = null
        var subject: String? = null
        /**
         * This matches the constructor default, so an event built without calling source equals
         * one created directly with default arguments.
         */
        var source: Int = 3
        var status: Int = -1

        override fun itemType(itemType: String?) = apply { this.itemType = itemType }
        override fun itemId(itemId: String?) = apply { this.itemId = itemId }
        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }
        override fun conversationId(conversationId: String?) = apply { this.conversationId = conversationId }
        override fun from(from: Int) = apply { this.from = from }
        /**
         * source and status are setters outside MessagingBaseEventBuilder, so code that holds only
         * the interface type cannot reach them.
         */
        fun source(source: Int) = apply { this.source = source }
        fun status(status: Int) = apply { this.status = status }
        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) =
            apply { this.extraTrackingData = extraTrackingData }

        override fun isNewConversation(isNewConversation: Boolean?) = apply { this.isNewConversation = isNewConversation }
        override fun subject(subject: String?) = apply { this.subject = subject }

        /**
         * messageId is not passed, so every built event has a null messageId, and data-class
         * equality compares it like any other field.
         */
        override fun build() = OpenPartnerProfileEvent(
            itemType = itemType,
            itemId = itemId,
            partnerId = partnerId,
            conversationId = conversationId,
            from = from,
            status = status,
            source = source,
            extraTrackingData = extraTrackingData,
            isNewConversation = isNewConversation,
            subject = subject
        )
    }
}
