/*
 * Holds a base price as one Int and lets Android pass it through a Parcel. The value is written as
 * a single int and read back the same way, so BasePrice(1500) round-trips unchanged.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BasePrice(val value: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    class BasePriceCreator : Parcelable.Creator<BasePrice> {
        /**
         * Reads exactly the one int that writeToParcel wrote. Both sides must change together if
         * fields are added.
         */
        override fun createFromParcel(parcel: Parcel): BasePrice = BasePrice(parcel.readInt())

        override fun newArray(size: Int): Array<BasePrice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasePrice> = BasePriceCreator()
    }
}
