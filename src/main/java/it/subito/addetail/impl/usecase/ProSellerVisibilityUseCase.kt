package it.subito.addetail.impl.usecase

import ads2.Ad
import app.classifieds.ListingConditions
import app.event.Transformer
import shipping.promotion.ProSellerVisibility
import shipping.promotion.PromoVisibility

/** Checks provided business conditions to determine the pro seller visibility. */
internal class ProSellerVisibilityUseCase(
    private val baseUseCase: ProTrxVisibilityUseCase
) : Transformer<Ad, ProSellerVisibility> {

    /**
     * Hidden whenever the base check hides. Otherwise business sellers, already filtered by the
     * base to active ads with the toggle on, get VisibleWithProSeller.
     */
    override fun apply(input: Ad): ProSellerVisibility {
        val visibility = baseUseCase.apply(input)
        val isPro = ListingConditions.isBusinessType(input)
        return when {
            visibility == PromoVisibility.Hidden -> ProSellerVisibility.Hidden
            isPro -> ProSellerVisibility.VisibleWithProSeller
            else -> ProSellerVisibility.Visible
        }
    }
}
