/*
 * Immutable view state for the buyer return form; every field defaults to null or false, so the
 * no-argument constructor gives the initial empty form.
 */
package it.subito.transactions.impl.actions.buyerreturn

import it.subito.mviarchitecture.api.MVIViewState
import app.transactions.domain.ReturnReason

data class BuyerItemReturnUIState(
    val reason: ReturnReason? = null,
    val description: String? = null,
    val descriptionFieldError: String? = null,
    val phone: String? = null,
    val phoneFieldError: String? = null,
    val isPageLoading: Boolean = false,
    val confirmErrorResId: Int? = null,
    val isBottomSheetVisible: Boolean = false,
) : MVIViewState
