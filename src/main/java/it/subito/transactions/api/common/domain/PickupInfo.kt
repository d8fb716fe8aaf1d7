/*
 * Carries a courier name plus two optional links through a Parcel as three strings, in declaration
 * order.
 */
package it.subito.transactions.api.common.domain

import android.os.Parcel
import android.os.Parcelable

data class PickupInfo(
    val courierName: String,
    val collectionCenterUrl: String?,
    val trackingLink: String?
) : Parcelable {
    /**
     * Only courierName is forced non-null. The two URLs keep any null that writeString recorded,
     * so a missing tracking link reads back as null.
     */
    constructor(parcel: Parcel) : this(
        courierName = parcel.readString()!!,
        collectionCenterUrl = parcel.readString(),
        trackingLink = parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(courierName)
        dest.writeString(collectionCenterUrl)
        dest.writeString(trackingLink)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PickupInfo> {
        override fun createFromParcel(parcel: Parcel) = PickupInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PickupInfo>(size)
    }
}
