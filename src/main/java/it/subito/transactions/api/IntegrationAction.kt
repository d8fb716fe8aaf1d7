/*
 * Lists the transaction integration actions and makes them Parcelable by writing each constant's
 * name and reading it back with valueOf. The companion holds the Parcelable CREATOR and the
 * offerActions subset.
 */
package it.subito.transactions.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this type.
 */
@Keep
enum class IntegrationAction : Parcelable {
    PROTECTION_MODAL,
    PROTECTION_MODAL_V2,
    ONBOARDING_BUYER_V2,
    ONBOARDING_SELLER_V2,
    REQUEST_PURCHASE,
    BUYER_PURCHASE_CANCEL,
    BUYER_PAYMENT_FINALIZE,
    BUYER_PAYMENT_CANCEL,
    BUYER_SALE_REFUSE,
    BUYER_MANAGE_PAYMENT,
    BUYER_RETURN,
    CANCEL_DISPUTE,
    CLOSE,
    SELLER_OFFER,
    SELLER_SHOW_PURCHASE,
    SELLER_CONFIRM_AVAILABILITY,
    SELLER_CONFIRM_RETURN,
    SELLER_CONFIRM_SHIPMENT,
    SELLER_MANAGE_TRANSACTION,
    SELLER_MANAGE_SHIPMENT,
    SELLER_CANCEL_SHIPMENT,
    SELLER_PURCHASE_CANCEL,
    SETTINGS_PAYOUT_INFO,
    SETTINGS_HOME_ADDRESS,
    ERROR_ALREADY_IN_PROGRESS,
    ERROR_TRANSACTION_UNAVAILABLE,
    ERROR_AD_NOT_FOUND,
    ERROR_USER_NOT_FOUND,
    MANAGE_MY_TRANSACTIONS,
    TRACK_SHIPMENT,
    SHOW_DETAIL,
    UNKNOWN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant name goes into the parcel, so writer and reader must share the same
        // constant names.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntegrationAction> {
            override fun createFromParcel(parcel: Parcel): IntegrationAction {
                // A null string fails the !! check, and a name with no matching constant makes
                // valueOf throw IllegalArgumentException.
                return IntegrationAction.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<IntegrationAction?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Currently holds only REQUEST_PURCHASE.
         */
        val offerActions: List<IntegrationAction> = listOf(REQUEST_PURCHASE)
    }
}
