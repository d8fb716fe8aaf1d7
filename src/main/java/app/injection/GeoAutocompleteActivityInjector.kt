/*
 * Builds GeoAutocompleteActivity's presenter and fills the activity's fields from the app
 * component. The presenter is built from the activity passed at construction, not from the
 * injected instance. It gets that activity's intent flag "show_current_location" (false when
 * absent), a location history kept in the component's preferences, the geo router, the
 * neighbouring regions factory and two schedulers. The fields set afterwards go on the instance
 * passed to inject, and they reuse the two scheduler providers that also feed the presenter's last
 * arguments.
 */
package app.injection

import dagger.android.AndroidInjector
import app.items.LocationFormatter
import app.vertical2.GeoAutocompleteConfig
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity
import it.subito.geoautocomplete.impl.GeoAutocompletePresenter
import it.subito.geoautocomplete.impl.LocationService
import kotlinx.serialization.json.Json
import location.history.LocationHistoryManager
import location.history.LocationHistoryStorage

/**
 * Injector for GeoAutocompleteActivity (the minifier had merged it into ActivityInjector as its
 * type 0, beside PromoteThankYouPageActivity).
 */
internal class GeoAutocompleteActivityInjector(
    private val appComponent: AppComponentImpl,
    private val activity: GeoAutocompleteActivity,
) : AndroidInjector<Any> {

    /**
     * Inject an instance of this injector's target.
     */
    override fun inject(targetInstance: Any) {
        // A target that is not a GeoAutocompleteActivity fails this cast with a
        // ClassCastException.
        val instance = targetInstance as GeoAutocompleteActivity
        val geoActivity = activity
        // The history storage's Json ignores unknown keys, so a stored entry with extra fields
        // still decodes.
        instance.presenter = GeoAutocompletePresenter(
            geoActivity,
            AppComponentImpl.locationServiceProvider(appComponent).get() as LocationService,
            GeoAutocompleteConfig(),
            geoActivity.intent.getBooleanExtra(
                "show_current_location",
                false
            ),
            LocationHistoryManager(
                LocationHistoryStorage(
                    AppComponentImpl.preferences(appComponent),
                    Json { ignoreUnknownKeys = true }
                )
            ),
            AppComponentImpl.geoRouterProvider(appComponent),
            AppComponentImpl.neighborsRegionFactoryProvider(appComponent),
            AppComponent.getRecommenderTimeProvider(appComponent).get(),
            AppComponent.rewardProvider(appComponent).get(),
            AppComponent.getThreadApi(appComponent)
        )
        // This calls the provider again rather than reusing the service handed to the presenter.
        instance.locationService = AppComponentImpl.locationServiceProvider(appComponent).get() as LocationService
        instance.permissionManager = AppComponentImpl.permissionManagerProvider(appComponent)
        instance.searchFormatter = AppComponentImpl.locationFormatterProvider(appComponent).get() as LocationFormatter
        // These two schedulers come from the same providers as the presenter's eighth and ninth
        // arguments.
        instance.backgroundScheduler = AppComponent.getRecommenderTimeProvider(appComponent).get()
        instance.uiScheduler = AppComponent.rewardProvider(appComponent).get()
        instance.snackbarProxy = SnackbarFactory()
    }
}
