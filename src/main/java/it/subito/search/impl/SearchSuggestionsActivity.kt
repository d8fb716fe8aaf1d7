/*
 * Runs the search-suggestions screen. It starts from an AdSearch decoded from the launching
 * intent, or from saved state after recreation, and hands it to the presenter as a SearchState.
 * The presenter is started in onStart and stopped in onStop. The internal view methods, the Rx
 * streams of typed text, checkbox toggles and search-key presses, and itemPickedSubject are the
 * surface it can use. Suggestion items are mapped to AutocompleteItem rows, with a title and
 * breadcrumb for each Tiresias entry. The chosen search goes back to the caller through
 * returnResult as bytes with RESULT_OK.
 */
package it.subito.search.impl

import toggles.listing.FilterSearchType
import toggles.listing.SearchSuggestionsAllowedTypologiesToggle
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import ads2.Category2
import app.category2.CategoryNames
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import app.search.ui.SearchFragmentBinding
import badge.counter.formattedLocationAndCategory
import logging2.AndroidInjection
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import search3.AdSearch
import search3.SingleSearchFilter
import search3.fromBytes
import search3.toBytes
import app.items.ScreenNavigator
import it.subito.search.api.listing.SearchSource
import app.distance.format.DistanceMessageFormatter
import app.logging.Logs
import feature.toggles.FeatureFlags
import app.ui3.ActivityBytesDelegate
import app.ui3.intentExtraProperty
import app.vertical.VerticalProvider2

