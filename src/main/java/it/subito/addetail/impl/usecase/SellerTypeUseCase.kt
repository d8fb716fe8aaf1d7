package it.subito.addetail.impl.usecase

import ads2.Ad
import app.event.Transformer
import it.subito.search.api.models.listingAd.AdvertiserTypeMapper
import shipping.promotion.SellerType
import toggles.addetail.AdvertiserBlockTypeToggle

/** Maps the [Ad] to the corresponding [SellerType]. */
class SellerTypeUseCase(
    private val advertiserBlockTypeToggle: AdvertiserBlockTypeToggle
) : Transformer<Ad, SellerType> {

    /**
     * An ad is Pro only when its advertiserType matches a mapped type from the toggle's pro-enabled
     * list. An empty list makes every ad Private.
     */
    override fun transform(input: Ad): SellerType {
        val config = advertiserBlockTypeToggle.evaluate()
        return config.proEnabledTypes
            .map { AdvertiserTypeMapper.mapAdvertiserType(it) }
            .let { proTypes -> if (input.advertiserType in proTypes) SellerType.Pro else SellerType.Private }
    }
}
