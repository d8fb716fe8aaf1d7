/*
 * Carries the tracking data for a tap on a link inside a system message, and lets it travel
 * through an Android Parcel. writeToParcel writes the shared event fields, then an optional
 * ExtraTrackingData behind an int presence flag, then the three link strings.
 * CREATOR.createFromParcel reads the fields back in that same order. Any change to the fields has
 * to be made in both methods, or later values will be read into the wrong fields.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Unset from and status default to -1, and every other field defaults to null.
 */
data class SystemMessageClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val extraTrackingData: ExtraTrackingData? = null,
    val messageLinkSubtype: String? = null,
    val messageLinkLabel: String? = null,
    val messageLinkUrl: String? = null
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
        // If extraTrackingData is present, 1 is written and then its own fields; if it is null,
        // only 0 is written.
        extraTrackingData?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The three link strings come after the nested object's data, so the reader must consume
        // ExtraTrackingData in full before it reads them.
        parcel.writeString(messageLinkSubtype)
        parcel.writeString(messageLinkLabel)
        parcel.writeString(messageLinkUrl)
    }

    companion object CREATOR : Parcelable.Creator<SystemMessageClickedEvent> {
        override fun createFromParcel(parcel: Parcel): SystemMessageClickedEvent {
            // Each positional argument consumes the next value in the order it was written, so the
            // order here has to follow writeToParcel one for one.
            return SystemMessageClickedEvent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                when (parcel.readInt()) {
                    // A 0 flag gives null with nothing more to read; any other value makes
                    // ExtraTrackingData.CREATOR read the nested fields.
                    0 -> null
                    else -> ExtraTrackingData.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SystemMessageClickedEvent?> {
            return arrayOfNulls(size)
        }
    }
}
