/*
 * Returns the in-app promo banner for an input by asking the banner source and converting the
 * first returned promo model into the app's banner model. Results are kept in a per-instance map
 * keyed by the input. Successful fetches are stored, including empty ones stored as null, so that
 * input is never requested again. Failures are not stored, so the next call for that input retries
 * the source.
 */
package it.subito.adin.impl.banner

import app.core.Either
import domain.RetrieveAdInBannerUseCase
import errors.BannerColor
import errors.BannerIcon
import errors.PromoBannerModel
import errors.PromoBannerSource
import app.ad.model.AdBannerColor
import app.ad.model.AdBannerIcon
import app.ad.model.AdInBannerModel
import app.ad.model.InputModel

internal class RetrieveAdInBannerUseCaseImpl(
    private val bannerRepository: PromoBannerSource,
) : RetrieveAdInBannerUseCase {

    /**
     * containsKey is checked instead of a null read, because a stored null means "fetched, no
     * banner", not "never fetched".
     */
    private val bannerCache = mutableMapOf<InputModel, AdInBannerModel?>()

    override suspend fun process(input: InputModel): AdInBannerModel? {
        // A cached null result is returned as is, without fetching again
        return if (bannerCache.containsKey(input)) {
            bannerCache[input]
        } else {
            fetchRemoteBanner(input)
        }
    }

    private suspend fun fetchRemoteBanner(input: InputModel): AdInBannerModel? {
        // Only the first banner of the list is used, and an empty list becomes Right(null).
        val bannerResult = when (val result = bannerRepository.fetchBanner(input.entryPoint, input.page, listOf(input.category))) {
            is Either.Right -> Either.Right(result.value.firstOrNull()?.toInAppBanner())
            is Either.Left -> result
        }
        if (bannerResult is Either.Right) {
            bannerCache[input] = bannerResult.value
        }
        // A Left becomes null here, so callers cannot tell a failed fetch from a successful fetch
        // with no banner.
        return bannerResult.getOrNull()
    }

    private fun PromoBannerModel.toInAppBanner(): AdInBannerModel {
        return AdInBannerModel(
            title = title,
            description = description,
            icon = when (icon) {
                BannerIcon.TRUCK -> AdBannerIcon.TRUCK
                BannerIcon.DISCOUNT -> AdBannerIcon.DISCOUNT
                BannerIcon.UNKNOWN -> AdBannerIcon.UNKNOWN
            },
            color = when (color) {
                BannerColor.FOLLOW_THEME -> AdBannerColor.FOLLOW_THEME
                BannerColor.RED -> AdBannerColor.RED
                BannerColor.YELLOW -> AdBannerColor.YELLOW
                BannerColor.GREEN -> AdBannerColor.GREEN
                BannerColor.BLUE -> AdBannerColor.BLUE
                BannerColor.PURPLE -> AdBannerColor.PURPLE
            },
        )
    }
}
