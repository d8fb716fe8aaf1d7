/*
 * Wraps an ad's urn and categoryId as a Parcelable so they can travel in an Intent;
 * createFromParcel must read the fields in the same order writeToParcel writes them.
 */
package it.subito.complaint.impl.models

import android.os.Parcel
import android.os.Parcelable

data class ComplaintAd(
    val urn: String,
    val categoryId: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(urn)
        dest.writeString(categoryId)
    }

    companion object CREATOR : Parcelable.Creator<ComplaintAd> {
        /**
         * The !! throws if either string comes back null from the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = ComplaintAd(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ComplaintAd?> = arrayOfNulls(size)
    }
}
