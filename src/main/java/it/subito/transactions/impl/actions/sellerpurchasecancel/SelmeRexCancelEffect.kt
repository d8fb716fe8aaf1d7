/*
 * One-shot effects for the cancel screen: either close it, or show an error with a title and a
 * message.
 */
package it.subito.transactions.impl.actions.sellerpurchasecancel

import app.mvi.MviEffect

sealed class SelmeRexCancelEffect : MviEffect {

    data object Close : SelmeRexCancelEffect()

    data class Error(
        val title: String,
        val message: String,
    ) : SelmeRexCancelEffect()
}
