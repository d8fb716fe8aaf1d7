/*
 * Deletion reason with an id and a label, passed between Android components as a Parcelable.
 */
package it.subito.syvonex.impl.delete

import android.os.Parcel
import android.os.Parcelable

data class DeleteReason(val id: String, val label: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<DeleteReason> {
        /**
         * Reads fields in the same order writeToParcel wrote them; a null string fails the
         * non-null assertion.
         */
        override fun createFromParcel(source: Parcel) = DeleteReason(
            id = source.readString()!!,
            label = source.readString()!!,
        )

        override fun newArray(size: Int): Array<DeleteReason?> = arrayOfNulls(size)
    }
}
