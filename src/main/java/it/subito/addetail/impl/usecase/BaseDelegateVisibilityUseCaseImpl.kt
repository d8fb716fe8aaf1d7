package it.subito.addetail.impl.usecase

import ads2.Ad
import app.event.Transformer
import shipping.promotion.PromoVisibility

/**
 * Delegates directly to the base visibility use case.
 */
class BaseDelegateVisibilityUseCaseImpl(
    private val baseUseCase: ProTrxVisibilityUseCase
) : Transformer<Ad, PromoVisibility> {

    /**
     * Adds no rule of its own, so results always match the base use case.
     */
    override fun transform(input: Ad): PromoVisibility {
        return baseUseCase.transform(input)
    }
}
