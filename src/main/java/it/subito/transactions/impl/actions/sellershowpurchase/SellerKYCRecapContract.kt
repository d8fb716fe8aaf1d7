/*
 * Holds the seller KYC recap screen's restorable data: payout account, transfer method, user
 * address and a completion flag, all nullable and Parcelable so it fits in a saved-instance
 * Bundle.
 */
package it.subito.transactions.impl.actions.sellershowpurchase

import android.os.Parcelable

import com.hyperwallet.android.model.transfermethod.TransferMethod

import it.subito.transactions.impl.payment.domain.PayoutUser
import it.subito.transactions.impl.shipment.domain.UserAddress

import kotlinx.parcelize.Parcelize

interface SellerKYCRecapContract {

    @Parcelize
    data class State(
        val accountData: PayoutUser? = null,
        val transferMethod: TransferMethod? = null,
        val userAddress: UserAddress? = null,
        val kycCompleted: Boolean? = null
    ) : Parcelable
}
