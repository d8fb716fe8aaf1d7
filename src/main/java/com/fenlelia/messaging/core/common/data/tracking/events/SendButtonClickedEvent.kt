/*
 * Records a click on the send button as a tracking event that carries message, item, partner and
 * conversation identifiers, message templates and extra tracking data. Callers assemble it through
 * the chained Builder, and it is flattened to a Parcel by hand. writeToParcel and
 * Creator.createFromParcel must keep exactly the same field order and encodings, because the
 * Parcel stores no field names. Any change to one side must be mirrored in the other, or every
 * later field is misread.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import kotlinx.parcelize.parcelableCreator

data class SendButtonClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val clientMessageId: String? = null,
    val messageTemplateList: List<MessageTemplate> = emptyList(),
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null,
) : MessagingBaseEvent, Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor or other special object needing a flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(messageId)
            writeString(itemType)
            writeString(itemId)
            writeString(partnerId)
            writeString(conversationId)
            writeInt(from)
            writeInt(status)
            writeString(clientMessageId)

            // The count goes first so the reader knows how many templates follow; two templates
            // write 2, then each template's own fields in list order.
            writeInt(messageTemplateList.size)
            messageTemplateList.forEach { messageTemplate ->
                messageTemplate.writeToParcel(out, flags)
            }

            // A 0 or 1 presence flag lets the reader tell a null value from a written object,
            // since a missing object has no fields to read.
            if (extraTrackingData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                extraTrackingData.writeToParcel(out, flags)
            }

            // A presence marker precedes the nullable boolean value
            if (isNewConversation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // True is written as 1 then 1, false as 1 then 0, and null as a single 0.
                writeInt(if (isNewConversation) 1 else 0)
            }
            // Subject is written last, so createFromParcel must also read it last.
            writeString(subject)
        }
    }

    /**
     * Each setter stores its argument and returns the same builder for chaining; fields never set
     * keep -1, null or an empty list.
     */
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var status: Int = -1
        var clientMessageId: String? = null
        var messageTemplateList: List<MessageTemplate> = emptyList()

        /**
         * Message Builder Section
         */
        override fun itemType(itemType: String?): Builder {
            this.itemType = itemType
            return this
        }

        override fun itemId(itemId: String?): Builder {
            this.itemId = itemId
            return this
        }

        override fun partnerId(partnerId: String?): Builder {
            this.partnerId = partnerId
            return this
        }

        override fun conversationId(conversationId: String?): Builder {
            this.conversationId = conversationId
            return this
        }

        override fun isNewConversation(isNewConversation: Boolean?): Builder {
            this.isNewConversation = isNewConversation
            return this
        }

        override fun subject(subject: String?): Builder {
            this.subject = subject
            return this
        }

        /**
         * The apply form behaves exactly like the explicit setters above and returns this builder.
         */
        override fun from(from: Int): Builder = apply { this.from = from }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?): Builder = apply { this.extraTrackingData = extraTrackingData }

        fun clientMessageId(clientMessageId: String?): Builder = apply { this.clientMessageId = clientMessageId }

        fun messageTemplateList(messageTemplateList: List<MessageTemplate>): Builder = apply { this.messageTemplateList = messageTemplateList }

        fun status(status: Int): Builder = apply { this.status = status }

        /**
         * messageId is not passed, so every built event keeps its default null messageId, while
         * parceled events carry it through.
         */
        override fun build(): SendButtonClickedEvent {
            return SendButtonClickedEvent(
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
                messageTemplateList = messageTemplateList,
            )
        }
    }

    class Creator : Parcelable.Creator<SendButtonClickedEvent> {
        /**
         * Reads fields in the same order writeToParcel wrote them, one read per value and marker.
         */
        override fun createFromParcel(parcel: Parcel): SendButtonClickedEvent {
            val messageId = parcel.readString()
            val itemType = parcel.readString()
            val itemId = parcel.readString()
            val partnerId = parcel.readString()
            val conversationId = parcel.readString()
            val from = parcel.readInt()
            val status = parcel.readInt()
            val clientMessageId = parcel.readString()
            // Holds the template count written by writeToParcel; repeat reads exactly that many
            // templates, and zero gives an empty list.
            val lastIndex = parcel.readInt()
            val tempList = mutableListOf<MessageTemplate>()
            repeat(lastIndex) {
                // Each call uses MessageTemplate's parcel creator and consumes one template's
                // fields from the current Parcel position.
                tempList.add(parcelableCreator<MessageTemplate>().createFromParcel(parcel))
            }
            // Copies the collected templates into a read-only list before handing them to the
            // event.
            val messageTemplateList = tempList.toList()
            val extraTrackingData = if (parcel.readInt() == 0) {
                null
            } else {
                ExtraTrackingData.CREATOR.createFromParcel(parcel)
            }

            // Reads the presence int first, then the value int only if the presence int was
            // nonzero, matching the two-int encoding.
            val isNewConversation = if (parcel.readInt() == 0) {
                null
            } else {
                (parcel.readInt() != 0)
            }

            val subject = parcel.readString()

            return SendButtonClickedEvent(
                messageId = messageId,
                itemType = itemType,
                itemId = itemId,
                partnerId = partnerId,
                conversationId = conversationId,
                from = from,
                status = status,
                clientMessageId = clientMessageId,
                messageTemplateList = messageTemplateList,
                extraTrackingData = extraTrackingData,
                isNewConversation = isNewConversation,
                subject = subject,
            )
        }

        /**
         * Used when a Parcel rebuilds an array of these events; its slots stay null until filled.
         */
        override fun newArray(size: Int): Array<SendButtonClickedEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendButtonClickedEvent> = Creator()
    }
}
