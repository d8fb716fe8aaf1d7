/*
 * Holds tracking data about a clicked message template (its id, text and position) together with
 * message, item, partner and conversation context, as a parcelable value. The nested Builder
 * collects values one setter at a time, each storing one value and returning the same builder, and
 * build() copies the stored values into a new immutable event. Anything never set keeps its
 * default: null, or -1 for from and status.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable write and read code from the primary constructor properties,
 * so every constructor parameter travels through the parcel and any new one must be a type
 * Parcelize can write.
 */
@Parcelize
data class MessageTemplateClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val clientMessageId: String? = null,
    val analyzedMessageId: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null,
    val templateId: String? = null,
    val templateText: String? = null,
    val templatePosition: Int? = null
) : MessagingBaseEvent, Parcelable {

    /**
     * Setters marked override come from MessagingBaseEventBuilder; the others exist only on this
     * class. The fields are public vars, so they can also be assigned directly.
     */
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        /**
         * from and status start at -1, matching the event's own defaults, so leaving them unset
         * builds the same value as omitting them in the constructor.
         */
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var status = -1
        var clientMessageId: String? = null
        var analyzedMessageId: String? = null
        var templateId: String? = null
        var templateText: String? = null
        var templatePosition: Int? = null

        /**
         * apply returns this builder, so calls chain, e.g. Builder().itemId("a").from(2).build()
         * yields itemId "a", from 2, status -1.
         */
        override fun itemType(itemType: String?) = apply { this.itemType = itemType }
        override fun itemId(itemId: String?) = apply { this.itemId = itemId }
        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }
        override fun conversationId(conversationId: String?) =
            apply { this.conversationId = conversationId }

        override fun subject(subject: String?) = apply { this.subject = subject }
        override fun isNewConversation(isNewConversation: Boolean?) =
            apply { this.isNewConversation = isNewConversation }

        override fun from(from: Int) = apply { this.from = from }
        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) =
            apply { this.extraTrackingData = extraTrackingData }

        /**
         * Reachable only through a reference typed as this Builder, not through the
         * MessagingBaseEventBuilder interface.
         */
        fun status(status: Int) = apply { this.status = status }
        fun clientMessageId(clientMessageId: String?) = apply { this.clientMessageId = clientMessageId }
        fun analyzedMessageId(analyzedMessageId: String?) = apply { this.analyzedMessageId = analyzedMessageId }
        fun templateId(templateId: String?) = apply { this.templateId = templateId }
        fun templateText(templateText: String?) = apply { this.templateText = templateText }
        fun templatePosition(templatePosition: Int?) = apply { this.templatePosition = templatePosition }

        /**
         * The builder holds no messageId, so every event it builds has messageId null.
         */
        override fun build() = MessageTemplateClickedEvent(
            itemType = itemType,
            itemId = itemId,
            partnerId = partnerId,
            conversationId = conversationId,
            subject = subject,
            isNewConversation = isNewConversation,
            from = from,
            extraTrackingData = extraTrackingData,
            status = status,
            clientMessageId = clientMessageId,
            analyzedMessageId = analyzedMessageId,
            templateId = templateId,
            templateText = templateText,
            templatePosition = templatePosition
        )
    }
}
