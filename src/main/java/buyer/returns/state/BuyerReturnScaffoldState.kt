/*
 * Immutable state for the buyer return form: field values, per-field error texts, a confirm-error
 * resource id and a loading flag.
 */
package buyer.returns.state

import app.transactions.domain.ReturnReason

data class BuyerReturnScaffoldState(
    val fieldReason: ReturnReason?,
    val fieldDescription: String,
    val fieldPhone: String,
    val errorDescription: String?,
    val errorPhone: String?,
    val confirmErrorResId: Int?,
    val isPageLoading: Boolean
)
