/*
 * Holds the parcelable state of the billing info screen: the billing info on display, a hidden
 * alternative of the other kind, and whether data was fetched. mergeBillingInfo returns a new
 * state with the two infos swapped. writeToParcel and CREATOR must write and read the fields in
 * the same order.
 */
package it.subito.settings.billinginfo.impl

import android.os.Parcel
import android.os.Parcelable

interface BillingInfoContract {

    data class State(
        val currentBillingInfo: UIBillingInfo,
        private val hiddenBillinginfo: UIBillingInfo,
        var billingInfoFetched: Boolean
    ) : Parcelable {
        /**
         * Swaps current and hidden billing info, copying the current field values
         * onto the hidden info's keys (prefixes are swapped accordingly).
         */
        fun mergeBillingInfo(): State {
            // The when needs no else branch, so UIBillingInfo has only these two subtypes.
            val currentPrefix = when (currentBillingInfo) {
                is PrivateUIBillingInfo -> "private/"
                is CompanyUIBillingInfo -> "company/"
            }
            val hiddenPrefix = when (hiddenBillinginfo) {
                is PrivateUIBillingInfo -> "private/"
                is CompanyUIBillingInfo -> "company/"
            }

            val currentMap = currentBillingInfo.fields
                .keys
                .map { it.removePrefix(currentPrefix) }
            val hiddenMap = hiddenBillinginfo.fields
                .keys
                .map { it.removePrefix(hiddenPrefix) }


            (currentMap + hiddenMap).toSet()
                .map { "$hiddenPrefix$it" to (currentBillingInfo.fields["$currentPrefix$it"] ?: "") }
                .toMap(hiddenBillinginfo.fields)

            // Roles are swapped in a new instance: private shown with company hidden becomes
            // company shown with private hidden. The fetched flag is set to true whatever it was
            // before.
            return State(
                currentBillingInfo = hiddenBillinginfo,
                hiddenBillinginfo = currentBillingInfo,
                billingInfoFetched = true
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(currentBillingInfo, flags)
            dest.writeParcelable(hiddenBillinginfo, flags)
            // The Boolean is stored as 1 or 0, and any nonzero value reads back as true.
            dest.writeInt(if (billingInfoFetched) {1} else {0})
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    // Reads follow the write order: current, hidden, then the flag. The !! holds
                    // because both properties are non-null when written.
                    return State(
                        currentBillingInfo = parcel.readParcelable<UIBillingInfo>(State::class.java.classLoader)!!,
                        hiddenBillinginfo = parcel.readParcelable<UIBillingInfo>(State::class.java.classLoader)!!,
                        billingInfoFetched = (parcel.readInt() != 0)
                    )
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
