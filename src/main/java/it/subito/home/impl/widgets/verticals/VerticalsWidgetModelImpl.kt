/*
 * Turns the verticals widget's intents into navigation side effects. A vertical tap stores that
 * vertical in the view state and tracks the click. It then opens category selection when the
 * toggle enables it for that vertical, or else opens a listing for the vertical directly. A later
 * category selection reads the stored vertical and replaces the chosen search's location with one
 * derived from the last saved search. Intents arrive only through viewIntentObserver, while state,
 * effects and lifecycle calls are handed straight to an inner store.
 */
package it.subito.home.impl.widgets.verticals

import ads2.AdType
import app.category2.CategoryCatalog
import app.event.OneShotValue
import app.home.widgets.VerticalWidgetClickPulseEvent
import app.home.widgets.VerticalsWidgetViewState
import app.home.widgets.toCategoriesConfig
import app.items.SearchStateHolder
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import feature.toggles.HoustonTracker
import search3.AdSearch
import search3.UnknownLocation
import toggles.home.VerticalsCategorySelectionToggle
import it.subito.home.impl.widgets.verticals.VerticalsWidgetContract.VerticalsWidgetViewIntent
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.toVerticalId
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

class VerticalsWidgetModelImpl(
    private val getVerticalLocationUseCase: GetVerticalLocationUseCase,
    private val lastSearchRepository: SearchStateHolder,
    private val tracker: Tracker2,
    private val toggle: VerticalsCategorySelectionToggle,
    private val houstonTracker: HoustonTracker
) : ViewModel(), MviViewModel<VerticalsWidgetViewState, VerticalsWidgetSideEffect, VerticalsWidgetViewIntent> {

    /**
     * The initial state has no selected vertical, so a category selection before any vertical tap
     * leaves its search unchanged.
     */
    private val store =
        MviModelImpl<VerticalsWidgetViewState, VerticalsWidgetSideEffect, VerticalsWidgetViewIntent>(
            VerticalsWidgetViewState(null),
            false
        )

    /**
     * A value whose consume() returns null is skipped, so each intent is handled at most once.
     */
    private val intentObserver = Observer<OneShotValue<VerticalsWidgetViewIntent>> { viewIntent ->
        viewIntent.consume()?.also { intent ->
            if (intent is VerticalsWidgetViewIntent.VerticalClick) {
                val vertical = intent.vertical
                val currentState = store.viewState
                // Storing the vertical lets a later CategorySelected intent know which vertical
                // the chosen category belongs to.
                val newState = currentState.copy(lastSelectedVertical = vertical)
                store.setViewState(newState)
                tracker.track(
                    VerticalWidgetClickPulseEvent(vertical)
                )
                houstonTracker.track("click_vertical_hp_polaris")
                // Category selection opens only when the toggle is on overall and also on for the
                // tapped vertical; Market and Subito both use the market setting.
                if (
                    toggle.evaluate().enabled &&
                    with(toggle.evaluate()) {
                        when (vertical) {
                            Vertical.Automotive -> automotive.enabled
                            Vertical.Jobs -> jobs.enabled
                            Vertical.Market, Vertical.Subito -> market.enabled
                            Vertical.RealEstate -> realEstate.enabled
                        }
                    }
                ) {
                    // The categories config comes from the same per-vertical toggle setting that
                    // passed the check above.
                    store.emitSideEffect(
                        VerticalsWidgetSideEffect.OpenCategorySelection(
                            categoriesConfig = when (vertical) {
                                Vertical.Automotive -> toggle.evaluate().automotive.toCategoriesConfig()
                                Vertical.Jobs -> toggle.evaluate().jobs.toCategoriesConfig()
                                Vertical.Market, Vertical.Subito -> toggle.evaluate().market.toCategoriesConfig()
                                Vertical.RealEstate -> toggle.evaluate().realEstate.toCategoriesConfig()
                            },
                            vertical = vertical
                        )
                    )
                } else {
                    // Builds a listing search on the vertical's id: if that id matches a catalog
                    // category the ad type is "s", otherwise the Sell ad type id.
                    val vertId = vertical.toVerticalId()
                    store.emitSideEffect(
                        VerticalsWidgetSideEffect.OpenListing(
                            AdSearch(
                                listOf(vertical.toVerticalId()),
                                if (CategoryCatalog.categories.any { it.id == vertId }) "s"
                                else AdType.Sell.id
                            )
                        )
                    )
                }
            } else if (intent is VerticalsWidgetViewIntent.CategorySelected) {
                val adSearch = intent.adSearch
                // Vertical remembered from the last VerticalClick, or null if no vertical was
                // tapped yet.
                val vertical = store.viewState.lastSelectedVertical
                val newSearch = if (vertical != null) {
                    // The last stored search may be null; with VerticalLocationUseCaseImpl that
                    // gives UnknownLocation.
                    val input = GetVerticalLocationUseCase.Input(
                        vertical = vertical,
                        search = lastSearchRepository.get(),
                    )
                    // The location is always replaced by the use case result; null leaves no location.
                    adSearch.copy(location = getVerticalLocationUseCase.transform(input) ?: UnknownLocation())
                } else {
                    // Without a stored vertical the selected search keeps its own location.
                    adSearch
                }
                store.emitSideEffect(VerticalsWidgetSideEffect.OpenListing(search = newSearch))
            }
        }
    }

    /**
     * The view binds to these delegated streams to receive state and one-shot effects.
     */
    override val viewStateSource: ObservableLiveData<VerticalsWidgetViewState> get() = store.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<VerticalsWidgetSideEffect>> get() = store.sideEffectLiveData

    override val viewIntentObserver: Observer<OneShotValue<VerticalsWidgetViewIntent>> get() = intentObserver

    override fun onStart() = store.onStart()

    override fun onResume() = store.onResume()

    override fun onPause() = store.onPause()

    override fun onStop() = store.onStop()

    override fun onDestroy() = store.onDestroy()
}
