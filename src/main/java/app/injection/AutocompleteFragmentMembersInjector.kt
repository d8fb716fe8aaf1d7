package app.injection

import androidx.lifecycle.ViewModel
import app.adsdk.SwitchingFactory
import app.config.ServiceConfigFactory
import app.coroutines.DispatcherHolder
import app.coroutines.ScopeHolder
import app.preconditions.Preconditions2
import app.behaviour.FeatureProvider
import app.lifecycle.factory.MapViewModelFactory
import app.marker.LocationServiceProvider
import app.permission.LocationPermissionRequester
import app.permissions.PermissionChecker
import transactions.toggles.SellerRepository
import app.config2.ServiceHolder
import app.snackbar.SnackbarProxyFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.toggles.verticals.VerticalsToggleFactory
import app.verticals.VerticalsListFactory
import app.verticals.VerticalsWidgetModelFactory
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.autocomplete.impl.fragment.AutocompleteFragment
import it.subito.autocomplete.impl.fragment.AutocompleteModelImpl
import it.subito.autocomplete.impl.fragment.AutocompleteModelProvider
import it.subito.autocomplete.impl.fragment.AutocompleteView
import it.subito.autocomplete.impl.launcher.SettingsResultLauncherImpl
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.widgets.carousel.CarouselModelFactory
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import javax.inject.Provider

/**
 * Injects AutocompleteFragment through the same home widget factories as
 * InformativeActivityMembersInjector, with AutocompleteModelImpl in place of InformativeModelImpl.
 * The factories are built once in init; every inject call reuses them.
 */
