/*
 * Shows the promo ribbon only when the given view enables it and the ad is promo-plus; otherwise
 * the ribbon is set gone.
 */
package it.subito.ad.ui.baseview

import app.ui3.setVisibleOrGone
import it.subito.vertical.api.view.widget.VerticalCactusRibbonTextView

interface PromoRibbonView {
    val isPromoRibbonEnabled: Boolean

    val promoRibbonView: VerticalCactusRibbonTextView

    fun bindPromoRibbon(view: PromoRibbonView, promoPlus: Boolean) {
        view.promoRibbonView.setVisibleOrGone(view.isPromoRibbonEnabled && promoPlus, false)
    }
}
