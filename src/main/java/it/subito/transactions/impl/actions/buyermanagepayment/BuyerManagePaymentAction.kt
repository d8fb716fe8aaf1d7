/*
 * Defines four MVI effects, covered exhaustively by a when: open a URL, close, navigate back, or
 * open the web dispute flow with an optional URL.
 */
package it.subito.transactions.impl.actions.buyermanagepayment

import app.mvi.MviEffect

sealed interface BuyerManagePaymentAction : MviEffect {
    data class OpenUrl(val url: String) : BuyerManagePaymentAction

    data object Close : BuyerManagePaymentAction

    data class NavigateToWebDisputeFlow(val url: String? = null) : BuyerManagePaymentAction

    data object NavigateBack : BuyerManagePaymentAction
}
