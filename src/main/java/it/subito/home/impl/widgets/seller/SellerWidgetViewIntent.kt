/*
 * Lists the two clicks the seller widget reports, each carrying the landing URL to open.
 */
package it.subito.home.impl.widgets.seller

import androidx.compose.runtime.internal.StabilityInferred
import app.mvi.ViewIntent

@StabilityInferred(parameters = 1)
sealed class SellerWidgetViewIntent : ViewIntent {
    data class WidgetClick(val landingUrl: String) : SellerWidgetViewIntent()
    data class SellerClick(val landingUrl: String) : SellerWidgetViewIntent()
}
