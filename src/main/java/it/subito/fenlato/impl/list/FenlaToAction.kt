/*
 * One-off MVI effects for this list: showing an error message, opening a seller's profile,
 * retrying or refreshing.
 */
package it.subito.fenlato.impl.list

import app.mvi.MviEffect

internal sealed class FenlaToAction : MviEffect {
    data class ShowError(val message: String) : FenlaToAction()
    data class OpenUserProfile(val sellerId: String, val sellerName: String) : FenlaToAction()
    object Retry : FenlaToAction()
    object Refresh : FenlaToAction()
}
