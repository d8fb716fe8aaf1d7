/*
 * Holds the fields of a tracking event for a shown system message, including an optional link
 * subtype, label and URL, and lets it travel through an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and the nested Creator reads them back in exactly that order. A change
 * to either side must be mirrored on the other, or every later field is misread. The nullable
 * ExtraTrackingData is preceded by an int marker so the reader knows whether to decode it.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Where no origin or status is given, from and status default to the undefined code -1.
 */
data class SystemMessageShownEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = TrackingEventFrom.FROM_UNDEFINED,
    override val status: Int = TrackingEventStatus.STATUS_UNDEFINED,
    val extraTrackingData: ExtraTrackingData? = null,
    val messageLinkSubtype: String? = null,
    val messageLinkLabel: String? = null,
    val messageLinkUrl: String? = null
) : MessagingBaseEvent, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageId)
        out.writeString(itemType)
        out.writeString(itemId)
        out.writeString(partnerId)
        out.writeString(conversationId)
        out.writeInt(from)
        out.writeInt(status)
        // The marker is 0 for null and 1 for present; createFromParcel reads it before deciding
        // whether to decode the nested object.
        if (extraTrackingData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extraTrackingData.writeToParcel(out, flags)
        }
        // The link strings come after the nested data, so ExtraTrackingData must read back exactly
        // what it wrote, or these three are misaligned.
        out.writeString(messageLinkSubtype)
        out.writeString(messageLinkLabel)
        out.writeString(messageLinkUrl)
    }

    class Creator : Parcelable.Creator<SystemMessageShownEvent> {

        override fun createFromParcel(source: Parcel): SystemMessageShownEvent =
            SystemMessageShownEvent(
                messageId = source.readString(),
                itemType = source.readString(),
                itemId = source.readString(),
                partnerId = source.readString(),
                conversationId = source.readString(),
                from = source.readInt(),
                status = source.readInt(),
                extraTrackingData = if (source.readInt() == 0) {
                    null
                } else {
                    ExtraTrackingData.CREATOR.createFromParcel(source)
                },
                messageLinkSubtype = source.readString(),
                messageLinkLabel = source.readString(),
                messageLinkUrl = source.readString()
            )

        /**
         * The array starts filled with nulls, matching the nullable element type.
         */
        override fun newArray(size: Int): Array<SystemMessageShownEvent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemMessageShownEvent> = Creator()
    }
}
