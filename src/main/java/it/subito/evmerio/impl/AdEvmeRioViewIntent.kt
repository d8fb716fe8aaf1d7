/*
 * User actions from the view; a click carries its target url.
 */
package it.subito.evmerio.impl

import app.mvi.ViewIntent

sealed interface AdEvmeRioViewIntent : ViewIntent {

    data class PayPalMessageClick(val url: String) : AdEvmeRioViewIntent
}
