/*
 * Turns user intents from a search filters screen into either one-shot effects or a rebuilt
 * AdSearch. Effect intents (opening sheets or pickers, dismissing, returning the result) only emit
 * a SelvoRaEffect. Search-changing intents build a new AdSearch and pass it to updateWithAdSearch.
 * In a viewModelScope coroutine, that method normalizes adType and orderBy, loads the filter list,
 * derives the reset and expand flags and the vertical, writes the view state and then starts a
 * results count refresh. Every handler reads currentViewState.adSearch as its base, so each change
 * builds on the last state written to the MviModelImpl, which also receives the lifecycle calls
 * and backs both LiveData streams.
 */
package it.subito.selvora.impl.filtersactivity

import search3.AdSearch
import search3.UnknownLocation
import search3.Defaults
import search3.toBytes
import search3.toLocation
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads2.Category2
import app.event.OneShotValue
import app.search.AdFiltersUseCase
import app.search.SearchTermResolver
import feature.toggles.HoustonTracker
import it.subito.selvora.impl.AdSearchFilterUpdater
import it.subito.selvora.impl.usecase.SearchSortOrderResolver
import it.subito.networking.models.geo.Geo
import it.subito.networking.models.search.CategorySearchValue
import it.subito.networking.models.search.SingleSearchValue
import it.subito.search.api.listing.SearchSource
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.labels.StringValidator
import app.classifieds.isWidgetItem
import ads.labels.FilterRepository
import ads.labels.mapToItems
import toggles.listing.RalveDorToggle
import app.vertical.VerticalFinder

/**
 * The adSearch constructor argument is not stored; init feeds it once through updateWithAdSearch.
 * contextProvider and resultsCountRepository are internal rather than private, so they are visible
 * outside this class within the module.
 */
