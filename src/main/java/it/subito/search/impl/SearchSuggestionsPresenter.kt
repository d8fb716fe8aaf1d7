/*
 * Runs the search-suggestions screen. start subscribes to the activity's streams and maps typed
 * text to suggestion lists. A non-empty query fetches Tiresias suggestions, and an empty one shows
 * the last stored search. Submitted text and picked items become an updated AdSearch, which is
 * handed back to the activity with a SearchSource. All selection paths read and replace the shared
 * state field through updateAdSearch. Coroutines run on the main dispatcher under one
 * SupervisorJob, and stop clears both the Rx subscriptions and the running coroutines.
 */
package it.subito.search.impl

import search3.AdSearch
import ads2.Category2
import app.category2.CategoryRegistry
import app.distance.format.DistanceMessageFormatter
import app.search.SearchTermResolver
import io.reactivex.disposables.CompositeDisposable
import app.items.SearchStateHolder
import search2.TextSearch
import search2.TextSearchHistoryRepository
import feature.toggles.HoustonTracker
import houston.trackToggleExposure
import io.reactivex.Scheduler
import io.reactivex.Single
import it.subito.search.api.listing.SearchSource
import it.subito.thread.api.DispatcherProvider
import it.subito.vertical.api.Vertical
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import search3.UnknownLocation
import toggles.listing.TiresiasNextExperimentToggle
import app.tracking.event.Tracker2
import vertical.VerticalInteractor

