/*
 * Shows the promo logo only for a shippable, blank-detail ad with a price of at least 30 that
 * passes the promo eligibility check; every other ad is Hidden.
 */
package it.subito.addetail.impl.usecase

import ads2.Ad
import app.classifieds.isDetailBlank
import app.classifieds.isShippable
import app.event.Transformer
import pricing.findPriceValue
import shipping.promotion.PromoVisibility
import shipping.promotion.ShippingPromoEligibility

/** Checks provided business conditions to determine if the PayPal promotion logo view is visible. */
class PayPalLogoVisibilityUseCase(
    private val shouldShowPayPalLogoUseCase: ShippingPromoEligibility
) : Transformer<Ad, PromoVisibility> {

    override fun transform(input: Ad): PromoVisibility = when {
        // A missing price counts as 0 and fails the threshold: a price of 29 is Hidden, while 30
        // goes on to the eligibility check.
        input.isShippable &&
                input.isDetailBlank && (input.findPriceValue() ?: 0) >= 30 &&
                shouldShowPayPalLogoUseCase.transform(input) -> PromoVisibility.Visible
        else -> PromoVisibility.Hidden
    }
}
