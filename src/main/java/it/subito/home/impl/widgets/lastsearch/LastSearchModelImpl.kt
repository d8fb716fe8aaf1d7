/*
 * Holds the state of the last-search widget. It reloads the stored last search and its ads
 * whenever the stored search emits, the home counter flow emits or the user retries. It also turns
 * view intents into tracking calls and navigation side effects. Each load runs on the main
 * dispatcher, fetches ads on the IO dispatcher and routes failures through CoroutineErrorHandler,
 * which flips the state to error. The Rx subscription lives in disposables and is cleared in
 * onCleared, while coroutine work is tied to viewModelScope.
 */
package it.subito.home.impl.widgets.lastsearch

import app.mvi.viewState
import app.mvi.emitSideEffect
import badge.counter.formattedLocationAndCategory
import app.intent.IntentFactory
import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads2.Ad
import app.counter.CounterRepository
import feature.toggles.HoustonTracker
import it.subito.addetail.api.router.TrackingData
import it.subito.search.api.listing.SearchSource
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.feed.item.SearchIntentProvider
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.event.OneShotValue
import app.items.SearchStateHolder
import app.items.SyncScheduler
import search3.AdSearch
import search3.LocationFormatter
import app.tracking.event.Tracker2

/**
 * First is the search to load; second is true when nothing was stored and a fresh AdSearch is used
 * instead.
 */
private typealias SearchResult = Pair<AdSearch, Boolean>

class LastSearchModelImpl(
    private val adDetailRouter: IntentFactory,
    private val contextProvider: DispatcherProvider,
    private val getFormattedLocationUseCase: LocationFormatter,
    private val latestSearchRepository: SearchStateHolder,
    private val listingRouter: SearchIntentProvider,
    private val searchDataSource: SyncScheduler,
    updateHomeRepository: CounterRepository,
    private val tracker: Tracker2,
    private val houstonTracker: HoustonTracker,
) : ViewModel(),
    MviViewModel<LastSearchViewState, LastSearchAction, LastSearchViewIntent> by MviModelImpl(LastSearchViewState(), false) {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    // Every launch in this class passes this handler, so an exception thrown by loadLatestSearch
    // ends in an error state instead of propagating as an uncaught coroutine failure.
    private val exceptionHandler = CoroutineErrorHandler(this)

    override val viewIntentObserver = Observer(::handleViewIntent)

    init {
        // Each emission from the subject launches a separate load, so emissions close together can
        // run loads that overlap. The empty onError leaves the state unchanged if the subject
        // fails.
        latestSearchRepository.subject.subscribeBy(
                onError = {},
                onNext = { viewModelScope.launch(exceptionHandler) { loadLatestSearch() } },
            )
            .addTo(disposables)
        // Each count emission launches a reload in viewModelScope. The upstream of the flow runs
        // on the IO dispatcher, and its collection is bound to viewModelScope.
        updateHomeRepository.countFlow
            .onEach { viewModelScope.launch(exceptionHandler) { loadLatestSearch() } }
            .distinctUntilChanged()
            .flowOn(contextProvider.ioDispatcher)
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        // Disposing the repository subscription stops it from launching loads after the model is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

    private fun handleViewIntent(viewIntent: OneShotValue<LastSearchViewIntent>) {
        // consume can yield null, and that case is ignored along with RetryFromBox.
        when (val event = viewIntent.consume()) {
            is LastSearchViewIntent.Retry -> viewModelScope.launch(exceptionHandler) { loadLatestSearch() }
            is LastSearchViewIntent.OpenListingClick -> {
                tracker.track(
                    event = LastSearchViewAllClickPulseEvent(
                        sourcePage = LastSearchViewAllClickPulseEvent.SourcePage.HOMEPAGE,
                    ),
                )
                // The navigation is passed as a function reference, so the view supplies the
                // Context when it executes the action.
                emitSideEffect(LastSearchAction.OpenListing(::openListing))
            }
            is LastSearchViewIntent.AdClick -> {
                // The position is looked up in the ads currently in the state, so an ad missing
                // from that list gives -1.
                tracker.track(
                    LastSearchAdClickPulseEvent(
                        ad = event.ad,
                        adPosition = viewState.ads.indexOf(event.ad),
                    ),
                )
                houstonTracker.track("click_recommenders_hp_polaris")
                emitSideEffect(LastSearchAction.OpenAdDetail { context -> openAdDetail(event.ad, context) })
            }
            is LastSearchViewIntent.RetryFromBox -> Unit
            null -> Unit
        }
    }

    private fun openAdDetail(ad: Ad, context: Context) {
        val intent = adDetailRouter.createTrackedIntent(
            ad,
            TrackingData(source = TrackingData.Source.LAST_SEARCH.value),
        )
        context.startActivity(intent)
    }

    private fun openListing(context: Context) {
        val searchEntry = SearchIntentProvider.SearchEntry.Default(
            source = SearchSource.LAST_SEARCH,
        )
        context.startActivity(listingRouter.createIntent(searchEntry))
    }

    // Falls back to an empty search when none was stored; the flag tells whether that happened.
    private fun getLatestSearch(): SearchResult {
        val latestSearch = latestSearchRepository.get()
        return Pair(latestSearch ?: AdSearch(), latestSearch == null)
    }

    // Runs on the main dispatcher so every state write happens there, and only scheduleSync moves
    // to IO. The keyword is shown and loading is set before the fetch, and isError is cleared so a
    // retry hides the error. If scheduleSync throws, the second copy is skipped and the exception
    // handler sets isError and clears isLoading.
    internal suspend fun loadLatestSearch() {
        withContext(contextProvider.mainDispatcher) {
            val (latestSearch, isDefaultSearch) = getLatestSearch()
            viewState = viewState.copy(keyword = latestSearch.keyword.orEmpty(), isLoading = true, isError = false)
            val ads = withContext(contextProvider.ioDispatcher) {
                searchDataSource.scheduleSync(latestSearch, 10)
            }
            viewState = viewState.copy(
                ads = ads,
                categoryAndLocation = latestSearch.formattedLocationAndCategory(getFormattedLocationUseCase),
                isLoading = false,
            )
        }
    }
}
