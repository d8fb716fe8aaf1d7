/*
 * Lists the places billing info can be opened from, and sends each value through a Parcel by
 * writing its name and reading it back.
 */
package it.subito.account.api.billinginfo

import android.os.Parcel
import android.os.Parcelable

enum class BillingInfoEntryPoint : Parcelable {
    USER_SETTINGS, AD_PROMOTE, AD_INSERTION, AD_EDIT, AD_TRANSACTION;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object CREATOR : Parcelable.Creator<BillingInfoEntryPoint> {
        // Throws if the string read is null or matches no constant name.
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<BillingInfoEntryPoint>(size)
    }
}
