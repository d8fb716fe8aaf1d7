/*
 * Holds the WellaNix widget's state, a single banner view that starts as null. Lifecycle calls,
 * view intents and side effects all go straight to one MviModelImpl. Its only work of its own is
 * loadBanners, which asks the ad manager for one home placement and puts the resulting view into
 * the state.
 */
package it.subito.home.impl.widgets.wellanix

import app.wellanix.WellaNixViewState
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import ads.source.AdViewManager
import ads.source.PageSource
import app.ads.Destination
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.ads.banner.PagePlacement
import search3.Defaults
import app.items.SearchStateHolder

class WellaNixModelImpl(
    private val miveVioPool: AdViewManager,
    private val latestSearchRepository: SearchStateHolder,
) : ViewModel(), MviViewModel<WellaNixViewState, Any, WellaNixViewIntent> {

    /**
     * Side effects are typed Any, and the initial state has no banner, so the view first renders a
     * null banner.
     */
    private val stateHolder = MviModelImpl<WellaNixViewState, Any, WellaNixViewIntent>(WellaNixViewState(null), false)

    override fun onCreate() { stateHolder.onCreate() }

    override fun onResume() { stateHolder.onResume() }

    override fun onStart() { stateHolder.onStart() }

    override fun onPause() { stateHolder.onPause() }

    override fun onStop() { stateHolder.onStop() }

    override val sideEffectLiveData: MutableLiveData<OneShotValue<Any>>
        get() = stateHolder.sideEffectLiveData

    override val viewStateSource: MutableLiveData<WellaNixViewState>
        get() = stateHolder.viewStateSource

    override val viewIntentObserver: Observer<OneShotValue<WellaNixViewIntent>>
        get() = stateHolder.viewIntentObserver

    /**
     * Initializes the pool for AD_COUNT ads, then requests the HomeTop placement at
     * CAROUSEL_POSITION. When no search is stored, Defaults.getDefaultConfig() is used, so the
     * request always carries a search.
     */
    fun loadBanners(context: Context) {
        miveVioPool.apply {
            initialize(context, AD_COUNT)
            loadAds(
                mapOf(CAROUSEL_POSITION to PagePlacement.HomeTop),
                PageSource.SearchSource(Destination.Home, latestSearchRepository.get() ?: Defaults.getDefaultConfig())
            )

            // When no view is ready at that position, the state is left as it was; copy keeps
            // every other field of the state.
            getAdView(CAROUSEL_POSITION)?.let { adView ->
                stateHolder.setViewState(stateHolder.viewState.copy(banner = adView))
            }
        }
    }

    private companion object {
        /**
         * One ad, matching the single entry in the placement map keyed by CAROUSEL_POSITION.
         */
        const val AD_COUNT = 1

        const val CAROUSEL_POSITION = 0
    }
}
