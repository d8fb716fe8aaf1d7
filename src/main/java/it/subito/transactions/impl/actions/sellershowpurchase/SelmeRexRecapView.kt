/*
 * The presenter toggles loading, body and error while the prices load, then shows the action and
 * the refuse state; accepting swaps to the confirm state, and a failed confirm shows a snackbar.
 */
package it.subito.transactions.impl.actions.sellershowpurchase

import androidx.annotation.StringRes
import app.transactions.model.CheckoutFlow
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.payment.PricesData

/** The seller's recap of a purchase request, as its presenter drives it. */
interface SelmeRexRecapView {

    fun showTransactionAction(type: CheckoutFlow, action: IntegrationAction, prices: PricesData, @StringRes emphasisText: Int?)

    fun setBodyVisible(isVisible: Boolean)

    fun showRefuseState()

    fun showConfirmState()

    fun setLoadingVisible(isVisible: Boolean)

    fun setErrorVisible(isVisible: Boolean)

    fun showSnackbar(@StringRes message: Int)
}
