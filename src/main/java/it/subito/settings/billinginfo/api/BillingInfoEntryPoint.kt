/*
 * Lists the entry points into billing info. It is Parcelable by writing the constant's name as a
 * string and reading it back with valueOf.
 */
package it.subito.settings.billinginfo.api

import android.os.Parcel
import android.os.Parcelable

enum class BillingInfoEntryPoint : Parcelable {
    USER_SETTINGS,
    AD_PROMOTE,
    AD_INSERTION,
    AD_EDIT,
    AD_TRANSACTION,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingInfoEntryPoint> = EntryPointCreator()
    }

    class EntryPointCreator : Parcelable.Creator<BillingInfoEntryPoint> {
        override fun createFromParcel(parcel: Parcel): BillingInfoEntryPoint {
            // A null string fails at !!, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BillingInfoEntryPoint?> {
            return arrayOfNulls(size)
        }
    }
}
