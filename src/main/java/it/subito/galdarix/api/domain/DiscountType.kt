/*
 * Kinds of discount, parcelled by constant name. Reading uses valueOf, so renaming a constant
 * breaks data written under the old name, and an unknown or null string throws.
 */
package it.subito.galdarix.api.domain

import android.os.Parcel
import android.os.Parcelable

enum class DiscountType : Parcelable {
    Amount, Fixed, Percentage;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountType> {
        override fun createFromParcel(parcel: Parcel): DiscountType {
            return DiscountType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DiscountType?> {
            return arrayOfNulls(size)
        }
    }
}
