/*
 * Tracking event recording that a message template was shown, carrying the shared messaging fields
 * plus the analyzed message id and the template's id, text and position. It is made Parcelable by
 * hand. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order,
 * because a Parcel holds no field names.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable

data class MessageTemplateShownEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val analyzedMessageId: String? = null,
    val templateId: String? = null,
    val templateText: String? = null,
    val templatePosition: Int? = null,
) : MessagingBaseEvent, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Write order is the wire format. A new field must be added at the same position here and
        // in createFromParcel.
        parcel.writeString(messageId)
        parcel.writeString(itemType)
        parcel.writeString(itemId)
        parcel.writeString(partnerId)
        parcel.writeString(conversationId)
        parcel.writeInt(from)
        parcel.writeInt(status)
        parcel.writeString(analyzedMessageId)
        parcel.writeString(templateId)
        parcel.writeString(templateText)
        // A nullable Int is written as a presence flag: null writes only 0, and position 3 writes
        // 1 then 3.
        if (templatePosition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(templatePosition)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageTemplateShownEvent> {

            override fun createFromParcel(parcel: Parcel): MessageTemplateShownEvent {
                // The last argument is positional and fills templatePosition. The flag is read
                // first, and the value is read only when the flag is non-zero.
                return MessageTemplateShownEvent(
                    messageId = parcel.readString(),
                    itemType = parcel.readString(),
                    itemId = parcel.readString(),
                    partnerId = parcel.readString(),
                    conversationId = parcel.readString(),
                    from = parcel.readInt(),
                    status = parcel.readInt(),
                    analyzedMessageId = parcel.readString(),
                    templateId = parcel.readString(),
                    templateText = parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<MessageTemplateShownEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
