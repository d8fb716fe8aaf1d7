/*
 * Drives the category selection screen as a stack of picker screens held in an MVI store. Loading
 * categories replaces the stack with a single CategoryPicker. View intents arrive through
 * viewIntentObserver and are handled in the companion's handleViewIntent. Each intent either
 * pushes a FiltersPicker, pops it on back, or emits a side effect that opens a listing or signals
 * the default exit. Every state change goes through the viewState setter into the store, and each
 * user action is also reported to the tracker.
 */
package it.subito.categoryselection.impl

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import it.subito.categoryselection.api.CategoriesConfig
import it.subito.vertical.api.Vertical
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.search.AdListProvider
import app.search.KeywordsAndFilterInput
import app.search.SearchTermResolver
import search3.AdSearch
import search3.FilterValue
import search3.SingleSearchFilter
import app.tracking.event.Tracker2

internal class CategorySelectionViewModel(
        config: CategoriesConfig,
        vertical: Vertical,
        private val isSecondLevelEnabledUseCase: CategoryEnabledCheck,
        private val categorySelectionUseCase: CategoriesLoader,
        private val getKeywordsAndFilterUseCase: AdListProvider,
        private val getDefaultOrderByUseCase: SearchTermResolver,
        private val tracker: Tracker2
) : ViewModel(), CategorySelectionView,
        MviViewModel<CategorySelectionViewState, CategorySelectionAction, CategorySelectionViewIntent> {

    /**
     * The categories load when the screen is created.
     */
    override fun onCreate() = loadCategories()

    /**
     * Replaces the whole screen stack with one CategoryPicker when the loader returns, so any
     * filters screen that was pushed before is dropped.
     */
    fun loadCategories() {
        // The config is read before the coroutine starts
        val config = viewState.categoriesConfig
        viewModelScope.launch {
            val categoryItems = categorySelectionUseCase.transform(config)
            viewState = viewState.copy(screens = listOf(PickerState.CategoryPicker(categoryItems)))
        }
    }

    private companion object {
        /**
         * Builds an AdSearch for one category, using the sort order resolved for that category,
         * and emits it as an OpenListing side effect. The defaults give a search with no filters,
         * no keyword and no title-only flag. As an extension inside the companion, it can reach
         * the view model's private store and use cases.
         */
        fun CategorySelectionViewModel.emitCategoryPicker(
            categoryId: String,
            searchFilters: List<SingleSearchFilter> = listOf(),
            keyword: String? = null,
            isTitleSearch: Boolean = false
        ) {
            val sortOrder = getDefaultOrderByUseCase.resolve(categoryId)

            val search = AdSearch(
                categories = listOf(categoryId),
                keyword = keyword,
                isTitleSearch = isTitleSearch,
                orderBy = sortOrder,
                searchFilters = searchFilters,
            )

            store.emitSideEffect(
                CategorySelectionAction.OpenListing(search)
            )
        }

        /**
         * Handles one intent per call, reading the wrapped value with consume before branching.
         */
        fun handleViewIntent(
            viewModel: CategorySelectionViewModel,
            viewIntent: OneShotValue<CategorySelectionViewIntent>
        ) {
            when (val intent = viewIntent.consume()) {
                is CategorySelectionViewIntent.CategorySelected -> {
                    viewModel.tracker.track(
                        ClickCategoryEvent(
                            viewModel.viewState.vertical,
                            intent.categoryId,
                            intent.categoryName
                        )
                    )
                    // Only categories that pass this check get a filters screen. Other categories
                    // open the listing straight away with just the category id.
                    if (viewModel.isSecondLevelEnabledUseCase.transform(
                            CategoryEnabledCheck.Input(intent.categoryId)
                        )
                    ) {
                        val categoryId = intent.categoryId
                        val categoryName = intent.categoryName
                        viewModel.viewModelScope.launch {
                            val filterItems = viewModel.getKeywordsAndFilterUseCase.process(KeywordsAndFilterInput(categoryId))
                            // The push builds on the state as it is when loading finishes, so the
                            // stack goes, for example, from [CategoryPicker] to [CategoryPicker,
                            // FiltersPicker]. The filters view event is tracked only after the
                            // push.
                            viewModel.viewState = viewModel.viewState.copy(
                                screens = viewModel.viewState.screens +
                                        PickerState.FiltersPicker(categoryId, categoryName, filterItems)
                            )
                            viewModel.tracker.track(
                                ViewCategoryFiltersEvent(
                                    viewModel.viewState.vertical,
                                    categoryId,
                                    categoryName
                                )
                            )
                        }
                    } else {
                        viewModel.emitCategoryPicker(intent.categoryId)
                    }
                }
                is CategorySelectionViewIntent.FilterSelected -> {
                    // Filter, keyword and everything choices act only when a filters screen is on
                    // top. Otherwise the intent is dropped with no tracking and no navigation.
                    val currentScreen =
                        viewModel.viewState.screens.lastOrNull() as? PickerState.FiltersPicker
                            ?: return
                    viewModel.tracker.track(
                        ClickOnCategoryFilterEvent(
                            viewModel.viewState.vertical,
                            currentScreen.categoryId,
                            currentScreen.categoryName,
                            intent.filter.queryString
                        )
                    )
                    // Opens the listing for the screen's category with exactly one filter, keyed
                    // by the filter's uri and carrying its key, value and query string.
                    viewModel.emitCategoryPicker(
                        currentScreen.categoryId,
                        listOf(
                            SingleSearchFilter(
                                intent.filter.uri, FilterValue(
                                    id = intent.filter.key,
                                    displayValue = intent.filter.value,
                                    queryString = intent.filter.queryString
                                )
                            )
                        )
                    )
                }
                is CategorySelectionViewIntent.KeywordSelected -> {
                    val currentScreen =
                        viewModel.viewState.screens.lastOrNull() as? PickerState.FiltersPicker
                            ?: return
                    viewModel.tracker.track(
                        ClickOnCategoryFilterEvent(
                            viewModel.viewState.vertical,
                            currentScreen.categoryId,
                            currentScreen.categoryName,
                            intent.keyword.value
                        )
                    )
                    // A keyword choice opens the listing with no filters, only the keyword text
                    // and its title-only flag.
                    viewModel.emitCategoryPicker(
                        currentScreen.categoryId,
                        keyword = intent.keyword.value,
                        isTitleSearch = intent.keyword.searchTitleOnly
                    )
                }
                is CategorySelectionViewIntent.EverythingSelected -> {
                    val currentScreen =
                        viewModel.viewState.screens.lastOrNull() as? PickerState.FiltersPicker
                            ?: return
                    // A fixed label is tracked in place of a filter value, and the listing opens
                    // with the category alone.
                    viewModel.tracker.track(
                        ClickOnCategoryFilterEvent(
                            viewModel.viewState.vertical,
                            currentScreen.categoryId,
                            currentScreen.categoryName,
                            "tutti"
                        )
                    )
                    viewModel.emitCategoryPicker(
                        currentScreen.categoryId
                    )
                }
                CategorySelectionViewIntent.BackPressed -> {
                    val currentScreens = viewModel.viewState.screens
                    val currentScreen = currentScreens.lastOrNull()
                    // Back pops only when a filters screen sits above at least one other screen.
                    // For example, [CategoryPicker, FiltersPicker] pops to [CategoryPicker]. A
                    // lone [CategoryPicker], or an empty stack before loading finishes, falls to
                    // the else branch.
                    val canGoBack = currentScreens.size > 1 &&
                            currentScreen is PickerState.FiltersPicker
                    if (canGoBack) {
                        val state = viewModel.viewState
                        // Copies the screens into a new mutable list and removes its top, so the
                        // list held by the old state is not altered.
                        viewModel.viewState = state.copy(screens = currentScreens.toMutableList().apply {
                            this.removeLast()
                        })
                        (currentScreen as? PickerState.FiltersPicker)?.let {
                            viewModel.tracker.track(
                                VerticalCategoryBackEvent(
                                    viewModel.viewState.vertical,
                                    it.categoryId,
                                    it.categoryName
                                )
                            )
                            viewModel.tracker.track(
                                ViewCategoriesEvent(
                                    viewModel.viewState.vertical
                                )
                            )
                        }
                    } else {
                        // With nothing to pop, the Default side effect is emitted for the view to
                        // handle, followed by the back click event.
                        viewModel.store.emitSideEffect(CategorySelectionAction.Default)
                        viewModel.tracker.track(
                            ClickBackEvent(
                                viewModel.viewState.vertical
                            )
                        )
                    }
                }
                // A null from consume leaves nothing to handle, so this branch does nothing.
                null -> {}
            }
        }
    }

    /**
     * The state starts with the config, the vertical and an empty screen stack until
     * loadCategories fills it. The handler reads and writes it only through viewState and store.
     */
    private val store = MviModelImpl<CategorySelectionViewState, CategorySelectionAction, CategorySelectionViewIntent>(
        CategorySelectionViewState(config, vertical, emptyList()),
        false
    )
    override val sideEffectLiveData get() = store.sideEffectLiveData
    override val viewStateSource get() = store.viewStateSource
    /**
     * Every assignment to viewState in this class, including those in the handler, goes through
     * this setter to the store.
     */
    var viewState: CategorySelectionViewState
        get() = store.viewState
        set(viewState) {
            store.setViewState(viewState)
        }
    /**
     * Created once, so viewIntentObserver returns the same instance on every read. Each value it
     * receives is routed to handleViewIntent together with this view model.
     */
    private val observer = Observer<OneShotValue<CategorySelectionViewIntent>> { handleViewIntent(this, it) }
    override val viewIntentObserver: Observer<OneShotValue<CategorySelectionViewIntent>>
        get() = observer

    /**
     * Lifecycle calls are forwarded to the store without extra work.
     */
    override fun onPause() = store.onPause()

    override fun onResume() = store.onResume()

    override fun onDestroy() = store.onDestroy()

    override fun onStop() = store.onStop()
}
