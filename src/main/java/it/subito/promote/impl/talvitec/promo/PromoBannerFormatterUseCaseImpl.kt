/*
 * Fetches promo banners for the context derived from the entry point and turns the first result
 * into a PromoModel, returning null when the fetch fails or yields no banner.
 */
package it.subito.promote.impl.talvitec.promo

import app.core.Either
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promobanner.impl.domain.PromoBannerRepositoryImpl

internal class PromoBannerFormatterUseCaseImpl(
    private val bannerRepository: PromoBannerRepositoryImpl,
) : PromoBannerUseCase {
    override suspend fun process(input: PromoBannerUseCase.PromoBannerInput): PromoModel? {
        // AD_INSERT maps to NEWAD, EDIT_AD to EDITAD, and every other entry point to PROMOTE.
        val context =
            when (input.entryPoint) {
                PromoteEntryPoint.AD_INSERT -> "NEWAD"
                PromoteEntryPoint.EDIT_AD -> "EDITAD"
                else -> "PROMOTE"
            }

        // The ad category is only sent when a new ad is being inserted
        val categories = mutableListOf<String>()
        input.adCategory.let {
            // Example: AD_INSERT with category cars sends [cars], while EDIT_AD with a category
            // sends an empty list.
            if (input.entryPoint == PromoteEntryPoint.AD_INSERT && input.adCategory != null) {
                categories.add(input.adCategory)
            }
        }
        // The second argument is fixed to PROMOTE whatever the entry point.
        val promoBanner = bannerRepository.fetchBanner(context, "PROMOTE", categories)
        return when (promoBanner) {
            is Either.Left -> {
                null
            }
            is Either.Right -> {
                // Only the first banner is used; any others are ignored.
                val promo = promoBanner.value.firstOrNull()
                if (promo != null) {
                    val promoModel =
                        PromoModel(
                            promo.title,
                            promo.description,
                            promo.code,
                        )
                    promoModel
                } else {
                    null
                }
            }
        }
    }
}
