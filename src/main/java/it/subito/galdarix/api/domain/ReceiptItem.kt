/*
 * Receipt lines a discount can apply to, parcelled by constant name and restored with valueOf. A
 * null string fails the !! check, and an unknown name makes valueOf throw.
 */
package it.subito.galdarix.api.domain

import android.os.Parcel
import android.os.Parcelable

enum class ReceiptItem : Parcelable {
    FullShipping, Fee, Ad;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceiptItem> {
        override fun createFromParcel(parcel: Parcel): ReceiptItem = valueOf(
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ReceiptItem?> {
            return arrayOfNulls(size)
        }
    }
}
