/*
 * Immutable state for the LandeTo view. Every field has a default, so LandeToViewState() is a
 * valid empty state with no labels, no timer and the default vertical.
 */
package it.subito.addetailtransactioninfo.impl

import app.mvi.ViewState2
import app.promo.PromoContent
import app.ui.components.CountdownTimer
import app.ui3.TextItem
import it.subito.vertical.api.Vertical

data class LandeToViewState(
    val countdownTimer: CountdownTimer? = null,
    val shippingInfoLabel: String? = null,
    val shippingInfoLabelSpan: TextItem? = null,
    val unavailableMessage: String? = null,
    val promotionContent: PromoContent? = null,
    val vertical: Vertical = Vertical.Subito,
) : ViewState2
