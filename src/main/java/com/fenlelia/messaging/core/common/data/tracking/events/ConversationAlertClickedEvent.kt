/*
 * A tracking event for a tapped conversation alert that can travel inside an Android Parcel.
 * writeToParcel and CREATOR must handle the fields in one fixed order. A nullable nested object or
 * Boolean is preceded by an int presence flag, so the reader knows whether a value follows.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class ConversationAlertClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val alertId: String? = null,
    val alertType: String? = null,
    val alertTitle: String? = null,
    val alertActionUrl: String? = null,
    val alertActionLabel: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : Parcelable, MessagingBaseEvent {
    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(messageId)
        writeString(itemType)
        writeString(itemId)
        writeString(partnerId)
        writeString(conversationId)
        writeInt(from)
        writeInt(status)
        writeString(alertId)
        writeString(alertType)
        writeString(alertTitle)
        writeString(alertActionUrl)
        writeString(alertActionLabel)
        // Writes 0 alone for null. Otherwise writes 1 and then the nested object's own fields,
        // which CREATOR reads only after seeing the 1.
        if (extraTrackingData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            extraTrackingData.writeToParcel(out, flags)
        }
        // A nullable Boolean takes one or two ints: null writes 0; true writes 1,1; false writes
        // 1,0.
        when (isNewConversation) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(if (isNewConversation) 1 else 0)
            }
        }
        // The subject is the last field written, so any new field must be appended here and in
        // CREATOR at the same position.
        writeString(subject)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConversationAlertClickedEvent> {
            // Reads follow the exact write order; one missing or extra read shifts every later
            // field.
            override fun createFromParcel(parcel: Parcel) = ConversationAlertClickedEvent(
                messageId = parcel.readString(),
                itemType = parcel.readString(),
                itemId = parcel.readString(),
                partnerId = parcel.readString(),
                conversationId = parcel.readString(),
                from = parcel.readInt(),
                status = parcel.readInt(),
                alertId = parcel.readString(),
                alertType = parcel.readString(),
                alertTitle = parcel.readString(),
                alertActionUrl = parcel.readString(),
                alertActionLabel = parcel.readString(),
                extraTrackingData = if (parcel.readInt() == 0) null else ExtraTrackingData.CREATOR.createFromParcel(parcel),
                isNewConversation = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                subject = parcel.readString()
            )
            // Every entry of the returned array starts as null.
            override fun newArray(size: Int): Array<ConversationAlertClickedEvent?> = arrayOfNulls(size)
        }
    }
}
