/*
 * Parcelable discount that pairs a receipt item with a discount type and an integer value.
 * writeToParcel writes the two enums and then the value. CREATOR reads them back in the same
 * order, so both sides must change together or fields will be read misaligned.
 */
package it.subito.galdarix.api.domain

import android.os.Parcel
import android.os.Parcelable

data class Discount(
    val receiptItem: ReceiptItem,
    val type: DiscountType,
    val value: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        receiptItem.writeToParcel(parcel, flags)
        type.writeToParcel(parcel, flags)
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Discount> {
        override fun createFromParcel(parcel: Parcel): Discount {
            return Discount(
                ReceiptItem.createFromParcel(parcel),  // receiptItem
                DiscountType.createFromParcel(parcel),  // type
                parcel.readInt()  // value
            )
        }

        override fun newArray(size: Int): Array<Discount?> {
            return arrayOfNulls(size)
        }
    }
}
