package it.subito.addetail.impl.usecase

import ads2.Ad
import app.event.Transformer
import shipping.promotion.PromoVisibility

/**
 * Delegates entirely to ProTrxVisibilityUseCase and returns the same result for the same ad.
 */
internal class VisibilityUseCase(
    private val baseUseCase: ProTrxVisibilityUseCase
) : Transformer<Ad, PromoVisibility> {
    override fun apply(input: Ad): PromoVisibility = baseUseCase.apply(input)
}
