/*
 * Holds restorable price data and an optional original price for the SelmeRex recap screen as a
 * Parcelable.
 */
package it.subito.transactions.impl.actions.sellershowpurchase

import android.os.Parcelable

import it.subito.transactions.api.common.payment.PricesData

import kotlinx.parcelize.Parcelize

interface SelmeRexRecapContract {

    @Parcelize
    data class State(
        val prices: PricesData? = null,
        val originalPrice: Int? = null
    ) : Parcelable
}
