/*
 * Holds one shipping carrier's display text, its three flags and the ids of the options it offers,
 * and writes it to an Android Parcel so it can be passed between components. writeToParcel and
 * createFromParcel must use the same field order: five strings, then three booleans as ints, then
 * the string list.
 */
package it.subito.shipping.api

import android.os.Parcel
import android.os.Parcelable

data class ShippingCarrier(
    val id: String,
    val name: String,
    val shortName: String,
    val logoUrl: String,
    val description: String,
    val isDefault: Boolean,
    val isRequired: Boolean,
    val isAvailable: Boolean,
    val availableOptionIds: List<String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each boolean is written as 1 or 0, and the reader treats any nonzero int as true. Adding or
     * reordering a write without the matching read in createFromParcel shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.name)
        parcel.writeString(this.shortName)
        parcel.writeString(this.logoUrl)
        parcel.writeString(this.description)
        parcel.writeInt(if (this.isDefault) 1 else 0)
        parcel.writeInt(if (this.isRequired) 1 else 0)
        parcel.writeInt(if (this.isAvailable) 1 else 0)
        parcel.writeStringList(this.availableOptionIds)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShippingCarrier> = ShippingCarrierCreator()
    }

    class ShippingCarrierCreator : Parcelable.Creator<ShippingCarrier> {
        override fun newArray(size: Int): Array<ShippingCarrier?> {
            return arrayOfNulls(size)
        }

        /**
         * Every string and the list are asserted non-null with !!. A parcel that holds null in any
         * of these slots throws here instead of producing a carrier.
         */
        override fun createFromParcel(parcel: Parcel): ShippingCarrier {
            return ShippingCarrier(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                shortName = parcel.readString()!!,
                logoUrl = parcel.readString()!!,
                description = parcel.readString()!!,
                isDefault = parcel.readInt() != 0,
                isRequired = parcel.readInt() != 0,
                isAvailable = parcel.readInt() != 0,
                availableOptionIds = parcel.createStringArrayList()!!
            )
        }
    }
}
