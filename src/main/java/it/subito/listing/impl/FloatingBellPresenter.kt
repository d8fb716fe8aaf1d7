/*
 * Drives the floating saved-search bell. setSource decides whether the bell may be visible for a
 * search. start collects the view's visibility flow through BellVisibilityCollector, which turns
 * each number into an expanded flag. Both paths write the shared state and push it to the view on
 * the main dispatcher. stop cancels the job, and a later start replaces it.
 */
package it.subito.listing.impl

import app.classifieds.isWidgetItem
import ads2.Category2
import feature.toggles.FeatureFlags
import app.favorites.state.FloatingBellState
import app.favorites.state.FloatingBellView
import app.favorites.state.PlaybackController
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableJob
import badge.counter.SavedSearchesService
import search3.AdSearch
import search3.UnknownLocation
import app.toggles.savedsearches.SavedSearchesToggle

class FloatingBellPresenter(
    internal val savedSearchesToggle: SavedSearchesToggle,
    private val savedSearchesRepository: SavedSearchesService,
    private val view: FloatingBellView,
    private val contextProvider: DispatcherProvider
) : PlaybackController, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + presenterJob

    /**
     * start recreates this job after stop cancels it, since a cancelled job would cancel every new
     * launch in this scope at once.
     */
    private var presenterJob: CompletableJob = Job()
    internal var state: FloatingBellState = FloatingBellState(true, false)

    override fun release() {
        // Collapses the bell while keeping its current visibility.
        state = FloatingBellState(false, state.visible)
        view.setState(state)
    }

    override fun setSource(adSearch: AdSearch, availableResults: Boolean) {
        launch {
            state = startCondition(adSearch, availableResults)
            view.setState(state)
        }
    }

    // Hidden for saved searches and, unless the toggle allows it, for widget searches.
    private suspend fun startCondition(adSearch: AdSearch, availableResults: Boolean) =
        if (savedSearchesRepository.isSaved(adSearch) ||
            adSearch.isWidgetItem && !FeatureFlags.toggle(savedSearchesToggle).radiusEnabled
        ) {
            FloatingBellState(true, false)
        } else {
            // A filter must be set: a known location, a non-blank keyword, or a non-null category
            // other than all categories. For example, an unknown location, a blank keyword and all
            // categories leave the bell hidden even with results.
            val condition =
                (adSearch.location !is UnknownLocation) ||
                        (!adSearch.keyword.isNullOrBlank()) ||
                        (adSearch.firstCategory != Category2.TUTTE_LE_CATEGORIE.id && adSearch.firstCategory != null)
            FloatingBellState(true, availableResults && condition)
        }

    override fun start() {
        if (presenterJob.isCancelled) {
            presenterJob = Job()
        }
        launch {
            view.getVisibilityFlow().collect(
                BellVisibilityCollector({
                    // Each emission keeps the visibility already held in state and replaces only
                    // the expanded flag.
                    state = it
                    view.setState(state)
                }, this@FloatingBellPresenter)
            )
        }
    }

    override fun stop() {
        presenterJob.cancel()
    }
}
