/*
 * Carries a receipt discount across Android Parcels by hand: writeToParcel and
 * CREATOR.createFromParcel must write and read the same fields in the same order.
 */
package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable
import discount.DiscountType

data class Discount(
    val receiptItem: String,
    val type: DiscountType?,
    val value: Int
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(receiptItem)
        // A 0/1 flag records whether type is null, so the reader knows whether a name string
        // follows.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        // Value goes last, after the optional name, and is read back last for the same reason.
        out.writeInt(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = object : Parcelable.Creator<Discount> {

            override fun createFromParcel(parcel: Parcel): Discount {
                return Discount(
                    receiptItem = parcel.readString()!!,
                    type = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The enum is restored from its name; a name not in DiscountType makes
                        // valueOf throw.
                        DiscountType.valueOf(parcel.readString()!!)
                    },
                    value = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<out Discount?> {
                return arrayOfNulls(size)
            }
        }
    }

}
