/*
 * Builds an ad header model from the ad properties for the manage-ads, homepage and ad-prolong
 * entry points, and returns null for every other entry point.
 */
package it.subito.promote.impl.talvitec

import app.event.Transformer
import app.format.PriceFormatter
import it.subito.promote.api.PromoteEntryPoint
import search3.UnknownLocation
import java.util.Date

class TalviTecInputMapper : Transformer<TalviTecInput, AdHeaderModel?> {
    override fun transform(input: TalviTecInput): AdHeaderModel? {
        // A missing location falls back to UnknownLocation(0) and a missing publication date to
        // the current time. A missing price stays null instead of being formatted.
        return when (input.entryPoint) {
            PromoteEntryPoint.MANAGE_ADS,
            PromoteEntryPoint.HOMEPAGE,
            PromoteEntryPoint.AD_PROLONG ->
                AdHeaderModel(
                    location = input.adProperties.location ?: UnknownLocation(0),
                    postalDate = input.adProperties.publicationDate ?: Date(),
                    images = input.adProperties.images,
                    title = input.adProperties.title,
                    price = input.adProperties.price?.let { PriceFormatter.formatPrice(it) },
                    categoryId = input.adProperties.categoryId
                )
            else -> null
        }
    }
}
