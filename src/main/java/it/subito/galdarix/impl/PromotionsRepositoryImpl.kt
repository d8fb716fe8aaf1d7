/*
 * Fetches promotions from the API, maps a successful response through PromotionMapper, and
 * converts the error side with mapLeftToThrowable.
 */
package it.subito.galdarix.impl

import it.subito.arrow.utils.mapLeftToThrowable
import galdarix.networking.PromotionsApi

class PromotionsRepositoryImpl(
    private val promotionService: PromotionsApi,
    private val promotionMapper: PromotionMapper,
) {

    suspend fun getPromotions(forceRefresh: Boolean) = promotionService
        .fetchPromotions(forceRefresh)
        .map(promotionMapper::mapPromotions)
        .mapLeftToThrowable()
}
