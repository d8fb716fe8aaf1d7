/*
 * Parcels courier pickup details as three strings in field order, with only the courier name
 * required.
 */
package it.subito.transactions.impl.common.domain

import android.os.Parcel
import android.os.Parcelable

data class PickupInfo(
    val courierName: String,
    val collectionCenterUrl: String?,
    val trackingLink: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so the two optional links round-trip as null when absent.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(courierName)
        out.writeString(collectionCenterUrl)
        out.writeString(trackingLink)
    }

    private class PickupInfoCreator : Parcelable.Creator<PickupInfo> {
        override fun createFromParcel(parcel: Parcel): PickupInfo {
            // Only the first string is forced non-null with !!; the other two may come back null.
            return PickupInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PickupInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupInfo> = PickupInfoCreator()
    }
}