internal class AutocompleteFragmentMembersInjector(
    private val component: AppComponent,
    private val fragment: AutocompleteFragment
) : AndroidInjector<AutocompleteFragment> {
    private val homeModel: HomeModelFactory

    private val sellerWidgetModel: SellerWidgetModelProvider

    private val lastSearchModel: LastSearchModelFactory

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

    private val lastSavedSearchModel: LastSavedSearchModelFactory

    private val verticalsWidgetModel: VerticalsWidgetModelFactory

    private val carouselModel: CarouselModelFactory

    private val promoteCarouselModel: PromoteCarouselModelFactory

    private val autocompleteModel: AutocompleteModelProvider

    // Resolves the fragment's model from the factories of all home widgets, then injects its other dependencies.
    override fun inject(instance: AutocompleteFragment) {
        // Nine entries match the size hint of 9. A repeated class key makes build() throw
        // IllegalArgumentException, so a model class can be registered only once.
        val provider = MviViewModelProvider(
                MapViewModelFactory(
                        ImmutableMap.builderWithExpectedSize<Class<*>, Provider<ViewModel>>(9)
                                .put(HomeModelImpl::class.java, homeModel)
                                .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                                .put(LastSearchModelImpl::class.java, lastSearchModel)
                                .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                                .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                                .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                                .put(CarouselModelImpl::class.java, carouselModel)
                                .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                                .put(AutocompleteModelImpl::class.java, autocompleteModel).build()
                )
        )
        // The owner passed is the constructor's fragment, not instance. The cast throws
        // ClassCastException if AutocompleteModelImpl stops implementing AutocompleteView.
        val model = provider.get(fragment, AutocompleteModelImpl::class) as AutocompleteView
        Preconditions2.checkNotNull(model)
        instance.model = model
        // The remaining fields are set after the model. The launchers and the snackbar proxy are
        // new objects on every inject call.
        instance.coroutineContextProvider = AppComponent.coroutineContextProvider(component)
        instance.nightModeProvider = AppComponent.nightModeProvider(component)
        // The permission checker is resolved eagerly here with get(), while SwitchingFactory in
        // init receives the same provider unresolved. The cast throws ClassCastException if the
        // provider yields anything other than a PermissionChecker.
        instance.permissionLauncher = LocationPermissionRequester(AppComponent.permissionCheckerProvider(component).get() as PermissionChecker)
        instance.settingsLauncher = SettingsResultLauncherImpl(AppComponent.settingsIntentProvider(component))
        // The snackbar proxy is wrapped by SnackbarProxyFactory.create rather than assigned
        // directly from the component.
        instance.snackbarProxy = SnackbarProxyFactory.create(AppComponent.snackbarProxyProvider(component))
    }

    /**
     * None of the factory vals has an initializer, so each must be assigned exactly once here
     * before inject can run.
     */
    init {
        // Same arguments as homeModel in InformativeActivityMembersInjector; a dependency change
        // must be made in both.
        homeModel = HomeModelFactory(AppComponent.homeDependencyFactory(component), AppComponent.trackerFactory(component), AppComponent.searchPreferencesFactory(component),
                AppComponent.categoriesFactory(component), AppComponent.searchRepositoryProvider(component), AppComponent.calvoViaUseCaseFactory(component), AppComponent.locationResolverFactory(component),
                AppComponent.localSearchResolverFactory(component), AppComponent.accountStateFactory(component), AppComponent.remoteConfigProvider(component), AppComponent.routerProvider(component),
                SavedSearchesToggleFactory(DispatcherHolder.getInstance(), AppComponent.featureTogglesProvider(component), 5),
                AppComponent.coroutineDispatchersFactory(component))
        // The SellerRepository is created per injector instead of being taken from the component.
        sellerWidgetModel =
                SellerWidgetModelProvider(AppComponent.userAccountFactory(component), AppComponent.trackerFactory(component),
                        SellerRepository(AppComponent.sellerServiceProvider(component), ScopeHolder.getInstance()), AppComponent.sellerResourcesFactory(component))
        lastSearchModel = LastSearchModelFactory(AppComponent.adsRepositoryFactory(component), AppComponent.trackerFactory(component),
                AppComponent.sessionFactory(component), AppComponent.searchPreferencesFactory(component), AppComponent.savedSearchesProvider(component),
                AppComponent.searchFormatterFactory(component), AppComponent.routerProvider(component), AppComponent.searchRepositoryProvider(component),
                AppComponent.coroutineDispatchersFactory(component))
        fenleliaRecommenderModel =
                FenleliaRecommenderModelProvider(AppComponent.adsRepositoryFactory(component), AppComponent.trackerFactory(component),
                        AppComponent.recommenderServiceFactory(component), AppComponent.recommenderConfigProvider(component), AppComponent.adMapperFactory(component),
                        AppComponent.favoritesProvider(component), AppComponent.ioDispatcherFactory(component), AppComponent.experimentsFactory(component),
                        AppComponent.coroutineDispatchersFactory(component))
        lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.adsRepositoryFactory(component), AppComponent.trackerFactory(component),
                AppComponent.sessionFactory(component), AppComponent.savedSearchesProvider(component), AppComponent.lastSavedSearchProvider(component),
                AppComponent.searchFormatterFactory(component), AppComponent.routerProvider(component))
        verticalsWidgetModel =
                VerticalsWidgetModelFactory(VerticalsListFactory.getInstance(),
                        AppComponent.searchPreferencesFactory(component), AppComponent.searchRepositoryProvider(component),
                        VerticalsToggleFactory(ScopeHolder.getInstance(), AppComponent.featureTogglesProvider(component), 1),
                        AppComponent.coroutineDispatchersFactory(component))
        carouselModel =
                CarouselModelFactory(AppComponent.carouselServiceFactory(component), AppComponent.userAccountFactory(component), AppComponent.trackerFactory(component),
                        AppComponent.imageLoaderFactory(component), AppComponent.resourcesProvider(component), AppComponent.routerProvider(component),
                        AppComponent.coroutineDispatchersFactory(component))
        promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.promoteRepositoryFactory(component),
                AppComponent.billingFactory(component), AppComponent.promoteServiceFactory(component), AppComponent.resourcesProvider(component),
                AppComponent.coroutineDispatchersFactory(component))
        // autocompleteApiProvider feeds two places, SwitchingFactory and the FeatureProvider
        // inside ServiceHolder, so a change to that provider reaches both.
        autocompleteModel =
                AutocompleteModelProvider(AppComponent.trackerFactory(component), SwitchingFactory(2,
                        AppComponent.autocompleteApiProvider(component), AppComponent.permissionCheckerProvider(component)),
                        ServiceHolder(LocationServiceProvider(
                                FeatureProvider(AppComponent.autocompleteApiProvider(component), 1), 2),
                                ServiceConfigFactory.getInstance(), 1), AppComponent.resourcesProvider(component))
    }
}
