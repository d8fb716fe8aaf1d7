/*
 * Turns the visibility from ProTrxVisibilityUseCase into a seller-aware value: Hidden stays
 * Hidden, and a visible promo becomes VisibleWithProSeller for business ads or Visible for others.
 */
package it.subito.addetail.impl.usecase

import ads2.Ad
import app.classifieds.isBusinessType
import app.event.Transformer
import shipping.promotion.ProSellerVisibility
import shipping.promotion.PromoVisibility

/** Checks provided business conditions to determine the pro seller visibility. */
class ProSellerVisibilityUseCase(
    private val baseUseCase: ProTrxVisibilityUseCase
) : Transformer<Ad, ProSellerVisibility> {

    override fun transform(input: Ad): ProSellerVisibility {
        val visibility = baseUseCase.transform(input)
        val isPro = input.isBusinessType
        return when {
            // Checked first, so a business ad whose promo is hidden never gets the pro seller
            // variant.
            visibility == PromoVisibility.Hidden -> ProSellerVisibility.Hidden
            isPro -> ProSellerVisibility.VisibleWithProSeller
            else -> ProSellerVisibility.Visible
        }
    }
}
