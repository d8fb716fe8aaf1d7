/*
 * Runs a location-search screen whose list shows either place suggestions or radius choices, and
 * returns the picked `Geo` or `LocationRequestParams` to the caller. Typed queries and adapter
 * selections are exposed as Rx streams the presenter consumes, and the presenter drives the view
 * back through public methods such as `setSuggestions`, `setRadii` and `finishWithResult`.
 * Subscriptions made in `onResume` and `loadCurrentLocation` share `disposables`, which `onPause`
 * clears. Both adapters' contents and which one is on screen survive recreation through the
 * saved-instance bundle. Location permission results and the settings-screen result either trigger
 * a current-location request or offer a rationale dialog.
 */
package it.subito.geoautocomplete.impl

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.items.LocationFormatter
import app.ui.binding.SearchListBinding
import app.ui3.makeInvisible
import app.ui3.setVisibleOrGone
import app.ui3.show
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import logging2.AndroidInjection
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.networking.models.geo.Geo
import it.subito.networking.models.search.LocationRequestParams
import it.subito.permissions.impl.DefaultPermissionManager
import javax.inject.Inject

class GeoAutocompleteActivity : AppCompatActivity(), SuggestionEventListener, LocationPermissionRationaleDialog.RationaleListener {

    @Inject
    lateinit var presenter: GeoAutocompletePresenter

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var permissionManager: DefaultPermissionManager

    @Inject
    lateinit var searchFormatter: LocationFormatter

    @Inject
    lateinit var backgroundScheduler: Scheduler

    @Inject
    lateinit var uiScheduler: Scheduler

    @Inject
    lateinit var snackbarProxy: SnackbarProxy

