/*
 * One-shot effects the seller widget emits after resolving a link: open an intent, open a web
 * page, or report failure.
 */
package it.subito.home.impl.widgets.seller

import android.content.Intent
import app.mvi.MviEffect

sealed class SellerWidgetEffect : MviEffect {
    data class OpenIntent(val intent: Intent) : SellerWidgetEffect()
    data class OpenWebPage(val uri: String) : SellerWidgetEffect()
    data object OpenLinkError : SellerWidgetEffect()
}
