/*
 * Wraps an item price as one Int and makes it Parcelable. writeToParcel stores the int and
 * ItemPriceCreator rebuilds it, so ItemPrice(250) comes back as ItemPrice(250).
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ItemPrice(
    val value: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    class ItemPriceCreator : Parcelable.Creator<ItemPrice> {
        /**
         * Mirrors writeToParcel. Reading any other type or count would misalign later fields in a
         * shared parcel.
         */
        override fun createFromParcel(parcel: Parcel): ItemPrice = ItemPrice(parcel.readInt())

        override fun newArray(size: Int): Array<ItemPrice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemPrice> = ItemPriceCreator()
    }
}
