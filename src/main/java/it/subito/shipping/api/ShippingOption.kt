/*
 * Describes one selectable shipping option, including its text, weight, id and flags, and writes
 * it to an Android Parcel. Writes and reads follow one fixed order, and volumeDescription is the
 * only field that may be null across the round trip.
 */
package it.subito.shipping.api

import android.os.Parcel
import android.os.Parcelable

data class ShippingOption(
    val title: String,
    val description: String,
    val example: String,
    val weight: Int,
    val id: String,
    val default: Boolean,
    val volumeDescription: String?,
    val isAvailable: Boolean,
    val isSuggested: Boolean
) : Parcelable {

    /**
     * Returns the same value as default under an is-prefixed name.
     */
    val isDefault: Boolean get() = default

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.description)
        parcel.writeString(this.example)
        parcel.writeInt(this.weight)
        parcel.writeString(this.id)
        parcel.writeInt(if (this.default) 1 else 0)
        parcel.writeString(this.volumeDescription)
        parcel.writeInt(if (this.isAvailable) 1 else 0)
        parcel.writeInt(if (this.isSuggested) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShippingOption> = ShippingOptionCreator()
    }

    class ShippingOptionCreator : Parcelable.Creator<ShippingOption> {
        /**
         * The arguments are positional, so their order must match both the primary constructor and
         * writeToParcel. The seventh argument, volumeDescription, is read without !!, so a null
         * written by writeString comes back as null. The other strings throw on null.
         */
        override fun createFromParcel(parcel: Parcel) = ShippingOption(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ShippingOption?> {
            return arrayOfNulls(size)
        }
    }
}
