/*
 * Form state holding edit mode, the KYC payout entry point and a loading flag; withLoading copies
 * it, changing only the flag.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import app.mvi.ViewState2 as ViewState

data class PayPalFormViewState(
    val editMode: Boolean,
    val entryPoint: KYCPayoutEntryPoint,
    val loading: Boolean,
) : ViewState {
    fun withLoading(loading: Boolean) =
        copy(loading = loading)
}
