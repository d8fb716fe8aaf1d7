/*
 * Lets a SparseBooleanArray travel where a Parcelable is required. Only a placeholder int goes
 * into the parcel, so every restored instance is empty.
 */
package it.subito.adin.legacy.impl.android

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseBooleanArray

class ParcelableSparseBooleanArray : SparseBooleanArray(), Parcelable {

    override fun describeContents(): Int =
        // No special types used
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // write a dummy int, the array content is not parcelled
        dest.writeInt(1)
    }

    internal class ParcelableCreator : Parcelable.Creator<ParcelableSparseBooleanArray> {
        override fun createFromParcel(parcel: Parcel): ParcelableSparseBooleanArray {
            // The placeholder int is read back so the parcel position stays in step with
            // writeToParcel.
            parcel.readInt()
            return ParcelableSparseBooleanArray()
        }

        override fun newArray(size: Int): Array<ParcelableSparseBooleanArray?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            ParcelableCreator() as Parcelable.Creator<ParcelableSparseBooleanArray>
    }
}
