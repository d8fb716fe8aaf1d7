/*
 * Names where the payout flow was entered from, and carries that value through a Parcel by its
 * constant name. The creator maps the stored name back with valueOf.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class KYCPayoutEntryPoint : Parcelable {
    MESSAGING,
    SETTINGS;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Storing the name rather than the ordinal keeps parcels readable if constants are
        // reordered. Renaming a constant changes what is written.
        dest.writeString(name)
    }

    class KYCPayoutEntryPointCreator : Parcelable.Creator<KYCPayoutEntryPoint> {
        /**
         * A null string fails at the non-null assertion, and a name with no matching constant
         * makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): KYCPayoutEntryPoint =
            KYCPayoutEntryPoint.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<KYCPayoutEntryPoint?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KYCPayoutEntryPoint> = KYCPayoutEntryPointCreator()
    }
}
