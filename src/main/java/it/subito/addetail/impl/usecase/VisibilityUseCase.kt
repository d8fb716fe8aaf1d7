/*
 * Returns ProTrxVisibilityUseCase's result unchanged as a Transformer, with no conditions of its
 * own.
 */
package it.subito.addetail.impl.usecase

import ads2.Ad
import app.event.Transformer
import shipping.promotion.PromoVisibility

class VisibilityUseCase(
    private val baseUseCase: ProTrxVisibilityUseCase
) : Transformer<Ad, PromoVisibility> {
    override fun transform(input: Ad): PromoVisibility = baseUseCase.transform(input)
}
