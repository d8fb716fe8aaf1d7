/*
 * A Parcelable enum with two values that writes itself to a Parcel as its constant name.
 */
package it.subito.transactions.api.common.domain

import android.os.Parcel
import android.os.Parcelable

enum class RetailType : Parcelable {
    B2C,
    C2C;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RetailType> {
        /**
         * valueOf throws if the name read back is neither B2C nor C2C.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<RetailType?>(size)
    }
}
