/*
 * Lets a SparseBooleanArray travel through a Parcel. Writing stores one int and no entries.
 * Reading consumes that int and returns a new, empty instance, so any set flags are not carried
 * across.
 */
package it.subito.legacy.android

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseBooleanArray

class ParcelableSparseBooleanArray : SparseBooleanArray(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This single int is the whole parcel payload. The creator reads it back before it builds
        // the new instance.
        out.writeInt(1)
    }

    /**
     * The companion object itself is the Parcelable.Creator named CREATOR that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<ParcelableSparseBooleanArray> {

        override fun createFromParcel(parcel: Parcel): ParcelableSparseBooleanArray {
            // Consumes the marker written by writeToParcel; the contents are not restored
            parcel.readInt()
            return ParcelableSparseBooleanArray()
        }

        override fun newArray(size: Int): Array<ParcelableSparseBooleanArray?> {
            return arrayOfNulls(size)
        }
    }
}