    private lateinit var radiusAdapter: RadiusAdapter
    private val suggestionsAdapter = SuggestionAdapter()
    private val querySubject = BehaviorSubject.create<String>()
    private val disposables = CompositeDisposable()
    /**
     * Created on first access and not synchronized, so it must only be touched from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SearchListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before `super.onCreate` so the injected fields are set before any
        // restored fragment or presenter call can reach them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.recyclerView.setHasFixedSize(true)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.cactus_ic_back)
        binding.toolbar.setNavigationOnClickListener { finish() }

        radiusAdapter = RadiusAdapter(searchFormatter)

        // On recreation the lists come from the bundle written by `onSaveInstanceState`, so no new
        // query is pushed here.
        if (savedInstanceState != null) {
            val savedRadiusAdapterVisibility = savedInstanceState.getBoolean(KEY_RADIUS_ADAPTER_VISIBLE, false)
            // API 33 adds a type-checked `getParcelableArrayList`; older versions fall back to the
            // deprecated untyped one.
            val radii: ArrayList<LocationRequestParams>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelableArrayList(KEY_RADII, LocationRequestParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelableArrayList<LocationRequestParams>(KEY_RADII)
            }
            val suggestions: ArrayList<Suggestion>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelableArrayList(KEY_SUGGESTIONS, Suggestion::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelableArrayList<Suggestion>(KEY_SUGGESTIONS)
            }

            if (radii != null) {
                radiusAdapter.clear()
                radiusAdapter.addAll(radii)
            }

            if (suggestions != null) {
                suggestionsAdapter.submitItems(suggestions)
                // Restored suggestions start with the flag that `showLoading` turns on set to off.
                suggestionsAdapter.setCurrentLocationEnabled(false)
            }

            // The saved flag is true only if the radius adapter was attached when state was saved;
            // otherwise suggestions are shown.
            if (savedRadiusAdapterVisibility) {
                showRadii()
            } else {
                showSuggestions()
            }
        } else {
            intent.getBooleanExtra(ACTION_SHOW_CURRENT_LOCATION, false)
            // The empty query seeds the `BehaviorSubject`, which replays it to anyone subscribing
            // later, so the presenter gets an initial query on a fresh start.
            querySubject.onNext("")
        }

        // Called last, once the adapters and the seeded query exist.
        presenter.observeEvents()
    }

    override fun onResume() {
        super.onResume()
        // `queryTextChanges` emits the current text on subscribe; skipping it keeps each resume
        // from re-sending the same query. The subscription lives until `onPause` clears
        // `disposables`.
        binding.searchView.queryTextChanges()
            .skipInitialValue()
            .map { it.toString() }
            .subscribeBy(onError = ::setError, onNext = ::setQuery)
            .addTo(disposables)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(KEY_RADII, ArrayList(radiusAdapter.items))
        outState.putParcelableArrayList(KEY_SUGGESTIONS, ArrayList(suggestionsAdapter.getItems()))
        // Compares adapter identity; `onCreate` reads this back to choose `showRadii` or
        // `showSuggestions`.
        outState.putBoolean(KEY_RADIUS_ADAPTER_VISIBLE, binding.recyclerView.adapter == radiusAdapter)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 with `RESULT_OK` asks for the location again; every other result is
        // ignored.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            presenter.requestCurrentLocation()
        }
    }

    override fun onPause() {
        disposables.clear()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            val permissionGranted =
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (permissionGranted) {
                presenter.loadCurrentLocation()
            } else {
                val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                // The dialog appears only when the platform reports no rationale should be shown;
                // when it says one should, nothing happens here.
                if (!showRationale) {
                    LocationPermissionRationaleDialog().show(supportFragmentManager, "rationale")
                }
            }
        }
    }

    override fun onRationaleConfirmed() {
        // Opens the system details screen for this app's own package.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back from the radius list returns to suggestions instead of leaving the screen.
        if (binding.recyclerView.adapter == radiusAdapter) {
            showSuggestions()
        } else {
            super.onBackPressed()
        }
    }

    fun providePresenter(): GeoAutocompletePresenter = presenter

    fun setProgressVisible(isLoading: Boolean) {
        binding.progressBar.setVisibleOrGone(isLoading, false)
    }

    fun setQuery(query: String) {
        querySubject.onNext(query)
    }

    fun setError(throwable: Throwable) {
        // `onError` terminates the subject, so later `setQuery` calls reach no subscriber.
        querySubject.onError(throwable)
    }

    fun showSuggestions() {
        // The adapter is swapped only if another one is attached, avoiding a needless reset of the
        // list.
        if (binding.recyclerView.adapter != suggestionsAdapter) {
            binding.recyclerView.adapter = suggestionsAdapter
        }
        // Suggestions hide `emptyText` and reveal `searchView`; `showRadii` does the opposite.
        binding.emptyText.makeInvisible(false)
        binding.searchView.show(false)
    }

    fun showRadii() {
        if (binding.recyclerView.adapter != radiusAdapter) {
            binding.recyclerView.adapter = radiusAdapter
        }
        binding.emptyText.show(false)
        binding.searchView.makeInvisible(false)
    }

    fun showLoading() {
        suggestionsAdapter.setCurrentLocationEnabled(true)
    }

    fun hideLoading() {
        suggestionsAdapter.setCurrentLocationEnabled(false)
    }

    fun showErrorSnackbar() {
        snackbarProxy.makeSnackbar(binding.recyclerView, R.string.geoAutocomplete_errorGettingLocation, 0).show()
    }

    fun showSecondaryErrorSnackbar() {
        snackbarProxy.makeSnackbar(binding.recyclerView, R.string.androidu_location_error_desc, 0).show()
    }

    fun setRadii(radii: List<LocationRequestParams>) {
        // Replaces the previous radii completely before switching the list to them.
        radiusAdapter.clear()
        radiusAdapter.addAll(radii)
        showRadii()
    }

    fun setSuggestions(items: List<Suggestion>) {
        suggestionsAdapter.submitItems(items)
        showSuggestions()
    }

    fun queryUpdates(): BehaviorSubject<String> = querySubject

    fun getRadiusSelections(): PublishSubject<LocationRequestParams> = radiusAdapter.selectionSubject

    fun getSuggestionSelections(): Observable<Suggestion> = suggestionsAdapter.observeSuggestions()

    fun getRecentSuggestionSelections(): Observable<RecentSuggestion> =
        suggestionsAdapter.observeRecentSuggestions()

    fun loadCurrentLocation() {
        // `ignoreElement` keeps only completion or failure of the settings check. `doFinally`
        // hides loading in both cases, errors are swallowed, and only completion asks the
        // presenter for the location; the check runs on `backgroundScheduler` and results arrive
        // on `uiScheduler`.
        Single.create<Any> { emitter -> LocationService.checkSettings(locationService, emitter) }
            .ignoreElement()
            .doFinally { hideLoading() }
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = { }, onComplete = { presenter.requestCurrentLocation() })
            .addTo(disposables)
    }

    fun finishWithResult(parametersMapper: Parcelable) {
        // A `Geo` and a `LocationRequestParams` go under different extras; any other type finishes
        // without `setResult`, so the caller sees the activity's default canceled result.
        if (parametersMapper is Geo) {
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_GEO, parametersMapper))
        } else if (parametersMapper is LocationRequestParams) {
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_LOCATION_PARAMS, parametersMapper))
        }
        finish()
    }

    companion object {

        private const val KEY_RADII = "radii"
        private const val KEY_SUGGESTIONS = "suggestions"
        private const val KEY_RADIUS_ADAPTER_VISIBLE = "radius_adapter_visible"

        /**
         * Public extra keys a caller uses to read the returned value.
         */
        const val RESULT_GEO = "geo_result"
        const val RESULT_LOCATION_PARAMS = "location_result"
        const val ACTION_SHOW_CURRENT_LOCATION = "show_current_location"
        const val DEFAULT_RESULT = Activity.RESULT_CANCELED
    }
}