class SearchSuggestionsPresenter(
    private val view: SearchEventHandler,
    private val textSearchHistory: TextSearchHistoryRepository,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker2,
    private val houstonTracker: HoustonTracker,
    private val verticalInteractor: VerticalInteractor,
    private val contextProvider: DispatcherProvider,
    private val tiresiasSuggestionsRepository: SearchDependencies,
    private val latestSearchRepository: SearchStateHolder,
    private val getFormattedLocationUseCase: DistanceMessageFormatter,
    private val getDefaultOrderByUseCase: SearchTermResolver,
    private val tiresiasNextExperimentToggle: TiresiasNextExperimentToggle,
) : SearchResultsHandler, CoroutineScope {

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings. stop only
     * cancels children, so the job stays usable if start runs again.
     */
    private val coroutineJob = SupervisorJob()
    /**
     * Begins as a default AdSearch. setState or updateAdSearch replace it, and every selection
     * path reads it.
     */
    private var state: SearchState = SearchState(AdSearch())
    private val disposables = CompositeDisposable()

    /**
     * With no category selected, the vertical is looked up for the all-categories id.
     */
    override fun getVertical(): Vertical {
        val categoryId = state.adSearch.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id
        return verticalInteractor.findVertical(categoryId)
    }

    override val coroutineContext: CoroutineContext
        get() = contextProvider.getMainDispatcher() + coroutineJob

    /**
     * start seeds the query text and checkbox from this state, so calling this after start does
     * not change what the view shows.
     */
    fun setState(state: SearchState) {
        this.state = state
    }

    fun trackExit() {
        houstonTracker.track("subito_search_suggestion_exit")
    }

    /**
     * The title-only checkbox goes through updateAdSearch, so toggling it also re-resolves
     * orderBy.
     */
    private fun setSearchLoading(titleSearch: Boolean) {
        updateAdSearch(state.adSearch.copy(isTitleSearch = titleSearch))
    }

    /**
     * A typed query is wrapped as a Suggestion in the current category with position -1, since it
     * has no list row. It is therefore submitted with AUTOCOMPLETE_SEARCH as the source.
     */
    private fun onSearchSubmitted(query: String) {
        val categoryId = state.adSearch.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id
        val selection = SearchSuggestion.Suggestion(query, categoryId)
        val picked = ItemPicked(selection, -1)
        handleSelection(picked)
    }

    private fun onSuggestionClicked(item: ItemPicked) {
        handleSelection(item)
    }

    /**
     * A null or blank text (spaces only) hides the clear button.
     */
    private fun updateClearButton(newText: String?) {
        val view = view as SearchSuggestionsActivity
        if (newText.isNullOrBlank()) {
            view.hideClearButton()
        } else {
            view.showClearButton()
        }
    }

    /**
     * The list is shown even when empty, and tracking is only considered for a non-empty list.
     */
    private fun onSuggestionsReceived(list: List<SearchSuggestion>) {
        (view as SearchSuggestionsActivity).showSuggestions(list)

        if (list.isNotEmpty()) {
            // The list view is tracked only when every suggestion comes from Tiresias
            val containsOtherSuggestions = list.any { it !is SearchSuggestion.Tiresias }
            // For example, two Tiresias items plus one LastSearch item send no list-view event.
            if (containsOtherSuggestions) return
            tracker.track(
                SuggestionsListViewEvent(
                    list.filterIsInstance<SearchSuggestion.Tiresias>(),
                    (view as SearchSuggestionsActivity).entryPoint,
                    getFormattedLocationUseCase
                )
            )
        }
    }

    /**
     * Text reaches here already trimmed, so a blank field yields one LastSearch item. That item is
     * built from a default AdSearch when nothing is stored.
     */
    private fun getSuggestionsList(s: String): Single<List<SearchSuggestion>> {
        return if (s.isNotEmpty()) {
            getTiresiasSuggestions(s)
        } else {
            val latestSearch: AdSearch = latestSearchRepository.get() ?: AdSearch()
            Single.just(listOf(SearchSuggestion.LastSearch(latestSearch)))
        }
    }

    /**
     * Bridges the suspend repository call into a Single. The coroutine is a child of this
     * presenter's job, so stop cancels it. The resulting error then goes through tryOnError, which
     * does not throw if the Single was already disposed, for example by switchMapMaybe moving on
     * to newer text.
     */
    private fun getTiresiasSuggestions(term: String): Single<List<SearchSuggestion>> =
        Single.create<List<SearchSuggestion>> { emitter ->
            launch {
                try {
                    val list = tiresiasSuggestionsRepository.getSuggestions(term, "", 0F)
                    emitter.onSuccess(mapSuggestionsWithLocation(list))
                } catch (error: Throwable) {
                    emitter.tryOnError(error)
                }
            }
        }

    // A Tiresias suggestion without a location is listed once more with the location of the current search
    private fun mapSuggestionsWithLocation(list: List<SearchSuggestion>): List<SearchSuggestion> {
        // Example: with a known current location and input [A without location, B with location],
        // the output is [A with the current location, A, B]. With an unknown current location, the
        // list is returned unchanged.
        return buildList {
            for (item in list) {
                if (state.adSearch.location !is UnknownLocation &&
                    item is SearchSuggestion.Tiresias &&
                    item.adSearch.location is UnknownLocation
                ) {
                    add(item.copy(adSearch = item.adSearch.copy(location = state.adSearch.location)))
                }
                add(item)
            }
        }
    }

    private fun handleSelection(item: ItemPicked) {
        when (val selection = item.item) {
            is SearchSuggestion.Recent -> {
                // Recent submits a null query and null category, which skips the all-categories
                // branch. The search ends up with no keyword, no categories, cleared filters and
                // the fallback adType.
                submitSearch(query = null, category = null, source = SearchSource.LAST_SEARCH)
            }
            is SearchSuggestion.Suggestion -> {
                submitSearch(selection.query, selection.category, SearchSource.AUTOCOMPLETE_SEARCH)
            }
            is SearchSuggestion.Tiresias -> {
                trackSearchSource(SearchSource.AUTOCOMPLETE_SUGGESTION)
                // The whole current search is replaced by the suggestion's. The returned value is
                // state.adSearch, which carries the resolved orderBy rather than the suggestion's
                // own.
                updateAdSearch(selection.adSearch)
                val activity = view as SearchSuggestionsActivity
                activity.returnResult(state.adSearch, SearchSource.AUTOCOMPLETE_SUGGESTION)
                tracker.track(
                    SelectedSuggestionEvent(
                        selection,
                        item.position,
                        activity.entryPoint,
                        getFormattedLocationUseCase
                    )
                )
            }
            is SearchSuggestion.LastSearch -> {
                // Same as Tiresias: the stored search replaces the current one and gets a resolved
                // orderBy before being returned.
                trackSearchSource(SearchSource.LAST_SEARCH)
                updateAdSearch(selection.adSearch)
                val activity = view as SearchSuggestionsActivity
                activity.returnResult(state.adSearch, SearchSource.LAST_SEARCH)
                tracker.track(LastSearchClickEvent(selection.adSearch, activity.entryPoint))
            }
        }
    }

    private fun trackSearchSource(source: SearchSource) {
        // AUTOCOMPLETE_SEARCH and any other source send no Houston event.
        when (source) {
            SearchSource.AUTOCOMPLETE_SUGGESTION -> {
                houstonTracker.track("subito_search_tiresias")
            }
            SearchSource.LAST_SEARCH -> {
                houstonTracker.track("subito_last_search")
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun submitSearch(
        query: String?,
        category: String?,
        source: SearchSource
    ) {
        trackSearchSource(source)

        // A null query becomes an empty string, so blank checks below treat missing and
        // whitespace-only input alike.
        val queryNN = query.orEmpty().trim()
        val adSearch = state.adSearch

        // A blank query on all categories keeps filters and adType but resets the categories to
        // just that id and drops the keyword.
        if (queryNN.isBlank() && category == Category2.TUTTE_LE_CATEGORIE.id) {
            val updated = adSearch.copy(categories = listOf(Category2.TUTTE_LE_CATEGORIE.id), keyword = null)
            updateAdSearch(updated)
            (view as SearchSuggestionsActivity).returnResult(state.adSearch, source)
            return
        }

        val base = adSearch.copy(keyword = queryNN.takeIf { it.isNotBlank() })
        val currentCategory = state.adSearch.firstCategory
        // Example: with current category 2, picking 2 keeps the filters. Picking 5 sets categories
        // to [5], takes adType from the registry entry and clears the filters. An unknown or null
        // id falls back to "s".
        val toUse = if (currentCategory != null && currentCategory == category) {
            base
        } else {
            base.copy(
                categories = listOfNotNull(category),
                adType = category?.let { CategoryRegistry.findCategoryById(it) }?.type ?: "s",
                searchFilters = emptyList()
            )
        }
        updateAdSearch(toUse)

        // A non-blank query is saved to history first. The result is returned from the same
        // coroutine only after save returns.
        if (queryNN.isNotBlank()) {
            launch {
                textSearchHistory.save(TextSearch(queryNN, category.orEmpty()))
                (view as SearchSuggestionsActivity).returnResult(state.adSearch, source)
            }
        } else {
            (view as SearchSuggestionsActivity).returnResult(state.adSearch, source)
        }
    }

    /**
     * Every state change passes here. A non-null search gets orderBy resolved from its first
     * category, or from all categories if none. A null argument keeps the current search and its
     * existing orderBy.
     */
    private fun updateAdSearch(adSearch: AdSearch?) {
        val toUse = adSearch ?: state.adSearch
        state = SearchState(adSearch = toUse)
        state = adSearch?.let {
            val categoryId = it.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id
            SearchState(
                adSearch = it.copy(
                    orderBy = getDefaultOrderByUseCase.resolve(categoryId)
                )
            )
        } ?: SearchState(adSearch = state.adSearch)
    }

    fun start() {
        val main = view as SearchSuggestionsActivity
        // Dedup runs before trimming, so the clear button follows the raw text. The 250 ms
        // debounce fetches only after typing pauses. switchMapMaybe drops a pending request when
        // newer text arrives, and onErrorComplete turns a failed fetch into no emission so the
        // stream survives.
        main.queryTextChanges
            .distinctUntilChanged()
            .doOnNext { updateClearButton(it) }
            .map(String::trim)
            .debounce(250, TimeUnit.MILLISECONDS)
            .switchMapMaybe { getSuggestionsList(it).toMaybe().onErrorComplete() }
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { },
                onNext = { onSuggestionsReceived(it) }
            )
            .addTo(disposables)

        main.filteredQueryChanges
            .observeOn(uiScheduler)
            .subscribeBy(
                onNext = this::onSearchSubmitted
            )
            .addTo(disposables)

        // Picks and checkbox changes are not moved to uiScheduler. They run on whatever thread the
        // activity emits them.
        main.itemPickedSubject
            .subscribeBy(
                onNext = this::onSuggestionClicked
            )
            .addTo(disposables)

        main.queryCheckBoxChanges
            .subscribeBy(
                onNext = this::setSearchLoading
            )
            .addTo(disposables)

        // Seeds the view from state, so setState must come first.
        main.setQueryText(state.adSearch.keyword.orEmpty())
        main.setCheckBoxChecked(state.adSearch.isTitleSearch)
        main.requestQueryFocus()

        // Exposure is tracked on every start call.
        trackToggleExposure(tiresiasNextExperimentToggle)
    }

    fun stop() {
        // clear, unlike dispose, lets a later start add new subscriptions to the same container.
        disposables.clear()
        coroutineJob.cancelChildren()
    }
}
