/*
 * Loads the promo banners for the reserved area and turns the first one into a PromocodeModel,
 * giving null when the fetch fails or returns no banners.
 */
package it.subito.syvonex.impl.banner

import errors.PromoBannerSource

internal class PromocodeBannerUseCaseImpl(private val bannerRepository: PromoBannerSource) : BannerAction {

    override suspend fun process(input: Unit) =
        bannerRepository.fetchBanner("RESERVEDAREA", "SYVONEX", null).map { loadedBanner ->
            loadedBanner.firstOrNull()?.let {
                PromocodeModel(
                    title = it.title,
                    description = it.description,
                    promocode = it.code,
                )
            }
        }.getOrNull()
}
