/*
 * Drives the last-saved-search widget from two inputs. One is the saved-search stream, whose first
 * entry becomes the current search. The other is a counter flow, and each emission reloads that
 * search's ads. A load moves the view state from loading to loaded, and any failure in these
 * coroutines is turned into the error state by one shared handler. View intents become retries or
 * side effects carrying a lambda, which the view runs with its Context to start the ad detail or
 * listing activity.
 */
package it.subito.home.impl.widgets.lastsavedsearch

import app.intent.IntentFactory
import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import app.event.OneShotValue
import app.counter.CounterRepository
import it.subito.addetail.api.router.TrackingData
import it.subito.search.api.listing.SearchSource
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import app.feed.item.SearchIntentProvider
import search3.LocationFormatter
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import badge.counter.SavedAdSearch
import badge.counter.SavedSearchesRepository
import badge.counter.formattedLocationAndCategory
import app.items.SyncScheduler

internal class LastSavedSearchModelImpl(
    private val adDetailRouter: IntentFactory,
    private val contextProvider: DispatcherProvider,
    private val getFormattedLocationUseCase: LocationFormatter,
    private val listingRouter: SearchIntentProvider,
    private val savedSearchesInteractor: SavedSearchesRepository,
    private val searchDataSource: SyncScheduler,
    private val updateHomeRepository: CounterRepository,
) : ViewModel(), MviViewModel<LastSavedSearchViewState, LastSavedSearchAction, LastSavedSearchViewIntent> {

    /**
     * Sole owner of the view state and side effects. Every read and write of state and every
     * emitted action goes through it, and lifecycle calls are forwarded to it.
     */
    private val stateHolder =
        MviModelImpl<LastSavedSearchViewState, LastSavedSearchAction, LastSavedSearchViewIntent>(
            LastSavedSearchViewState(),
            false,
        )

    private val disposables = CompositeDisposable()
    /**
     * A single handler instance is attached to the saved-search observer, the counter flow and
     * retries, so a failure in any of them shows the error state.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler, this)

    /**
     * Holds the first saved search from the latest emission. It is null before the first emission
     * and after an empty list, and while it is null refresh and openListing do nothing.
     */
    private var savedSearch: SavedAdSearch? = null

    init {
        // Runs for as long as the saved-search stream emits, cancelled with viewModelScope.
        viewModelScope.launch(exceptionHandler) { observeChanges() }
        // onEach sits before distinctUntilChanged, so every count emission calls refresh, repeated
        // values included. flowOn moves that upstream work to the default dispatcher, which is why
        // refresh switches back to main.
        updateHomeRepository.countFlow
            .onEach { refresh() }
            .distinctUntilChanged()
            .flowOn(contextProvider.defaultDispatcher)
            .launchIn(viewModelScope + exceptionHandler)
    }

    /**
     * A null from consume is ignored. Retry reloads in a new coroutine and RetryFromBox does
     * nothing here. Clicks are not handled directly but emitted as actions whose lambdas the view
     * later runs with its own Context.
     */
    override val viewIntentObserver: Observer<OneShotValue<LastSavedSearchViewIntent>> = Observer { oneShot ->
        when (val intent = oneShot.consume()) {
            is LastSavedSearchViewIntent.Retry -> viewModelScope.launch(exceptionHandler) { refresh() }
            is LastSavedSearchViewIntent.RetryFromBox -> Unit
            is LastSavedSearchViewIntent.AdClick -> emitAction(
                LastSavedSearchAction.OpenAdDetail { context: Context ->
                    openAdDetail(intent, context)
                }
            )
            is LastSavedSearchViewIntent.OpenListingClick -> emitAction(
                LastSavedSearchAction.OpenListing {
                    // Here it is the Context supplied by the view when it executes the action.
                    openListing(it)
                }
            )
            null -> Unit
        }
    }

    override fun onCreate() = stateHolder.onCreate()

    override fun onStart() = stateHolder.onStart()

    override fun onResume() = stateHolder.onResume()

    override fun onPause() = stateHolder.onPause()

    override fun onStop() = stateHolder.onStop()

    override val sideEffectLiveData get() = stateHolder.sideEffectLiveData

    override val viewStateSource get() = stateHolder.viewStateSource

    /**
     * viewModelScope coroutines are cancelled by the ViewModel itself; this step only releases the
     * Rx disposables.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * For each emitted list, only the first search is kept, and the keyword becomes empty when
     * there is none. A present search resets the location text and ads, then reloads.
     */
    private suspend fun observeChanges() {
        savedSearchesInteractor
            .observeSavedSearches()
            .collect { savedSearches ->
                val firstSearch = savedSearches.firstOrNull()
                savedSearch = firstSearch
                setViewState(
                    getViewState().copy(
                        keyword = firstSearch?.adSearch?.keyword.orEmpty()
                    )
                )
                // With no saved search, the previous location text and ads are left as they were;
                // a new one loads its ads.
                firstSearch?.let { latestSavedSearch ->
                    onSearchChanged(latestSavedSearch.adSearch.formattedLocationAndCategory(getFormattedLocationUseCase))
                    refresh()
                }
            }
    }

    /**
     * Clearing the ads here means a new search never shows the previous search's ads while its own
     * load is starting.
     */
    private fun onSearchChanged(categoryAndLocation: String) {
        setViewState(
            getViewState().copy(
                categoryAndLocation = categoryAndLocation,
                ads = emptyList(),
            )
        )
    }

    /**
     * With a saved search, the state first becomes isLoading=true with no ads, then
     * isLoading=false with the fetched ads. If scheduleSync throws, the exception reaches the
     * coroutine's CoroutineErrorHandler, which sets isError instead.
     */
    private suspend fun refresh() = withContext(contextProvider.mainDispatcher) {
        // The count flow calls this off the main thread; the view state is only set on main.
        val search = savedSearch ?: return@withContext

        setViewState(
            getViewState().copy(
                isLoading = true,
                isError = false,
                ads = emptyList()
            )
        )

        // Only the search runs on IO.
        val ads = withContext(contextProvider.ioDispatcher) {
            searchDataSource.scheduleSync(search.adSearch, 10)
        }

        setViewState(
            getViewState().copy(
                ads = ads,
                isLoading = false,
                isError = false
            )
        )
    }

    /**
     * Expects an AdClick intent; any other intent fails the cast with an exception. The started
     * activity is tagged with the last-saved-search tracking source.
     */
    internal fun openAdDetail(
        event: LastSavedSearchViewIntent,
        context: Context
    ) {
        val intent = adDetailRouter.createTrackedIntent(
            (event as LastSavedSearchViewIntent.AdClick).ad,
            TrackingData(
                source = TrackingData.Source.LAST_SAVED_SEARCH.value,
            )
        )

        context.startActivity(intent)
    }

    /**
     * Opens the listing for the held saved search, tagged with the saved-search source, and does
     * nothing when none is held.
     */
    private fun openListing(context: Context) {
        val search = savedSearch ?: return
        val trackingSearchEntry = SearchIntentProvider.SearchEntry.WithSearch(
            adSearch = search.adSearch,
            source = SearchSource.SAVED_SEARCH
        )
        context.startActivity(
            listingRouter.createIntent(trackingSearchEntry)
        )
    }

    fun emitAction(sideEffect: LastSavedSearchAction) {
        stateHolder.emitSideEffect(sideEffect)
    }

    /**
     * Also called by CoroutineErrorHandler to show the error state.
     */
    fun setViewState(viewState: LastSavedSearchViewState) {
        stateHolder.setViewState(viewState)
    }

    fun getViewState(): LastSavedSearchViewState = stateHolder.viewState

    // Switches the widget to its error state when a launched coroutine fails
    private class CoroutineErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val impl: LastSavedSearchModelImpl
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Handles uncaught exceptions from coroutines launched with this element. It clears the
         * ads, sets isError and stops loading, and does not rethrow.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            impl.setViewState(impl.getViewState().copy(ads = emptyList(), isError = true, isLoading = false))
        }
    }
}
