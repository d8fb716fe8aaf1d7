/*
 * Holds the payout methods screen state as two sub-states, one for the payout method list and one
 * for the pay-in method list, each with its own loading and error fields. A screen-wide action
 * loading flag and error message sit beside them.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import it.subito.transactions.api.common.payment.PayoutUser
import app.mvi.ViewState2
import payment.form.PaymentMethod

internal data class PayoutMethodsViewState(
    val payoutMethodsState: PayoutMethodsState,
    val payinMethodsState: PayinMethodsState,
    val loadingAction: Boolean,
    val errorAction: String?,
) : ViewState2 {

    data class PayoutMethodsState(
        val enabled: Boolean = true,
        val items: List<PayoutMethodItem> = emptyList(),
        val loading: Boolean = false,
        val error: String? = null,
        val accountData: PayoutUser? = null,
    )

    /**
     * Unlike the payout sub-state, enabled has no default and must always be passed.
     */
    data class PayinMethodsState(
        val enabled: Boolean,
        val items: List<PaymentMethod> = emptyList(),
        val loading: Boolean = false,
        val error: String? = null,
    )
}
