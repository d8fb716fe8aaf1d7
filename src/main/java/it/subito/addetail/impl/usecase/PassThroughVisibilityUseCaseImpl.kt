/*
 * Returns the base visibility use case's result for every ad unchanged, adding no checks.
 */
package it.subito.addetail.impl.usecase

import ads2.Ad
import app.event.Transformer
import shipping.promotion.PromoVisibility

class PassThroughVisibilityUseCaseImpl(
    private val baseUseCase: ProTrxVisibilityUseCase
) : Transformer<Ad, PromoVisibility> {

    override fun transform(input: Ad): PromoVisibility {
        return baseUseCase.transform(input)
    }
}
