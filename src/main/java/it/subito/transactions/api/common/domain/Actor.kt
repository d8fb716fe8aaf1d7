/*
 * Holds a help URL and a label, and moves them through a Parcel as two strings, with helpUrl
 * first.
 */
package it.subito.transactions.api.common.domain

import android.os.Parcel
import android.os.Parcelable

data class Actor(
    val helpUrl: String,
    val label: String
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them; the !! throws if a null string comes
     * back.
     */
    constructor(parcel: Parcel) : this(
        helpUrl = parcel.readString()!!,
        label = parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(helpUrl)
        dest.writeString(label)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Actor> {
        override fun createFromParcel(parcel: Parcel) = Actor(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Actor>(size)
    }
}
