/*
 * Carries a voucher code with its discount and total as Ints. It parcels them as one string
 * followed by two ints, and VoucherItemCreator reads them back in the same order.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class VoucherItem(
    val code: String,
    val discount: Int,
    val total: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.code)
        dest.writeInt(this.discount)
        dest.writeInt(this.total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherItem> = VoucherItemCreator()
    }

    class VoucherItemCreator : Parcelable.Creator<VoucherItem> {
        override fun createFromParcel(parcel: Parcel): VoucherItem {
            // The read order must match writeToParcel: code, then discount, then total. Swapping
            // the two int reads would silently exchange discount and total, with no error raised.
            val parcelCode = parcel.readString()!!
            val parcelDiscount = parcel.readInt()
            val parcelTotal = parcel.readInt()
            return VoucherItem(parcelCode, parcelDiscount, parcelTotal)
        }

        override fun newArray(size: Int): Array<VoucherItem?> {
            return arrayOfNulls(size)
        }
    }
}
