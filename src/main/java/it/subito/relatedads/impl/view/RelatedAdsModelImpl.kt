/*
 * Holds the related-ads screen state for a single ad and starts loading it as soon as the model is
 * built. On success, the loaded ads and the ad category's vertical go into the store's view state,
 * and the list view is tracked. The returned tracking data is kept for later click and visibility
 * events. Intents from the view arrive through a one-shot observer and lead to tracking calls and
 * to an OpenAdDetail side effect. That side effect carries the navigation and is run by the view
 * with its own Context.
 */
package it.subito.relatedads.impl.view

import ads2.Ad
import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import it.subito.addetail.api.router.TrackingData
import it.subito.relatedads.impl.repository.P10nAdRelatedAdsStrategyImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.ads.related.AdDetailScreen
import app.ads.related.TrackingData as AdSearchInfo
import app.ads.related.RelatedAdsLoader
import app.ads.related.RelatedAdsTracker
import app.intent.IntentFactory
import app.vertical.VerticalFinder

class RelatedAdsModelImpl(
        private val ad: Ad,
        private val relatedAdsStrategy: RelatedAdsLoader,
        private val source: AdDetailScreen,
        private val adDetailRouter: IntentFactory,
        private val relatedAdsTracker: RelatedAdsTracker,
        private val verticalInteractor: VerticalFinder
) : ViewModel(),
        MviViewModel<RelatedAdsViewState, RelatedAdsSideEffect, RelatedAdsViewIntent> {

    /**
     * Starts from a default RelatedAdsViewState, so the ad list is what that default holds until a
     * load succeeds.
     */
    private val store = MviModelImpl<RelatedAdsViewState, RelatedAdsSideEffect, RelatedAdsViewIntent>(
            RelatedAdsViewState(),
            false
    )
    /**
     * Stays null until a load succeeds and is never reset by a failed load. Until then the click
     * tracking below sends empty strings and the visibility tracking is skipped.
     */
    private var adSearchInfo: AdSearchInfo? = null

    /**
     * Reads and writes go straight to the store, so assigning here is what publishes a new state
     * to the view.
     */
    var viewState: RelatedAdsViewState
        get() = store.viewState
        set(viewState) {
            store.setViewState(viewState)
        }

    init {
        loadRelatedAds()
    }

    /**
     * getContentIfNotHandled returns each value only once, so a replayed intent value is ignored
     * instead of being handled twice.
     */
    override val viewIntentObserver = Observer<OneShotValue<RelatedAdsViewIntent>> {
        val viewIntent = it.getContentIfNotHandled()
        if (viewIntent != null) {
            handleIntent(viewIntent)
        }
    }

    private fun loadRelatedAds() {
        viewModelScope.launch {
            // Only the AD_DETAIL source waits 500 ms before loading; every other source loads at
            // once.
            if (source == AdDetailScreen.AD_DETAIL) {
                delay(500)
            }
            val relatedAdsResult = relatedAdsStrategy.loadRelatedAds(ad, source)
            when (relatedAdsResult) {
                is Either.Left -> viewState = viewState.copy(relatedAds = emptyList())
                is Either.Right -> {
                    val (relatedAds, trackingData) = relatedAdsResult.value
                    val vertical = verticalInteractor.findVertical(ad.category.id)
                    viewState = viewState.copy(
                            relatedAds = relatedAds,
                            vertical = vertical
                    )
                    // Tracking runs before adSearchInfo is stored, and both happen only on
                    // success.
                    trackLoadedAds(relatedAds, trackingData)
                    adSearchInfo = trackingData
                }
            }
        }
    }

    // Empty results of the personalised strategy are not tracked
    private fun trackLoadedAds(relatedAds: List<Ad>, searchInfo: AdSearchInfo) {
        // For example, an empty result from pri or pro is still tracked, while an empty p10n
        // result is not. A non-empty result is tracked whatever the loader.
        if (relatedAds.isNotEmpty() || relatedAdsStrategy !is P10nAdRelatedAdsStrategyImpl) {
            relatedAdsTracker.trackAdsListView(searchInfo.transactionId, searchInfo.listName, searchInfo.itemId, relatedAds)
        }
    }

    override val viewStateSource get() = store.viewStateSource
    override val sideEffectLiveData get() = store.sideEffectLiveData

    /**
     * Hands back the same intent observer that viewIntentObserver exposes.
     */
    fun getSideEffectObserver(): Observer<OneShotValue<RelatedAdsViewIntent>> {
        return viewIntentObserver
    }

    private fun handleIntent(e: RelatedAdsViewIntent) {
        when (e) {
            is RelatedAdsViewIntent.AdClick -> {
                // indexOf gives -1 if the clicked ad is no longer in the current list, and that -1
                // is what gets tracked.
                val adPosition = viewState.relatedAds.indexOf(e.ad)

                relatedAdsTracker.trackAdRecommendation(
                        e.ad,
                        adPosition,
                        adSearchInfo?.transactionId ?: "",
                        adSearchInfo?.listName ?: "",
                        adSearchInfo?.itemId ?: ""
                )
                // The side effect only wraps a lambda, so the ad detail screen opens only when the
                // view runs it with a Context.
                store.emitSideEffect(
                        RelatedAdsSideEffect.OpenAdDetail { context -> startAdDetail(e, context) }
                )
            }
            RelatedAdsViewIntent.ViewVisible -> {
                val adsList: List<Ad> = viewState.relatedAds
                val trackingData = adSearchInfo

                // Nothing is tracked if no load has succeeded yet or the list is empty.
                if (adsList.isNotEmpty() && trackingData != null) {
                    relatedAdsTracker.trackAdsListClick(trackingData.transactionId, trackingData.listName, trackingData.itemId, adsList)
                }
            }
        }
    }

    private fun startAdDetail(viewIntent: RelatedAdsViewIntent, context: Context) {
        // The cast holds because this method is reached only from the AdClick branch.
        val intent = adDetailRouter.createTrackedIntent(
                (viewIntent as RelatedAdsViewIntent.AdClick).ad,
                TrackingData(TrackingData.Source.AD_DETAIL_RELATED_ADS.value)
        )
        context.startActivity(intent)
    }

    /**
     * The lifecycle callbacks required by the interface do nothing here.
     */
    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onDestroy() {}
}
