/*
 * Picks which of the user's own ads the promote carousel shows. One page of up to maxUserAds ads
 * is fetched and kept only when it holds all the user's ads. That page is stored, filtered, sorted
 * and cut to adsToDisplay.
 */
package it.subito.home.impl.widgets.promotecarousel

import ads2.UserAd
import app.ads.api.AdsApi
import app.ads.api.AdsStorage
import androidx.compose.runtime.internal.StabilityInferred
import app.core.Either
import feature.toggles.FeatureFlags
import pricing.findTransactionStatusItem
import toggles.home.PromoteCarouselToggle

@StabilityInferred(parameters = 0)
class GetPromoteAdsUseCaseImpl(
    private val userAdsRepository: AdsApi,
    private val userAdStatusRepository: AdsStorage,
    private val promoteCarouselWidgetConfig: PromoteCarouselToggle
) : PromoteCarouselItemsSource {
    override suspend fun process(input: Unit): List<UserAd> {
        val userAds = when (
            val result = userAdsRepository.fetchPage(
                0,
                FeatureFlags.getValue(promoteCarouselWidgetConfig).maxUserAds
            )
        ) {
            is Either.Right -> {
                // A user with more ads than one page holds gets no carousel, e.g. maxUserAds 10
                // and totalCount 12 gives an empty list. A failed fetch also gives an empty list.
                if (result.value.totalCount > FeatureFlags.getValue(promoteCarouselWidgetConfig).maxUserAds) {
                    emptyList()
                } else {
                    userAdStatusRepository.storeAds(result.value.ads)
                }
            }
            is Either.Left -> emptyList()
        }

        val eligibleUserAds = userAds.filter {
            it.talviTec.isEmpty() && it.findTransactionStatusItem() == null
        }
            .sortedWith(
                compareBy(
                    UserAd::statusOrderPriority,
                    UserAd::ageInDays,
                    UserAd::isUrgent
                )
            )

        return eligibleUserAds.take(
            n = FeatureFlags.getValue(promoteCarouselWidgetConfig).adsToDisplay
        )
    }
}
