/*
 * Drives a location-picking screen: it turns text typed on the screen into suggestion lists,
 * reacts to taps, radius choices and removals of recent entries, and closes the screen with the
 * chosen location. observeEvents connects the screen's event streams to one CompositeDisposable,
 * and dispose clears it, so each observeEvents call should be paired with a later dispose. An
 * empty query shows the stored history framed by fixed entries. A non-empty query runs a zip code
 * search on the IO dispatcher and expands results that carry only a region. requestCurrentLocation
 * pairs the device position with fixed distances to offer radius choices, and every screen call
 * casts view to GeoAutocompleteActivity, so view must be one.
 */
package it.subito.geoautocomplete.impl

import androidx.core.app.ActivityCompat
import app.core.Either
import app.vertical2.GeoAutocompleteConfig
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import it.subito.geogos.api.model.GeoSuggestions
import it.subito.geogos.impl.GeoGosRepositoryImpl
import it.subito.networking.models.geo.Geo
import it.subito.networking.models.geo.NeighborsRegionFactoryImpl
import it.subito.networking.models.search.LocationRequestParams
import it.subito.thread.api.DispatcherProvider
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.rx2.rxSingle
import location.history.LocationHistoryManager

class GeoAutocompletePresenter(
    private val view: SuggestionEventListener,
    private val locationService: LocationService,
    geoAutocompleteConfig: GeoAutocompleteConfig,
    private val showCurrentLocation: Boolean,
    private val locationHistoryRepo: LocationHistoryManager,
    private val geoGosRepository: GeoGosRepositoryImpl,
    private val neighborsRegionFactory: NeighborsRegionFactoryImpl,
    private val backgroundScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val contextProvider: DispatcherProvider
) : SuggestionCallbacks {

    /**
     * Holds every subscription made by observeEvents and requestCurrentLocation; clear in dispose
     * drops them but leaves the container usable for new adds.
     */
    private val disposables = CompositeDisposable()

    /**
     * Error sink for requestCurrentLocation: hides loading, then picks the snackbar by error type,
     * where TimeoutException comes from that method's 8 second timeout.
     */
    private fun handleError(throwable: Throwable) {
        val activity = view as GeoAutocompleteActivity
        activity.hideLoading()
        if (throwable is TimeoutException) {
            activity.showSecondaryErrorSnackbar()
        } else {
            activity.showErrorSnackbar()
        }
    }

    private fun removeRecent(suggestion: RecentSuggestion) = locationHistoryRepo.removeRecent(suggestion)

    /**
     * A radius choice closes the screen directly with those params; unlike suggestion taps,
     * nothing is written to history.
     */
    private fun returnLocation(params: LocationRequestParams) = (view as GeoAutocompleteActivity).finishWithResult(params)

    private fun onLocationError(throwable: Throwable) = (view as GeoAutocompleteActivity).showErrorSnackbar()

    /**
     * An empty query follows the history subject, so a new list is built each time history emits;
     * a non-empty query makes one request for up to 20 matches, and a Left result becomes a single
     * NoNetworkSuggestion item instead of an error, so the query stream stays alive.
     */
    private fun searchSuggestions(query: String): Observable<List<Suggestion>> {
        return if (query.isEmpty()) {
            locationHistoryRepo.getHistorySubject().map { buildSuggestionList(it) }
        } else {
            // rxSingle bridges the suspend call to a Single; because switchMap disposes the
            // previous inner source, an older search still running is cancelled when a newer query
            // arrives.
            rxSingle<List<Suggestion>>(contextProvider.ioDispatcher) {
                when (val result = geoGosRepository.searchZipCodeByQuery(query, 20)) {
                    is Either.Right -> expandGeos(result.value).map { LocationSuggestion(it, query) }
                    is Either.Left -> listOf(NoNetworkSuggestion.instance)
                }
            }
                .doOnSubscribe { showLoadingProgress() }
                .doOnSuccess { hideLoadingProgress() }
                .toObservable()
        }
    }

    private fun onSuggestionClicked(suggestion: Suggestion) {
        // Placeholder rows (no results, tutorial, no network) fall through to Unit, so tapping
        // them does nothing.
        when (suggestion) {
            is CurrentSuggestion -> {
                val activity = view as GeoAutocompleteActivity
                // With permission granted the load goes through the activity's presenter;
                // otherwise fine location is requested with request code 0, and the result is
                // delivered to the activity.
                if (activity.permissionManager.isLocationGranted()) {
                    (activity.presenter as GeoAutocompletePresenter).loadCurrentLocation()
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                        0
                    )
                }
            }
            is LocationSuggestion -> {
                // A LocationSuggestion whose geo is null is ignored: nothing is recorded and the
                // screen stays open.
                suggestion.geo?.let {
                    locationHistoryRepo.addRecent(RecentSuggestion(it))
                    (view as GeoAutocompleteActivity).finishWithResult(it)
                }
            }
            is RecentSuggestion -> {
                locationHistoryRepo.addRecent(suggestion)
                (view as GeoAutocompleteActivity).finishWithResult(suggestion.geo)
            }
            is ItalySuggestion -> (view as GeoAutocompleteActivity).finishWithResult(suggestion.geo)
            is NoResultsSuggestion -> Unit
            is TutorialSuggestion -> Unit
            is NoNetworkSuggestion -> Unit
        }
    }

    /**
     * An empty list can only come from a non-empty query with zero matches, because
     * buildSuggestionList always adds ItalySuggestion and a network failure yields one item.
     */
    private fun onSuggestionsLoaded(suggestionList: List<Suggestion>) {
        if (suggestionList.isNotEmpty()) {
            (view as GeoAutocompleteActivity).setSuggestions(suggestionList)
        } else {
            (view as GeoAutocompleteActivity).setSuggestions(listOf(NoResultsSuggestion.instance))
        }
    }

    /**
     * Success sink for requestCurrentLocation, already on uiScheduler: one radius option per
     * params entry.
     */
    private fun onSuggestionsShown(list: List<LocationRequestParams>) {
        val activity = view as GeoAutocompleteActivity
        activity.hideLoading()
        activity.setRadii(list)
    }

    /**
     * Called from doOnSubscribe and doOnSuccess in searchSuggestions, which run before
     * observeOn(uiScheduler), hence the hop to the UI thread.
     */
    private fun showLoadingProgress() {
        val activity = view as GeoAutocompleteActivity
        activity.runOnUiThread { activity.setProgressVisible(true) }
    }

    private fun hideLoadingProgress() {
        val activity = view as GeoAutocompleteActivity
        activity.runOnUiThread { activity.setProgressVisible(false) }
    }

    /**
     * Italy is inserted at 0 first, then Current at 0 lands ahead of it: history [A, B] with
     * showCurrentLocation gives [Current, Italy, A, B]; empty history gives [Current, Italy,
     * Tutorial].
     */
    private fun buildSuggestionList(suggestionList: List<Suggestion>): List<Suggestion> =
        ArrayList<Suggestion>().apply {
            if (suggestionList.isEmpty()) {
                if (showCurrentLocation) {
                    add(CurrentSuggestion(false))
                }
                add(ItalySuggestion())
                add(TutorialSuggestion.instance)
            } else {
                addAll(suggestionList)
                add(0, ItalySuggestion())
                if (showCurrentLocation) {
                    add(0, CurrentSuggestion(false))
                }
            }
        }

    /**
     * Order is kept, and a geo with neither town nor zone but with a region is followed by an
     * extra region entry: [R, T] becomes [R, R', T]; null values gives an empty list.
     */
    private fun expandGeos(suggestions: GeoSuggestions): List<Geo> =
        ArrayList<Geo>().apply {
            suggestions.values?.forEach { geo ->
                add(geo)
                if (geo.town == null && geo.zone == null) {
                    geo.region?.let { region ->
                        add(
                            Geo.Builder().apply {
                                setOriginalRegion(neighborsRegionFactory.mapRegion(region))
                                setRegion(region)
                            }.build()
                        )
                    }
                }
            }
        }

    /**
     * Gets the current location and shows one radius choice per distance around it.
     */
    fun requestCurrentLocation() {
        (view as GeoAutocompleteActivity).showLoading()
        // The fixed radii list is zipped with the location into one request per radius. The 8
        // second timeout raises TimeoutException, which handleError shows with the secondary
        // snackbar.
        locationService.getCurrentLocation()
            .zipWith(
                Single.just(listOf(1000, 3000, 5000, 10000, 20000, 50000, 100000, 150000)),
                LocationRequestBuilder<LocationService.Coordinates, List<Int>, List<LocationRequestParams>>()
            )
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .timeout(8L, TimeUnit.SECONDS, uiScheduler)
            .subscribeBy(onError = ::handleError, onSuccess = ::onSuggestionsShown)
            .addTo(disposables)
    }

    fun loadCurrentLocation() {
        (view as GeoAutocompleteActivity).loadCurrentLocation()
    }

    /**
     * Query text is compared as a string to skip repeats, throttleLast keeps the last value of
     * each 200 ms window and debounce waits for 500 ms of quiet, so typing "Rom" then "Roma" in
     * quick succession searches only "Roma".
     */
    fun observeEvents() {
        val activity = view as GeoAutocompleteActivity
        disposables.add(
            activity.queryUpdates()
                .subscribeOn(backgroundScheduler)
                .map { input -> input.toString() }
                .distinctUntilChanged()
                .filter { true }
                .throttleLast(100L * 2, TimeUnit.MILLISECONDS)
                .debounce(100L * 5, TimeUnit.MILLISECONDS)
                .switchMap(::searchSuggestions)
                .observeOn(uiScheduler)
                .subscribe(::onSuggestionsLoaded, ::onLocationError)
        )
        // Taps are handled on uiScheduler, since they may close the screen or request a
        // permission.
        disposables.add(
            activity.getSuggestionSelections()
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribe(::onSuggestionClicked)
        )
        disposables.add(
            activity.getRecentSuggestionSelections()
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribe(::removeRecent)
        )
        disposables.add(
            activity.getRadiusSelections()
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribe(::returnLocation)
        )
    }

    /**
     * clear rather than dispose, so observeEvents can register again afterwards; calling
     * observeEvents twice without this handles every event twice.
     */
    fun dispose() {
        disposables.clear()
    }
}
