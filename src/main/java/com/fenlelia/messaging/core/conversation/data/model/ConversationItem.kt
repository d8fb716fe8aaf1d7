package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcel
import android.os.Parcelable

/** The type and id of the item shown in a conversation's header. */
data class ConversationItem(
    val type: String,
    val id: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationItem> = object : Parcelable.Creator<ConversationItem> {
            override fun createFromParcel(parcel: Parcel): ConversationItem =
                ConversationItem(parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<ConversationItem?> = arrayOfNulls(size)
        }
    }
}
