/*
 * View model for the home bottom ad slot. It forwards lifecycle calls and the state, side effect
 * and intent streams to an owned MviModelImpl. Its one own action, loadMiveVio, puts an ad view
 * into that state. The state starts with no ad view, so adView stays null until loading returns
 * one.
 */
package it.subito.home.impl.widgets.advbottom

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.ads.Destination
import app.ads.banner.PagePlacement
import app.event.OneShotValue
import app.home.advbottom.AdvBottomViewState
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import ads.source.AdViewManager
import ads.source.PageSource
import it.subito.vertical.api.Vertical

internal class AdvBottomModelImpl(
    private val miveVioPool: AdViewManager,
) : ViewModel(),
    MviViewModel<AdvBottomViewState, Any, AdvBottomViewIntent> {

    private val presenter: MviModelImpl<AdvBottomViewState, Any, AdvBottomViewIntent> = MviModelImpl(
        AdvBottomViewState(null),
        false
    )

    override fun onStart() = presenter.onStart()

    override fun onResume() = presenter.onResume()

    override fun onPause() = presenter.onPause()

    override fun onStop() = presenter.onStop()

    override fun onDestroy() = presenter.onDestroy()

    override val viewStateSource: ObservableLiveData<AdvBottomViewState> get() = presenter.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<Any>> get() = presenter.sideEffectLiveData

    override val viewIntentObserver: Observer<OneShotValue<AdvBottomViewIntent>> get() = presenter.viewIntentObserver

    fun loadMiveVio(context: Context) {
        miveVioPool.apply {
            // Sets the manager up for one slot, matching key 0, the only placement requested below
            // and read back by getAdView(0).
            initialize(context, 1)
            loadAds(
                mapOf(0 to PagePlacement.HomeBottom),
                PageSource.EmptySource(Destination.Home, Vertical.Subito)
            )
            // getAdView runs straight after loadAds in the same call; a null result leaves the
            // state unchanged.
            getAdView(0)?.let { adView ->
                presenter.setViewState(
                    presenter.viewState.copy(
                        adView = adView
                    )
                )
            }
        }
    }
}
