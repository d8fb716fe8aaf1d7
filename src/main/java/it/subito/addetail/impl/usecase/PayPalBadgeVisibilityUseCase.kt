/*
 * Maps an ad to one of three badge states. A shippable ad with blank detail is VisibleWithPayPal
 * when the promo eligibility check also passes and Visible when it does not; any other ad is
 * Hidden.
 */
package it.subito.addetail.impl.usecase

import ads2.Ad
import app.classifieds.isDetailBlank
import app.classifieds.isShippable
import app.event.Transformer
import shipping.promotion.PayPalVisibility
import shipping.promotion.ShippingPromoEligibility

/** Checks existing business conditions to determine if the PayPal promotion badge view is visible. */
class PayPalBadgeVisibilityUseCase(
    private val shouldShowPayPalLogoUseCase: ShippingPromoEligibility
) : Transformer<Ad, PayPalVisibility> {

    /**
     * The eligibility check runs only for shippable, blank-detail ads, because && stops at the
     * first false condition.
     */
    override fun transform(input: Ad): PayPalVisibility = when {
        input.isShippable &&
                input.isDetailBlank &&
                shouldShowPayPalLogoUseCase.transform(input) -> PayPalVisibility.VisibleWithPayPal
        input.isShippable &&
                input.isDetailBlank -> PayPalVisibility.Visible
        else -> PayPalVisibility.Hidden
    }
}
