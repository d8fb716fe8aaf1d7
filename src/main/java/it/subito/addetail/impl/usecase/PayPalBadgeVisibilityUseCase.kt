package it.subito.addetail.impl.usecase

import ads2.Ad
import app.classifieds.ListingConditions
import app.event.Transformer
import shipping.promotion.PayPalVisibility
import shipping.promotion.ShippingPromoEligibility

/** Checks existing business conditions to determine if the PayPal promotion badge view is visible. */
internal class PayPalBadgeVisibilityUseCase(
    private val shouldShowPayPalLogoUseCase: ShippingPromoEligibility
) : Transformer<Ad, PayPalVisibility> {

    /**
     * Order matters: the PayPal branch must come first, because the plain shippable check below
     * also matches those ads.
     */
    override fun apply(input: Ad): PayPalVisibility = when {
        ListingConditions.isShippable(input) &&
                ListingConditions.isDetailBlank(input) &&
                shouldShowPayPalLogoUseCase.apply(input) -> PayPalVisibility.VisibleWithPayPal
        ListingConditions.isShippable(input) &&
                ListingConditions.isDetailBlank(input) -> PayPalVisibility.Visible
        else -> PayPalVisibility.Hidden
    }
}
