/*
 * Fetches promotional banners for an entry point and page, but only when the voucher banner
 * configuration from feature flags lists both; otherwise it returns a disabled error without
 * calling the service. A successful response is reduced to banners placed in "header" and
 * converted into PromoBannerModel values, while call failures are translated through errorMapper.
 */
package it.subito.promobanner.impl.domain

import app.core.Either
import errors.BannerColor
import errors.BannerIcon
import errors.ErrorType
import errors.PromoBannerModel
import errors.PromoBannerSource
import app.features.di.VoucherBannerToggle
import promobanner.networking.BannersApi
import feature.toggles.FeatureFlags
import app.event.containsIgnoreCase

internal class PromoBannerRepositoryImpl(
    private val toggle: VoucherBannerToggle,
    private val service: BannersApi,
    private val mapper: it.subito.promobanner.impl.domain.PromoBannerModel,
    private val errorMapper: PromoBannerUseCaseFactory
) : PromoBannerSource {

    override suspend fun fetchBanner(
        entryPoint: String,
        page: String,
        list: List<String>?
    ): Either<ErrorType, List<PromoBannerModel>> {
        val config = FeatureFlags.getVoucherBannerConfig(toggle)
        // Both conditions must hold: a listed entry point with an unlisted page still counts as
        // outside the experiment.
        val inExperiment = config.entryPoints.containsIgnoreCase(entryPoint) &&
            config.pages.containsIgnoreCase(page)
        return if (inExperiment) {
            // Banners with null placeholders are dropped, null text fields become empty strings,
            // unrecognised icon or colour strings fall back to UNKNOWN and FOLLOW_THEME, and a
            // null banner list yields an empty list.
            service.fetchBanners(entryPoint, page, list).map { data ->
                data.banners?.filter { it.placeholders?.contains("header") == true }
                    ?.map { banner ->
                        PromoBannerModel(
                            banner.code ?: "",
                            banner.description ?: "",
                            banner.title ?: "",
                            when (banner.icon) {
                                "DISCOUNT" -> BannerIcon.DISCOUNT
                                "TRUCK" -> BannerIcon.TRUCK
                                else -> BannerIcon.UNKNOWN
                            },
                            when (banner.color) {
                                "PURPLE" -> BannerColor.PURPLE
                                "YELLOW" -> BannerColor.YELLOW
                                "RED" -> BannerColor.RED
                                "BLUE" -> BannerColor.BLUE
                                "GREEN" -> BannerColor.GREEN
                                else -> BannerColor.FOLLOW_THEME
                            }
                        )
                    } ?: emptyList()
            }.mapLeft { errorMapper.create(it) }
        } else {
            Either.Left(ErrorType.DisabledError.INSTANCE)
        }
    }
}
