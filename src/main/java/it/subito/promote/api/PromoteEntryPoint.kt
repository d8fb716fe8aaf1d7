/*
 * Lists the places a promote flow can start from, and parcels each value as its constant name.
 */
package it.subito.promote.api

import android.os.Parcel
import android.os.Parcelable

enum class PromoteEntryPoint : Parcelable {

    MANAGE_ADS,
    AD_INSERT,
    EDIT_AD,
    AD_PROLONG,
    HOMEPAGE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PromoteEntryPoint> {

        override fun createFromParcel(parcel: Parcel): PromoteEntryPoint {
            // valueOf on the stored name throws if the string is null or matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PromoteEntryPoint?> {
            return arrayOfNulls(size)
        }
    }
}
