/*
 * Builds a listing interstitial ad on the main dispatcher from a search and a native size. The
 * vertical is found from the search's first category, and it drives both the unit id and the
 * targeting data. One of two loaders is then chosen: OpenWrap when its SDK is initialized and the
 * toggle is enabled, the standard loader otherwise. Both loaders share the activity, request
 * tracker and targeting enhancer, and each gets a fresh AdEventBus.
 */
package it.subito.adv.impl.interstitial

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import ad.targeting.AdManagerTargetingEnhancer
import ad.targeting.TargetingAttributesMapper
import ad.targeting.TargetingData
import ads.AdEventBus
import ads.SingletonProvider2
import ads4.TextFormatter
import ads.interstitial.InterstitialAdLoader
import adv.toggles.OwInterstitialToggle
import app.ads.Destination
import app.ads.banner.InterstitialPlacement
import app.adsdk.ApiConfig
import app.flow.ActivityHandler
import app.flow.HandlerResolver
import app.sizing.Size2
import app.vertical.VerticalFinder
import counting.Countable
import it.subito.adv.impl.interstitial.openwrap.OpenWrapInterstitialAdv
import it.subito.adv.impl.interstitial.openwrap.OpenWrapInterstitialFactory
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import search3.AdSearch

@StabilityInferred(parameters = 0)
class ListingInterstitialAdvFactoryImpl(
    private val activity: Activity,
    private val enabled: Boolean,
    private val coroutineContextProvider: DispatcherProvider,
    private val interstitialAdvRequestsTracker: Countable,
    eventEmitterProvider: SingletonProvider2,
    private val unitIdProvider: TextFormatter,
    private val openWrapInterstitialProvider: OpenWrapInterstitialFactory,
    private val owInterstitialEnabled: OwInterstitialToggle,
    private val verticalInteractor: VerticalFinder,
    private val targetingAttributesFactory: TargetingAttributesMapper,
    private val adManagerTargetingEnhancer: AdManagerTargetingEnhancer,
    private val openWrapWrapper: ApiConfig,
) : HandlerResolver {

    override suspend fun resolve(
        search: AdSearch,
        nativeSize: Size2,
    ): ActivityHandler = withContext(coroutineContextProvider.mainDispatcher) {
        // A search without a category looks up the vertical with an empty string.
        val vertical = verticalInteractor.findVertical(search.firstCategory.orEmpty())

        val destination = Destination.Listing(-1, nativeSize)

        // The unit id depends only on the vertical and the fixed interstitial placement; the third
        // argument is always null here.
        val unitId = unitIdProvider.describeWithContext(vertical, InterstitialPlacement, null)

        val targetingData = TargetingData(
            targetingAttributes = targetingAttributesFactory.fromAdSearch(search),
            placement = InterstitialPlacement,
            vertical = vertical,
            page = destination
        )

        // The keyword is read from one evaluate call and the enabled flag from a second call just
        // below. Both loader types receive the keyword.
        val experimentKeyword =
            owInterstitialEnabled.evaluate().keyword

        // Both conditions must hold: an enabled toggle still falls back to the standard loader
        // while the OpenWrap SDK is not initialized.
        if (
            openWrapWrapper.isInitialized &&
            owInterstitialEnabled.evaluate().enabled
        ) {
            createOpenWrapAdv(
                unitId, targetingData, experimentKeyword
            )
        } else {
            createStandardAdv(
                unitId, targetingData, experimentKeyword
            )
        }
    }

    @VisibleForTesting
    fun createStandardAdv(
        unitId: String,
        targetingData: TargetingData,
        experimentKeyword: String,
    ): InterstitialAdLoader {
        // Unlike the OpenWrap loader, this one receives neither the enabled flag nor the
        // dispatcher provider.
        return InterstitialAdLoader(
            activity,
            unitId,
            interstitialAdvRequestsTracker,
            AdEventBus(),
            targetingData,
            experimentKeyword,
            adManagerTargetingEnhancer
        )
    }

    @VisibleForTesting
    fun createOpenWrapAdv(
        unitId: String,
        targetingData: TargetingData,
        experimentKeyword: String,
    ): OpenWrapInterstitialAdv {
        // The constructor's enabled flag reaches only this loader, together with the OpenWrap
        // factory and the dispatcher provider.
        return OpenWrapInterstitialAdv(
            activity,
            enabled,
            openWrapInterstitialProvider,
            unitId,
            coroutineContextProvider,
            interstitialAdvRequestsTracker,
            AdEventBus(),
            targetingData,
            experimentKeyword,
            adManagerTargetingEnhancer,
        )
    }
}
