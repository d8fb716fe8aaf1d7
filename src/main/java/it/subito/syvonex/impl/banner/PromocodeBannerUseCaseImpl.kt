package it.subito.syvonex.impl.banner

import errors.PromoBannerSource

internal class PromocodeBannerUseCaseImpl(private val bannerRepository: PromoBannerSource) : BannerAction {

    /**
     * The banner of the reserved area's my-ads page; no banner or a failed fetch both yield null.
     */
    override suspend fun process(input: Unit) =
        bannerRepository.fetchBanner("RESERVEDAREA", "SYVONEX", null)?.let { loadedBanner ->
            PromocodeModel(
                title = loadedBanner.title,
                description = loadedBanner.description,
                promocode = loadedBanner.code,
            )
        }
}
