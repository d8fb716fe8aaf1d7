/*
 * Models a payout mode as a sealed Parcelable type whose Create case is a singleton. Create writes
 * a one-int marker, and its creator reads that marker and hands back the same object.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcel
import android.os.Parcelable

sealed class KYCPayoutMode : Parcelable {
    object Create : KYCPayoutMode() {
        class KYCPayoutModeCreator : Parcelable.Creator<Create> {
            override fun createFromParcel(parcel: Parcel): Create {
                // Consume the marker written by writeToParcel
                parcel.readInt()
                return Create
            }

            override fun newArray(size: Int): Array<Create?> = arrayOfNulls(size)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Create> = KYCPayoutModeCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value itself is never checked on reading; it only keeps one int in the parcel so
            // write and read stay paired.
            dest.writeInt(1)
        }
    }
}
