/*
 * Effects of the discover model; the view shows the URL in a web view.
 */
package it.subito.addetailpaymentmethods.impl.discovertuttosubito

import app.mvi.MviEffect

sealed class DiscoverTuttoSubitoSideEffect : MviEffect {
    data class OpenWebViewBottomSheet(val url: String) : DiscoverTuttoSubitoSideEffect()
}
