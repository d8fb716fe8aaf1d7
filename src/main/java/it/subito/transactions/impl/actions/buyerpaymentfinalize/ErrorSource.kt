/*
 * Names which step of payment finalization failed, so the step can travel in a Bundle between
 * fragments.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import android.os.Parcel
import android.os.Parcelable

internal enum class ErrorSource : Parcelable {

    AssignDestinationAddressSource,
    BillingInfoSource,
    BraintreeSource,
    DestinationTypeSource,
    ServicePointSource,
    VoucherSource;

    override fun describeContents(): Int = 0

    /**
     * Only the constant's name is written, so reordering constants keeps parcels readable, but
     * renaming one makes valueOf throw IllegalArgumentException on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ErrorSource> {
        override fun createFromParcel(parcel: Parcel): ErrorSource {
            // A null string read from the parcel fails the !! with a NullPointerException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ErrorSource?> {
            return arrayOfNulls(size)
        }
    }
}
