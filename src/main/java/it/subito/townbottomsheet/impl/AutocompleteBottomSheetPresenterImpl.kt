/*
 * Presents town suggestions for a bottom sheet and sends the user's choice back to its host view.
 * Every coroutine runs in this presenter's own scope, built from the provider's main dispatcher
 * and a SupervisorJob that onDestroy cancels. A trimmed query longer than two characters asks the
 * geo repository for matches, while a shorter one shows the repository's saved towns through a
 * flow built once at construction. Selecting or removing an item builds a timestamped entity for
 * the town repository, and onStart launches deleteAll. Each view call casts view to
 * AutocompleteTownBottomSheet, so any other TownBottomSheetHost makes those calls throw
 * ClassCastException.
 */
package it.subito.townbottomsheet.impl

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.autocomplete.town.AutocompleteTownEntity
import app.autocomplete.town.AutocompleteTownRepository
import app.core.Either
import app.injection.CurrentTimeProvider
import autocomplete.model.AutocompleteTownItem
import autocomplete.model.AutocompleteTownItem.AutocompleteTown
import autocomplete.model.AutocompleteTownItem.SearchAutocompleteTown
import it.subito.geogos.impl.GeoGosRepositoryImpl
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import search3.TownLocation
import search3.toLocation

class AutocompleteBottomSheetPresenterImpl(

    val view: TownBottomSheetHost,
    private val contextProvider: DispatcherProvider,
    private val geoGosRepository: GeoGosRepositoryImpl,
    private val autocompleteTownRepository: AutocompleteTownRepository,
    private val currentTimeProvider: CurrentTimeProvider,

    ) : TownBottomSheetObserver, CoroutineScope, DefaultLifecycleObserver {

    /**
     * A SupervisorJob keeps one failed coroutine from cancelling the others. Once onDestroy cancels
     * it, later launch calls on this presenter start nothing.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    fun onBackPressed() {
        (view as AutocompleteTownBottomSheet).clearSearchText()
    }

    fun onClearPressed() {
        (view as AutocompleteTownBottomSheet).observeSearchText()
    }

    private val suggestions: ModelMappingFlow =
        ModelMappingFlow(autocompleteTownRepository.getAll())

    /**
     * The repository call is launched, but the view gets the town and is dismissed without waiting
     * for that call to finish.
     */
    fun onItemSelected(autocompleteModel: AutocompleteTownItem) {
        launch {
            val timestamp = currentTimeProvider.get()
            autocompleteTownRepository.delete(
                AutocompleteTownEntity(
                    AutocompleteTown(
                        town = autocompleteModel.town,
                        townId = autocompleteModel.townId,
                        province = autocompleteModel.province,
                        provinceCode = autocompleteModel.provinceCode,
                    ),
                    createdAt = timestamp,
                )
            )
        }
        (view as AutocompleteTownBottomSheet).setAutocompleteTown(autocompleteModel)
        view.dismiss()
    }

    /**
     * The trimmed text decides the branch, so " Rom " becomes "Rom" (three characters) and runs
     * autocomplete, while "Ro" shows saved results and hides the cancel button. The trimmed query
     * goes to runAutocomplete as searchKey and the untrimmed text as town.
     */
    fun onSearchChanged(searchKey: String, showSavedResults: Boolean, showUserInput: Boolean) {
        val query = searchKey.trim()

        if (query.length > 2) {
            launch {
                withContext(contextProvider.mainDispatcher) {
                    runAutocomplete(query, searchKey, showUserInput)
                }
            }
        } else {
            launch {
                collectSavedResults(showSavedResults)
            }
            (view as AutocompleteTownBottomSheet).hideCancelButton()
        }
    }

    /**
     * The launched coroutine inserts the timestamped entity first, and only then collects saved
     * results, so the collection starts after the insert has run.
     */
    fun onSavedDeletion(autocompleteModel: AutocompleteTownItem, showSavedResults: Boolean) {
        launch {
            val timestamp = currentTimeProvider.get()
            val autocompleteTownEntity = AutocompleteTownEntity(
                AutocompleteTown(
                    autocompleteModel.town,
                    autocompleteModel.townId,
                    autocompleteModel.province,
                    autocompleteModel.provinceCode
                ),
                timestamp
            )
            autocompleteTownRepository.insert(autocompleteTownEntity)
            collectSavedResults(showSavedResults)
        }
    }

    /**
     * Collecting saved results when recent searches are enabled
     */
    private suspend fun collectSavedResults(showSavedResults: Boolean) {
        if (!showSavedResults) {
            ( view as AutocompleteTownBottomSheet).showRecyclerView()
        } else {
            // Collecting suspends until the flow completes or onDestroy cancels the job.
            suggestions.collect(TownListCollector<Any>(this))
        }
    }

    /**
     * The remote search is capped at SEARCH_LIMIT results. A failure, an empty list or a
     * non-matching first town all lead to the same typed-input fallback.
     */
    @VisibleForTesting
    suspend fun runAutocomplete(
        searchKey: String,
        town: String,
        showUserInput: Boolean
    ) {

        when (val result = geoGosRepository.searchZipCodeByQuery(searchKey, SEARCH_LIMIT)) {
            is Either.Left -> {
                showUserInputResult(searchKey, town, showUserInput)
            }
            is Either.Right -> {
                // A null values list becomes empty, and locations that are not TownLocation are
                // dropped.
                val results = result.value.values?.mapNotNull { it.toLocation() as? TownLocation } ?: emptyList()

                // Remote results are shown only when the first town matches the typed key,
                // otherwise the user input is used as fallback
                if (results.isNotEmpty() && results.first().town.displayValue.startsWith(searchKey, true)) {
                    val items = if (showUserInput) {
                        // The typed entry goes first and has empty id and province fields, so the
                        // user can pick exactly what they typed.
                        listOf(SearchAutocompleteTown(searchKey, town, "", "", "")) + results.toAutocompleteModels(searchKey)
                    } else {
                        results.toAutocompleteModels(searchKey)
                    }

                    (view as AutocompleteTownBottomSheet).setResults(items)
                    (view as AutocompleteTownBottomSheet).showCancelButton()
                } else {
                    showUserInputResult(searchKey, town, showUserInput)
                }
            }
        }
    }

    /**
     * Shows the typed input as the only result when [showUserInput] is true
     */
    private fun showUserInputResult(searchKey: String, town: String, showUserInput: Boolean) {
        // When showUserInput is false, nothing is added as a result; only the list view is shown
        // and the cancel button hidden.
        if (showUserInput) {
            (view as AutocompleteTownBottomSheet).showResult(SearchAutocompleteTown(searchKey, town, "", "", ""))
            view.showCancelButton()
        } else {
            (view as AutocompleteTownBottomSheet).showRecyclerView()
            (view as AutocompleteTownBottomSheet).hideCancelButton()
        }
    }

    /**
     * Each model keeps the typed input together with the remote town and province values.
     */
    private fun List<TownLocation>.toAutocompleteModels(input: String): List<AutocompleteTownItem> {
        return map { SearchAutocompleteTown(input, it.town.displayValue, it.town.id, it.province.displayValue, it.province.shortDisplayValue) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Saved towns are cleared through deleteAll every time the owner starts, not only on first
        // creation.
        launch {
            autocompleteTownRepository.deleteAll()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        (view as AutocompleteTownBottomSheet).hideKeyboard()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After this cancel, later launch calls on this presenter start nothing, so the presenter
        // is not reusable after onDestroy.
        job.cancel()
    }

    private companion object {
        private const val SEARCH_LIMIT = 20
    }
}
