/*
 * Wraps a transfer method id so it can travel in a Parcel: the id is written as one string and
 * read back by CREATOR.
 */
package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable

data class SelectedTransferMethod(val id: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    class SelectedTransferMethodCreator : Parcelable.Creator<SelectedTransferMethod> {
        /**
         * Reading a null string from the parcel fails with a NullPointerException instead of
         * building an instance.
         */
        override fun createFromParcel(source: Parcel) = SelectedTransferMethod(source.readString()!!)

        override fun newArray(size: Int): Array<SelectedTransferMethod?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedTransferMethod> = SelectedTransferMethodCreator()
    }
}