@StabilityInferred(parameters = 0)
class SearchSuggestionsActivity : AppCompatActivity(), SearchEventHandler,
    SuggestionsAdapter.SuggestionListener<SearchSuggestion> {

    /**
     * Must be assigned before onCreate calls setState through resultsHandler, or the lateinit read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SearchSuggestionsPresenter

    /**
     * Read through FeatureFlags.value in buildTitleAndCategories to decide which filter keys count
     * as single-search typologies.
     */
    internal lateinit var allowedFiltersConfig: SearchSuggestionsAllowedTypologiesToggle

    internal lateinit var getFormattedLocationUseCase: DistanceMessageFormatter

    internal lateinit var uiScheduler: Scheduler

    /**
     * Inflated on first access, which is setContentView in onCreate; no locking, so it is only
     * touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SearchFragmentBinding.inflate(layoutInflater) }

    /**
     * Decoded from the "ad_search" intent extra bytes and can be null, a case onCreate handles.
     */
    private val adSearch by ActivityBytesDelegate(this, "ad_search", ByteArray::fromBytes)

    /**
     * Falls back to LISTING when the intent carries no "entry_point" extra.
     */
    val entryPoint: ScreenNavigator.Screen by intentExtraProperty(
        "entry_point",
        ScreenNavigator.Screen.LISTING
    )

    /**
     * A PublishSubject, so only subscribers present when a fill is requested receive that
     * ItemPicked; earlier picks are not replayed.
     */
    val itemPickedSubject: PublishSubject<ItemPicked> = PublishSubject.create()

    private val verticalProvider = VerticalProvider2()

    override fun getStateSubject() = verticalProvider.getStateSubject()

    /**
     * Returns the row title and its breadcrumb parts. For example, keyword "bike", typology
     * "Mountain" and category "Sports" give the typology title and ["Mountain", ">", "Sports"].
     * The same search with no keyword gives the no-keyword title and an empty list.
     */
    private fun buildTitleAndCategories(adSearch: AdSearch): Pair<String, List<String>> {
        // With no first category, the all-categories id is used; an id with no known name throws,
        // and that exception propagates out of showSuggestions.
        val category = CategoryNames.getCategoryName(
            adSearch.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id
        ) ?: throw IllegalArgumentException("Invalid category")
        // First filter whose configured type is a single-search typology
        val typologyName =
            (adSearch.searchFilters.firstOrNull { filter ->
                FeatureFlags.value(allowedFiltersConfig).allowedFilters
                    .firstOrNull { allowedFilter -> allowedFilter.uri == filter.key }
                    ?.type == FilterSearchType.SingleSearchType
            } as? SingleSearchFilter)?.value?.displayValue

        // Branch order matters: a missing keyword wins even when a typology exists, and a typology
        // wins over isCategoryOnlyResult.
        return when {
            adSearch.keyword == null -> {
                Pair(getString(R.string.search_suggestions_shortcut_no_keyword_title, category), emptyList())
            }

            // A blank typology display value is treated as no typology.
            typologyName != null && !typologyName.isBlank() -> {
                Pair(
                    getString(
                        R.string.search_suggestions_shortcut_title_with_typology,
                        adSearch.keyword,
                        typologyName,
                        category
                    ),
                    listOf(typologyName, ">", category)
                )
            }

            adSearch.isCategoryOnlyResult -> {
                Pair(
                    getString(R.string.search_suggestions_shortcut_category_only_title, category),
                    listOf(category)
                )
            }

            else -> {
                Pair(
                    getString(R.string.search_suggestions_shortcut_category_only_with_keyword_title, adSearch.keyword, category),
                    listOf(category)
                )
            }
        }
    }

    internal fun setCheckBoxChecked(isChecked: Boolean) = binding.checkBox.setChecked(isChecked)

    /**
     * Moves the cursor to the end of the new text so further typing appends.
     */
    internal fun setQueryText(text: String) = with(binding.searchView.editView) {
        setText(text)
        setSelection(length())
    }

    /**
     * A blank query shows the from-user label instead. distinctBy on query and hint keeps only the
     * first row of each pair, so identical rows from different suggestion kinds collapse into one.
     * Tiresias rows call buildTitleAndCategories twice, and both calls can throw.
     */
    internal fun showSuggestions(items: List<SearchSuggestion>) {
        val mappedItems = items.map<SearchSuggestion, AutocompleteItem<SearchSuggestion>> {
            when (it) {
                is SearchSuggestion.Recent -> {
                    AutocompleteItem(
                        it,
                        it.query?.takeIf(String::isNotBlank) ?: getString(R.string.from_user_lowercase),
                        "",
                        false,
                        false
                    )
                }

                is SearchSuggestion.LastSearch -> {
                    AutocompleteItem(
                        it,
                        it.adSearch.keyword ?: "",
                        it.adSearch.formattedLocationAndCategory(getFormattedLocationUseCase),
                        false,
                        false,
                        emptyList()
                    )
                }

                is SearchSuggestion.Suggestion -> {
                    AutocompleteItem(
                        it,
                        it.query.takeIf(String::isNotBlank) ?: getString(R.string.from_user_lowercase),
                        CategoryNames.getCategoryName(it.category).orEmpty(),
                        isFromHistory = false,
                        isHighlighted = it.query.isNotBlank()
                    )
                }

                is SearchSuggestion.Tiresias -> AutocompleteItem(
                    it,
                    buildTitleAndCategories(it.adSearch).first,
                    getFormattedLocationUseCase.render(it.adSearch.location),
                    false,
                    false,
                    buildTitleAndCategories(it.adSearch).second
                )
            }
        }.distinctBy { it.query to it.hint }
        // Each call installs a new adapter; false keeps the current item views for reuse instead
        // of removing and recycling them first.
        binding.resultsList.swapAdapter(SuggestionsAdapter(mappedItems, this), false)
    }

    /**
     * Only a Suggestion writes its query into the field; the other kinds map to null and return
     * with the text unchanged.
     */
    override fun onSuggestionSelected(item: AutocompleteItem<SearchSuggestion>) {
        val query = when (val selection = item.value) {
            is SearchSuggestion.LastSearch -> null
            is SearchSuggestion.Recent -> null
            is SearchSuggestion.Tiresias -> null
            is SearchSuggestion.Suggestion -> selection.query
        } ?: return

        with(binding.searchView.editView) {
            setText(query)
            setSelection(length())
        }
    }

    internal fun showClearButton() = binding.searchView.setClearButtonVisible(true)

    internal fun hideClearButton() = binding.searchView.setClearButtonVisible(false)

    internal fun requestQueryFocus() = binding.searchView.editView.requestFocus()

    internal fun disableCheckBox() = binding.checkBox.setEnabled(false)

    internal fun enableCheckBox() = binding.checkBox.setEnabled(true)

    /**
     * Forwards the tapped value and its row position to itemPickedSubject subscribers.
     */
    override fun onSuggestionFillRequested(item: AutocompleteItem<SearchSuggestion>, position: Int) {
        itemPickedSubject.onNext(ItemPicked(item.value, position))
    }

    override fun reset() {
        verticalProvider.reset()
    }

    /**
     * The casts in onCreate, onStart and onStop rely on this getter returning the
     * SearchSuggestionsPresenter itself.
     */
    val resultsHandler: SearchResultsHandler
        get() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any lateinit field below is read.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.apply {
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_action_bar_back)
            setNavigationOnClickListener(SearchSuggestionsCloseListener(this@SearchSuggestionsActivity))
        }

        binding.searchView.editView.hint = getString(R.string.search_suggestions_input_hint)

        // Empty placeholder with no listener until the first showSuggestions swaps in a real
        // adapter.
        binding.resultsList.adapter = SuggestionsAdapter<SearchSuggestion>(emptyList(), null)

        verticalProvider.setVerticalOwner(resultsHandler)

        // After recreation the search comes only from saved bytes under KEY_AD_SEARCH, or an empty
        // AdSearch if none were saved; the intent is not read again.
        val state = if (savedInstanceState != null) {
            val savedAdSearch = savedInstanceState.getByteArray(KEY_AD_SEARCH)?.let {
                it.fromBytes()
            } ?: AdSearch()
            SearchState(savedAdSearch)
        } else {
            // With no search in the intent, the intent and every extra are logged and the activity
            // is finished. finish() does not stop this method, so an empty AdSearch still reaches
            // setState.
            val adSearchLeak = adSearch ?: run {
                val callerName = callingActivity?.className ?: "none"
                val extras = intent.extras
                val sb = StringBuilder().apply {
                    append("${intent.toString()}\n\r")
                    if (extras != null) {
                        extras.keySet().forEach { key ->
                            append("$key=${extras.get(key)}\n\r")
                        }
                    }
                }
                val intentInfo = sb.toString()
                Logs.d(IllegalStateException("Started SearchSuggestionsActivity with null params. Caller: $callerName. Intent: $intentInfo"))
                finish()
                AdSearch()
            }
            // Fresh launches always clear isTitleSearch; restored state keeps the saved value.
            SearchState(adSearchLeak.copy(isTitleSearch = false))
        }

        (resultsHandler as SearchSuggestionsPresenter).setState(state)

        binding.searchView.editView.requestFocus()

        onBackPressedDispatcher.addCallback(onBackPressed = OnBackPressedHandler(this))
    }

    /**
     * The presenter is stopped before super.onStop, mirroring start() after super.onStart.
     */
    override fun onStop() {
        (resultsHandler as SearchSuggestionsPresenter).stop()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the intent-derived search rather than any state the presenter has changed; when it
        // is null, nothing is stored and restore falls back to an empty AdSearch.
        outState.putByteArray(KEY_AD_SEARCH, adSearch?.let(AdSearch::toBytes))
    }

    /**
     * Starting after super.onStart pairs with onStop stopping before super.onStop.
     */
    override fun onStart() {
        super.onStart()
        (resultsHandler as SearchSuggestionsPresenter).start()
    }

    /**
     * Each read builds a new stream. textChanges also emits the current text on subscribe, so
     * subscribers get the existing query first, delivered on uiScheduler.
     */
    internal val queryTextChanges: Observable<String>
        get() = binding.searchView.editView.textChanges()
            .observeOn(uiScheduler)
            .map { it.toString() }

    /**
     * Packs the search as bytes under "ad_search" with its source, sets RESULT_OK and closes the
     * screen.
     */
    fun returnResult(adSearch: AdSearch, searchSource: SearchSource) {
        val data = Intent().apply {
            putExtra("ad_search", adSearch.toBytes())
            putExtra("search_source", searchSource)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * skipInitialValue drops the current checked state emitted on subscribe, so only later toggles
     * arrive.
     */
    internal val queryCheckBoxChanges: Observable<Boolean>
        get() = binding.checkBox.checkedChanges().skipInitialValue()

    // Emits the trimmed query whenever the keyboard search action is triggered
    internal val filteredQueryChanges: Observable<String>
        get() = binding.searchView.editView.editorActions()
            .filter { actionId -> actionId == EditorInfo.IME_ACTION_SEARCH }
            .map { binding.searchView.editView.text.toString().trim() }

    private companion object {
        /**
         * Differs from the intent key "ad_search", so saved state and launch extras never share a
         * key.
         */
        const val KEY_AD_SEARCH = "state_ad_search"
    }
}
