/*
 * Holds whether Next is enabled, the selected option (null until chosen) and a 2FA token.
 */
package it.subito.transactions.impl.actions.close

import app.mvi.ViewState2 as ViewState

data class BuyerPurchaseConclusionViewState(
    val nextButtonEnabled: Boolean = false,
    val selectedOption: Int? = null,
    val twoFactorAuthToken: String? = null,
) : ViewState
