package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a voucher applied to a purchase.
 *
 * @property code The voucher code.
 * @property discount The discount amount granted by the voucher.
 * @property total The total amount.
 */
data class VoucherItem(
    val code: String,
    val discount: Int,
    val total: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Order is code, discount, total. The creator reads the two Ints by position, so swapping them
     * here would exchange discount and total.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeInt(discount)
        dest.writeInt(total)
    }

    class VoucherItemCreator : Parcelable.Creator<VoucherItem> {
        override fun createFromParcel(source: Parcel) = VoucherItem(
            source.readString()!!,
            source.readInt(),
            source.readInt()
        )

        override fun newArray(size: Int): Array<VoucherItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherItem> = VoucherItemCreator()
    }
}
