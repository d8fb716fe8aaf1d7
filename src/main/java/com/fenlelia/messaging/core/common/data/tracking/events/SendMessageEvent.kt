/*
 * Carries the tracking data for a sent message and lets it cross process or component boundaries
 * as an Android Parcelable. writeToParcel writes every field in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, so any field added, removed or
 * reordered must change in both places. Strings rely on Parcel's own null support, while the
 * nullable booleans and the nested ExtraTrackingData are each preceded by an int presence flag.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Unset from and status default to -1, and every other field defaults to null.
 */
data class SendMessageEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val messageContent: String? = null,
    val hasAttachments: Boolean? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val clientMessageId: String? = null,
    val isFirstUserMessage: Boolean? = null
) : MessagingBaseEvent, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(itemType)
        parcel.writeString(itemId)
        parcel.writeString(partnerId)
        parcel.writeString(conversationId)
        parcel.writeInt(from)
        parcel.writeInt(status)
        parcel.writeString(messageContent)
        // Nullable booleans: a presence flag, then the value as an int
        if (hasAttachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasAttachments) 1 else 0)
        }
        if (isNewConversation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNewConversation) 1 else 0)
        }
        parcel.writeString(subject)
        // The flag 1 is written before the nested object's own fields, so the reader knows to hand
        // the parcel to ExtraTrackingData.CREATOR; a null value leaves only the 0.
        extraTrackingData?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(clientMessageId)
        // This must stay the last write, because createFromParcel reads it as the final argument.
        if (isFirstUserMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFirstUserMessage) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SendMessageEvent> {
        override fun createFromParcel(parcel: Parcel): SendMessageEvent {
            // The arguments are positional and must match the write order exactly; swapping two
            // readString calls would put values into the wrong fields without any error.
            return SendMessageEvent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                when (parcel.readInt()) {
                    // A 0 flag means null and no value int follows; any other flag reads one more
                    // int, where any nonzero value becomes true.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readString(),
                when (parcel.readInt()) {
                    // The nested object is read only when its flag is nonzero, which mirrors the
                    // let/elvis branch in writeToParcel.
                    0 -> null
                    else -> ExtraTrackingData.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            )
        }

        /**
         * Returns an array of nulls of the requested size, which Parcel fills when it reads an
         * array of these events.
         */
        override fun newArray(size: Int): Array<SendMessageEvent?> {
            return arrayOfNulls(size)
        }
    }
}
