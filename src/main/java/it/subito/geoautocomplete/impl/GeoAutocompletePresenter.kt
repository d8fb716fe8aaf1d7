package it.subito.geoautocomplete.impl

import androidx.core.app.ActivityCompat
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
     * Every view call below casts view to GeoAutocompleteActivity, so any other
     * SuggestionEventListener throws ClassCastException.
     */
    private val disposables = CompositeDisposable()

    private fun handleError(throwable: Throwable) {
        val activity = view as GeoAutocompleteActivity
        activity.hideLoading()
        if (throwable is TimeoutException) {
            activity.showSecondaryErrorSnackbar()
        } else {
            activity.showErrorSnackbar()
        }
    }

    private fun removeRecent(suggestion: Suggestion.RecentSuggestion) = locationHistoryRepo.removeRecent(suggestion)

    private fun returnLocation(params: LocationRequestParams) = (view as GeoAutocompleteActivity).returnResult(params)

    private fun onLocationError(throwable: Throwable) = (view as GeoAutocompleteActivity).showErrorSnackbar()

    private fun searchSuggestions(query: String): Observable<List<Suggestion>> {
        // An empty query follows the history subject, so the list refreshes on every history
        // change until switchMap moves to a new query.
        return if (query.isEmpty()) {
            locationHistoryRepo.historySubject.map { buildSuggestionList(it) }
        } else {
            // The suspend lookup runs on the io dispatcher. Loading is shown on subscribe and
            // hidden on success.
            rxSingle<List<Suggestion>>(contextProvider.ioDispatcher) {
                expandGeos(geoGosRepository.getSuggestions(query)).map { Suggestion.LocationSuggestion(it, query) }
            }
                .doOnSubscribe { showLoadingProgress() }
                .doOnSuccess { hideLoadingProgress() }
                .toObservable()
        }
    }

    private fun onSuggestionClicked(suggestion: Suggestion) {
        when (suggestion) {
            is Suggestion.CurrentSuggestion -> {
                val activity = view as GeoAutocompleteActivity
                // Without permission, only fine location is requested here, and no location is
                // loaded.
                if (activity.permissionManager.hasLocationPermission()) {
                    (activity.presenter as GeoAutocompletePresenter).loadCurrentLocation()
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                        0
                    )
                }
            }
            is Suggestion.LocationSuggestion -> {
                // Location suggestions without a geo are ignored.
                suggestion.geo?.let {
                    locationHistoryRepo.addRecent(Suggestion.RecentSuggestion(it))
                    (view as GeoAutocompleteActivity).returnResult(it)
                }
            }
            is Suggestion.RecentSuggestion -> {
                locationHistoryRepo.addRecent(suggestion)
                (view as GeoAutocompleteActivity).returnResult(suggestion.geo)
            }
            is Suggestion.ItalySuggestion -> (view as GeoAutocompleteActivity).returnResult(suggestion.geo)
            is Suggestion.NoResultsSuggestion -> Unit
            is Suggestion.TutorialSuggestion -> Unit
            is Suggestion.NoNetworkSuggestion -> Unit
        }
    }

    private fun onSuggestionsLoaded(suggestionList: List<Suggestion>) {
        // An empty result list is shown as a single NoResultsSuggestion row.
        if (suggestionList.isNotEmpty()) {
            (view as GeoAutocompleteActivity).setSuggestions(suggestionList)
        } else {
            (view as GeoAutocompleteActivity).setSuggestions(listOf(Suggestion.NoResultsSuggestion))
        }
    }

    private fun onSuggestionsShown(list: List<Suggestion>) {
        val activity = view as GeoAutocompleteActivity
        activity.hideLoading()
        activity.setRadii(list)
    }

    private fun showLoadingProgress() {
        val activity = view as GeoAutocompleteActivity
        // This may be called off the main thread, so the view change is posted to the UI thread.
        activity.runOnUiThread { activity.setProgressVisible(true) }
    }

    private fun hideLoadingProgress() {
        val activity = view as GeoAutocompleteActivity
        activity.runOnUiThread { activity.setProgressVisible(false) }
    }

    /**
     * Empty history gives [Current?, Italy, Tutorial]. Otherwise Italy is inserted at 0 and then
     * Current at 0, so the order is Current?, Italy, then the history entries.
     */
    private fun buildSuggestionList(suggestionList: List<Suggestion>): List<Suggestion> =
        ArrayList<Suggestion>().apply {
            if (suggestionList.isEmpty()) {
                if (showCurrentLocation) {
                    add(Suggestion.CurrentSuggestion(false))
                }
                add(Suggestion.ItalySuggestion())
                add(Suggestion.TutorialSuggestion)
            } else {
                addAll(suggestionList)
                add(0, Suggestion.ItalySuggestion())
                if (showCurrentLocation) {
                    add(0, Suggestion.CurrentSuggestion(false))
                }
            }
        }

    /**
     * For each geo with neither town nor zone but with a region, a region-only entry follows it
     * directly, with its original region taken from the neighbors factory. Null values give an
     * empty list.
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
     * Gets the current location and returns it together with the available radii.
     */
    fun requestCurrentLocation() {
        (view as GeoAutocompleteActivity).showLoading()
        // The fixed radii list is zipped with the location so the result carries both. The 8
        // second timeout raises TimeoutException, which handleError shows with the secondary
        // snackbar.
        locationService.getCurrentLocation()
            .zipWith(
                Single.just(listOf(1000, 3000, 5000, 10000, 20000, 50000, 100000, 150000))
            ) { location, radii -> LocationRequestParams(location, radii) }
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .timeout(8L, TimeUnit.SECONDS)
            .subscribeBy(onError = ::handleError, onSuccess = ::returnLocation)
            .addTo(disposables)
    }

    fun loadCurrentLocation() {
        (view as GeoAutocompleteActivity).loadCurrentLocation()
    }

    /**
     * Input is sampled every 200 ms and then debounced by 500 ms, so a search starts only after
     * typing pauses. switchMap drops the previous search, so stale results never replace newer
     * ones. Any error ends this stream.
     */
    fun observeEvents() {
        val activity = view as GeoAutocompleteActivity
        disposables.add(
            activity.querySubject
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
        disposables.add(
            activity.suggestionSelections
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribe(::onSuggestionClicked)
        )
        disposables.add(
            activity.recentSuggestionSelections
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribe(::onSuggestionsShown)
        )
        disposables.add(
            activity.radiusSelections
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribe(::removeRecent)
        )
    }

    fun dispose() {
        // clear() disposes the current subscriptions but keeps the container usable, so
        // observeEvents can subscribe again.
        disposables.clear()
    }
}
