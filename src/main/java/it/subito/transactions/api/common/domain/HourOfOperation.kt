/*
 * Pairs a label with a value and writes both to a Parcel as strings. ServicePoint reads a list of
 * these inline by calling the Parcel constructor directly.
 */
package it.subito.transactions.api.common.domain

import android.os.Parcel
import android.os.Parcelable

data class HourOfOperation(
    val label: String,
    val value: String
) : Parcelable {
    /**
     * Reads label then value, in the order writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this(
        label = parcel.readString()!!,
        value = parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HourOfOperation> {
        override fun createFromParcel(parcel: Parcel) = HourOfOperation(parcel)
        override fun newArray(size: Int) = arrayOfNulls<HourOfOperation>(size)
    }
}
