/*
 * Holds a paid option's identifiers, prices, texts and availability, parcelled by hand in a fixed
 * field order that createFromParcel reads back by position.
 */
package it.subito.promote.api.model

import android.os.Parcel
import android.os.Parcelable

data class PaidOption(
    val name: String,
    val urn: String,
    val price: Int,
    val originalPrice: Int,
    val title: String,
    val state: String,
    val groupName: String,
    val isAvailable: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(urn)
        dest.writeInt(price)
        dest.writeInt(originalPrice)
        dest.writeString(title)
        dest.writeString(state)
        dest.writeString(groupName)
        // The availability flag is stored as an int, 1 when available and 0 otherwise.
        dest.writeInt(if (isAvailable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PaidOption> {
        override fun createFromParcel(parcel: Parcel): PaidOption {
            // Arguments are read in constructor order, matching the write order; each string
            // assertion throws if a null was stored, and any nonzero final int reads as available.
            return PaidOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaidOption?> {
            return arrayOfNulls(size)
        }
    }
}