class SelvoRaModelImpl(
    adSearch: AdSearch,
    internal val contextProvider: DispatcherProvider,
    private val getDefaultOrderByUseCase: SearchTermResolver,
    private val getSelvoRaUseCase: AdFiltersUseCase,
    private val houstonTracker: HoustonTracker,
    private val isRalveDorCategoryUseCase: StringValidator,
    private val ralveDorEnabled: RalveDorToggle,
    internal val resultsCountRepository: FilterRepository,
    private val sanitizeAdTypeUseCase: SearchSortOrderResolver,
    private val searchRequestMapper: AdSearchFilterUpdater,
    private val verticalInteractor: VerticalFinder,
) : ViewModel(),
    SelvoRaViewModel,
    MviViewModel<SelvoRaViewState, SelvoRaEffect, SelvoRaViewIntent> {

    /**
     * Starts from a default SelvoRaViewState, which the view sees until the first update launched
     * from init writes a real state.
     */
    private val model = MviModelImpl<
            SelvoRaViewState,
            SelvoRaEffect,
            SelvoRaViewIntent,
            >(SelvoRaViewState(), false)

    /**
     * Read on every access, so handlers always base their changes on the most recently set state
     * rather than a captured copy.
     */
    val currentViewState: SelvoRaViewState
        get() = model.viewState

    override val viewIntentObserver: Observer<OneShotValue<SelvoRaViewIntent>> = Observer { oneShot ->
        val intent = oneShot.getContentIfNotHandled() ?: return@Observer
        when (intent) {
            SelvoRaViewIntent.ChangeAdTypeClick -> {
                emitSideEffect(SelvoRaEffect.ShowAdTypeChangeEffect(currentViewState.adSearch))
            }

            is SelvoRaViewIntent.AdTypeFilterSelected -> {
                // A null selection falls back to adType "s", the same value ResetAllFilters writes
                // and isResetEnabled treats as unchanged; updateWithAdSearch still sanitizes it
                // afterwards.
                updateWithAdSearch(
                    currentViewState.adSearch.copy(
                        adType = intent.selection?.id ?: "s",
                    ),
                    SearchSource.FILTER_UPDATED,
                )
            }

            SelvoRaViewIntent.ApplyParamsClick -> {
                // The event is tracked before the result is built, so it is sent even though
                // nothing checks that the state has finished loading.
                houstonTracker.trackEvent("subito_filters_apply")

                val data = Intent()
                // The whole search travels as bytes under "ad_search" inside the Intent carried by
                // ApplyParamsEffect.
                data.putExtra("ad_search", currentViewState.adSearch.toBytes())

                emitSideEffect(SelvoRaEffect.ApplyParamsEffect(data))
            }

            SelvoRaViewIntent.CancelClick -> {
                emitSideEffect(SelvoRaEffect.DismissEffect)
            }

            SelvoRaViewIntent.ChangeCategoryClick -> {
                // With no first category the picker is seeded with TUTTE_LE_CATEGORIE; a
                // one-element array joins to that single id with no comma.
                val categories = arrayOf(currentViewState.adSearch.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id)
                emitSideEffect(
                    SelvoRaEffect.ShowCategoryChangeEffect(
                        CategorySearchValue(
                            "c",
                            categories.joinToString(","),
                            categories.toList(),
                        ),
                    ),
                )
            }

            is SelvoRaViewIntent.ChangeCategoryResult -> {
                // A missing result Intent leaves the search as it is.
                val data = intent.intent ?: return@Observer
                val category = data.getParcelableExtra<CategorySearchValue>("result_category")
                val adType = data.getParcelableExtra<SingleSearchValue>("result_adtype")?.value
                    ?: "s"

                // A fresh AdSearch is built instead of a copy, so only keyword and location
                // survive a category change; searchFilters and every other field take AdSearch's
                // defaults.
                var search = AdSearch(
                    adType = adType,
                    categories = category?.categories ?: emptyList(),
                    keyword = currentViewState.adSearch.keyword,
                    location = currentViewState.adSearch.location,
                )
                // The location is cleared only when the toggle is on, the new search is a widget
                // item and the validator rejects its first category. With the toggle off, the
                // location always carries over.
                if (ralveDorEnabled.evaluate()) {
                    val ralveDorIsEnabled = isRalveDorCategoryUseCase.transform(
                        search.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id,
                    )

                    if (search.isWidgetItem && !ralveDorIsEnabled) {
                        search = search.copy(location = UnknownLocation())
                    }
                }

                updateWithAdSearch(search, SearchSource.CATEGORY_UPDATED)
            }

            SelvoRaViewIntent.ChangeLocationClick -> {
                emitSideEffect(SelvoRaEffect.BackEffect)
            }

            is SelvoRaViewIntent.ChangeLocationResult -> {
                // A null Intent keeps the current location, but an Intent without a "geo_result"
                // extra clears it to UnknownLocation.
                val data = intent.intent ?: return@Observer

                updateWithAdSearch(
                    currentViewState.adSearch.copy(
                        location = data.getParcelableExtra<Geo>("geo_result")
                            ?.toLocation()
                            ?: UnknownLocation(),
                    ),
                    SearchSource.LOCATION_UPDATED,
                )
            }

            SelvoRaViewIntent.ExpandLocationClick -> {
                // Clearing the location also makes showExpandSearch false on the next state, since
                // it requires a set location.
                updateWithAdSearch(
                    currentViewState.adSearch.copy(location = UnknownLocation()),
                    SearchSource.LOCATION_UPDATED,
                )
            }

            is SelvoRaViewIntent.FlagSelectionClick -> {
                // Each mapper call returns a new AdSearch built from the item and the current
                // search, and that result still goes through the same sanitizing and reloading as
                // every other change.
                updateWithAdSearch(
                    searchRequestMapper.updateWithFlag(intent.item, currentViewState.adSearch),
                    SearchSource.FILTER_UPDATED,
                )
            }

            is SelvoRaViewIntent.MultipleFilterSelected -> {
                updateWithAdSearch(
                    searchRequestMapper.updateWithList(
                        intent.item,
                        currentViewState.adSearch,
                        intent.selections,
                    ),
                    SearchSource.FILTER_UPDATED,
                )
            }

            is SelvoRaViewIntent.MultipleSelectionClick -> {
                emitSideEffect(
                    SelvoRaEffect.ShowMultipleSelectionSheetEffect(
                        intent.item,
                        currentViewState.adSearch,
                    ),
                )
            }

            is SelvoRaViewIntent.RangeFilterSelected -> {
                updateWithAdSearch(
                    searchRequestMapper.updateWithRange(
                        intent.item,
                        currentViewState.adSearch,
                        intent.selectionMin,
                        intent.selectionMax,
                    ),
                    SearchSource.FILTER_UPDATED,
                )
            }

            is SelvoRaViewIntent.RangeSelectionClick -> {
                emitSideEffect(
                    SelvoRaEffect.ShowRangeSelectionSheetEffect(
                        intent.item,
                        currentViewState.adSearch,
                    ),
                )
            }

            SelvoRaViewIntent.ResetAllFilters -> {
                // copy keeps keyword and any field not listed here, so a reset search still
                // carries the previous keyword.
                updateWithAdSearch(
                    currentViewState.adSearch.copy(
                        adType = "s",
                        categories = listOf(Defaults.defaultStrategy.id),
                        location = UnknownLocation(),
                        searchFilters = emptyList(),
                    ),
                    SearchSource.FILTER_UPDATED,
                )
            }

            is SelvoRaViewIntent.ResetFilterClick -> {
                updateWithAdSearch(
                    searchRequestMapper.removeFilters(intent.item, currentViewState.adSearch),
                    SearchSource.FILTER_UPDATED,
                )
            }

            is SelvoRaViewIntent.SingleFilterSelected -> {
                updateWithAdSearch(
                    searchRequestMapper.updateWithSelection(
                        intent.item,
                        currentViewState.adSearch,
                        intent.selection,
                    ),
                    SearchSource.FILTER_UPDATED,
                )
            }

            is SelvoRaViewIntent.SingleSelectionClick -> {
                emitSideEffect(
                    SelvoRaEffect.ShowSingleSelectionSheetEffect(
                        intent.item,
                        currentViewState.adSearch,
                    ),
                )
            }
        }
    }

    init {
        // Loads filters, flags and the count for the incoming search as soon as the instance
        // exists, labelled as a filter update.
        updateWithAdSearch(adSearch, SearchSource.FILTER_UPDATED)
    }

    private fun updateWithAdSearch(adSearch: AdSearch, source: SearchSource) {
        // All steps run in one coroutine in this order; the state is written only after the
        // filters are fetched, so the view keeps the previous state until then.
        viewModelScope.launch {
            // The incoming adType is sanitized and orderBy is recomputed from the first category
            // on every update, so any orderBy set by the caller is overwritten.
            val updatedAdSearch = adSearch.copy(
                adType = sanitizeAdTypeUseCase.resolveDefaultSort(adSearch),
                orderBy = getDefaultOrderByUseCase.resolve(
                    firstCategoryOrDefault(adSearch),
                ),
            )

            // The use case receives the normalized search and the source, so filters reflect the
            // recomputed adType and orderBy.
            val filters = getSelvoRaUseCase.process(
                AdFiltersUseCase.Input(updatedAdSearch, source),
            )

            // Reset is offered as soon as any value differs from the defaults.
            val isResetEnabled = updatedAdSearch.adType != "s" ||
                updatedAdSearch.firstCategory !in listOf(null, Category2.TUTTE_LE_CATEGORIE.id) ||
                updatedAdSearch.location != UnknownLocation() ||
                updatedAdSearch.searchFilters.isNotEmpty()

            // True only when a location is set and a filter with key "/item_shippable" is present.
            // For example, a set location plus that filter gives true; ExpandLocationClick then
            // clears the location and the next state gives false.
            val showExpandSearch = updatedAdSearch.location != UnknownLocation() &&
                updatedAdSearch.searchFilters.find {
                    it.key == "/item_shippable"
                } != null

            val vertical = verticalInteractor.findVertical(
                firstCategoryOrDefault(updatedAdSearch),
            )

            // The stored adSearch has its searchFilters rebuilt from the use case output via
            // mapToItems, so the state's filters follow what process returned rather than what the
            // caller passed.
            setViewState(
                currentViewState.copy(
                    adSearch = updatedAdSearch.copy(searchFilters = filters.mapToItems()),
                    filters = filters,
                    isResetEnabled = isResetEnabled,
                    showCounter = true,
                    showExpandSearch = showExpandSearch,
                    vertical = vertical,
                ),
            )

            // The count uses updatedAdSearch, whose searchFilters are still the incoming ones, not
            // the mapped list stored in the state.
            updateResultsCount(updatedAdSearch)
        }
    }

    private fun updateResultsCount(adSearch: AdSearch) {
        // Runs in its own coroutine, so the count loads after the state is set without delaying
        // it; the coroutine gets this instance to act on.
        viewModelScope.launch { UpdateResultsCountCoroutine(this@SelvoRaModelImpl, adSearch).run() }
    }

    /**
     * Shared fallback used for both the orderBy lookup and the vertical lookup when the search has
     * no category.
     */
    private fun firstCategoryOrDefault(adSearch: AdSearch): String {
        return adSearch.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id
    }

    /**
     * Public, so code holding this instance can push effects through the same model the view
     * observes.
     */
    fun emitSideEffect(sideEffect: SelvoRaEffect) {
        model.emitSideEffect(sideEffect)
    }

    /**
     * Public counterpart for state; every write replaces the whole view state.
     */
    fun setViewState(viewState: SelvoRaViewState) {
        model.setViewState(viewState)
    }

    /**
     * Lifecycle callbacks are forwarded to the model unchanged.
     */
    override fun onCreate() {
        model.onCreate()
    }

    override fun onResume() {
        model.onResume()
    }

    override fun onPause() {
        model.onPause()
    }

    override fun onDestroy() {
        model.onDestroy()
    }

    override fun onStop() {
        model.onStop()
    }

    /**
     * Both LiveData getters hand out the model's own objects, so observers see whatever
     * setViewState and emitSideEffect post.
     */
    override val viewStateSource: MutableLiveData<SelvoRaViewState>
        get() = model.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<SelvoRaEffect>>
        get() = model.sideEffectLiveData
}
