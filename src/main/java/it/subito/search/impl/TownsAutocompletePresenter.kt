/*
 * Turns search-field text into town suggestions and closes the screen with the chosen town. start
 * builds an Rx pipeline from the activity's text stream, and each query runs through
 * TownsSearchQueryFunction back into query. stop must follow every start: it clears the
 * subscriptions and cancels launched coroutines so the presenter can be restarted. The view is
 * cast to TownsAutocompleteActivity throughout, so any other SearchTracker throws
 * ClassCastException.
 */
package it.subito.search.impl

import android.app.Activity
import android.content.Intent
import io.reactivex.Scheduler
import rx.disposable.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.core.Either
import app.text.capitalizeDefault
import search3.TownLocation
import search3.toGeo
import search2.TownSearchHistory
import it.subito.geogos.impl.GeoGosRepositoryImpl
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelChildren
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class TownsAutocompletePresenter(
    private val view: SearchTracker,
    private val geoGosRepository: GeoGosRepositoryImpl,
    private val townSearchHistory: TownSearchHistory,
    private val contextProvider: DispatcherProvider,
    private val displayEditableResultOnError: Boolean,
    private val backgroundScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : CoroutineScope {

    /**
     * Parent of every coroutine launched from onItemSelected. Only its children are cancelled, so
     * the job stays usable after a stop.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    /**
     * Cleared rather than disposed in stop, so the next start can add to it again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    fun start() {
        // Trimmed text that is empty passes; text made only of symbols such as "--" is dropped.
        // Bursts are sampled every 200 ms, then emitted only after 500 ms of quiet.
        // switchMapSingle discards an older search when a newer query arrives, and a failed search
        // yields an empty list so the stream keeps running.
        val queryFunction = TownsSearchQueryFunction(this)
        (view as TownsAutocompleteActivity).searchQueryChanges()
            .observeOn(backgroundScheduler)
            .map { it.trim() }
            .distinctUntilChanged()
            .filter { it.isEmpty() || it.any(Char::isLetterOrDigit) }
            .throttleLast(THROTTLE_TIME, TimeUnit.MILLISECONDS)
            .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
            .switchMapSingle { queryFunction(it).onErrorReturn { emptyList() } }
            .onErrorReturn { emptyList() }
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { },
                onNext = { onResults(it) }
            )
            .addTo(disposables)
    }

    fun stop() {
        disposables.clear()
        job.cancelChildren()
    }

    /**
     * An empty input lists the saved history; otherwise it asks for up to 20 matching towns. On a
     * failed search it offers the typed text as an editable row when the flag is set, or nothing
     * otherwise.
     */
    internal suspend fun query(input: String): List<AutocompleteListItem> {
        return if (input.isEmpty()) {
            townSearchHistory.getAll().map { SearchLocation.RecentLocation(it) }
        } else {
            when (val result = geoGosRepository.searchTownByQuery(input, 20)) {
                is Either.Right -> result.value.map { item -> SearchLocation.SuggestionLocation(item) }
                is Either.Left ->
                    if (displayEditableResultOnError) listOf(QueryItem(input))
                    else emptyList()
            }
        }
    }

    private fun onResults(items: List<AutocompleteListItem>) {
        (view as TownsAutocompleteActivity).showItems(items)
    }

    /**
     * A location is saved to history in a coroutine before closing, so a stop before the save
     * finishes cancels the close. Typed text is returned capitalized under RESULT_TOWN, with no
     * geo attached.
     */
    fun onItemSelected(item: AutocompleteListItem) {
        when (item) {
            is SearchLocation -> launch {
                saveAndClose(item.location)
            }
            is QueryItem -> {
                val input = item.query
                (view as TownsAutocompleteActivity).run {
                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra(RESULT_TOWN, capitalizeDefault(input))
                    )
                    finish()
                }
            }
        }
    }

    /**
     * History is saved before the result is set. The result carries the town both as a Geo and as
     * the location itself.
     */
    private suspend fun saveAndClose(location: TownLocation) {
        townSearchHistory.save(location)
        (view as TownsAutocompleteActivity).run {
            setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra(RESULT_GEO, location.toGeo())
                    .putExtra(RESULT_LOCATION, location)
            )
            finish()
        }
    }

    companion object {

        const val RESULT_TOWN = "result_town_value"
        const val RESULT_GEO = "result_geo"
        const val RESULT_LOCATION = "result_location"

        private const val THROTTLE_TIME = 200L
        private const val DEBOUNCE_TIME = 500L
    }
}
