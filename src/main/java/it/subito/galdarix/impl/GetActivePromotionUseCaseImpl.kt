/*
 * Finds the promotion to show on an ad for a given UI source. It checks the matching toggle field,
 * takes the first id listed in the ad's "/promotions" item, and looks that id up among promotions
 * fetched from the repository.
 */
package it.subito.galdarix.impl

import feature.toggles.FeatureFlags
import pricing.findItemByUri
import app.promo.Promotion
import toggles.addetail.AdDetailPromotionUiToggle
import app.promotion2.PromotionUiSource
import app.promotion2.PromotionUseCase

class GetActivePromotionUseCaseImpl(
    private val promotionsRepository: PromotionsRepositoryImpl,
    private val adDetailPromotionUiToggle: AdDetailPromotionUiToggle,
) : PromotionUseCase {

    override suspend fun process(input: PromotionUseCase.Input): Promotion? {
        val isEnabled = when (input.promotionUiSource) {
            PromotionUiSource.TopPrice -> FeatureFlags.getValue(adDetailPromotionUiToggle).topPrice
            PromotionUiSource.ShippingMethods -> FeatureFlags.getValue(adDetailPromotionUiToggle).shippingMethods
        }

        if (!isEnabled) return null

        // Splits on ", " or ","; for example "p1, p2" gives [p1, p2], and only p1 is used. A
        // missing item gives an empty list, which returns null.
        val activePromotionIds = input.ad.findItemByUri("/promotions")?.id?.split(", ", ",").orEmpty()
        val activePromotionId = activePromotionIds.firstOrNull() ?: return null

        // Forces a refresh on every call. A failed fetch or no matching id returns null.
        return promotionsRepository.getPromotions(true).getOrNull()?.firstOrNull { it.id == activePromotionId }
    }

}
