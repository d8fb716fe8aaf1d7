/*
 * Builds nine model factories once, at construction, from getters on the app component; one of
 * them is for the autocomplete model. Each call to inject puts the nine factories into a map keyed
 * by model class, wraps it in MapViewModelFactory and MviViewModelProvider, and asks that provider
 * for AutocompleteModelImpl, the key paired with autocompleteModel. The resulting model and five
 * more values, read from the component on every call, are then assigned to the fragment. Every
 * inject call on the same injector shares the factories, while the map and provider are rebuilt
 * each time.
 */
package app.injection

import androidx.lifecycle.ViewModel
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.location.LocationPermissionChecker
import app.preconditions.Preconditions2
import app.lifecycle.factory.MapViewModelFactory
import app.permission.LocationPermissionRequester
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import transactions.toggles.SellerRepository
import app.toggles.savedsearches.SavedSearchesToggleFactory
import toggles.addetail.ConfigProvider
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import it.subito.autocomplete.impl.data.PlacesApiImpl
import it.subito.autocomplete.impl.data.PlacesRepositoryImpl
import it.subito.night.impl.NightModeProviderImpl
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
 * The model is created against the fragment given here, not against the instance passed to inject,
 * while all the fields set in inject go on instance.
 */
internal class AutocompleteFragmentMembersInjector(
    private val component: AppComponent,
    private val fragment: AutocompleteFragment
) : AndroidInjector<AutocompleteFragment> {
    /**
     * This field and the eight factory fields below it are vals assigned exactly once in init and
     * then reused by every inject call; Kotlin requires each of them to be set before construction
     * ends.
     */
    private val homeModel: HomeModelFactory

    private val sellerWidgetModel: SellerWidgetModelProvider

    private val lastSearchModel: LastSearchModelFactory

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

    private val lastSavedSearchModel: LastSavedSearchModelFactory

    private val verticalsWidgetModel: ModelFactory

    private val carouselModel: CarouselModelFactory

    private val promoteCarouselModel: PromoteCarouselModelFactory

    /**
     * This is the only factory whose class key inject asks for directly; the other eight are
     * passed along in the same map.
     */
    private val autocompleteModel: AutocompleteModelProvider

    // Resolves the fragment's model from the factories of all home widgets, then injects its other dependencies.
    override fun inject(instance: AutocompleteFragment) {
        // The builder's expected size of 9 matches the nine put calls and is only a sizing hint.
        // build() throws IllegalArgumentException if two puts share a class key, so each model
        // class may appear only once.
        val provider = MviViewModelProvider(
                MapViewModelFactory(
                        ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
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
        // The as-cast throws ClassCastException if the created model does not implement
        // AutocompleteView. It also throws if the result is null, because the target type is
        // non-null.
        val model = provider.create(fragment, AutocompleteModelImpl::class) as AutocompleteView
        Preconditions2.checkNotNull(model)
        instance.model = model
        // This assignment and the next four bypass the model map and read each value straight from
        // the component, calling get() on every inject.
        instance.coroutineContextProvider = AppComponent.getNetworkModule(component).get()
        // The as-cast throws ClassCastException if the object from getAuthRepository is not a
        // NightModeProviderImpl.
        instance.nightModeProvider = AppComponent.getAuthRepository(component).get() as NightModeProviderImpl
        // The permission storage is resolved eagerly here with get(), while the location check in
        // init receives the same provider unresolved.
        instance.permissionLauncher = LocationPermissionRequester(AppComponent.permissionCheckerProvider(component).get())
        // This wraps an object from autocompleteApiProvider, the same component provider the
        // location check in init reads from.
        instance.settingsLauncher = SettingsResultLauncherImpl(AppComponent.autocompleteApiProvider(component).get())
        instance.snackbarProxy = AppComponent.getEventLogger(component).get()
    }

    /**
     * Runs once during construction, before inject can be called, and assigns each of the nine
     * factory fields in declaration order.
     */
    init {
        // The SavedSearchesToggleFactory is built inline from a constant provider, the remote
        // toggle provider and the literal 5. The same getters feed the home factory in
        // InformativeActivityMembersInjector.
        homeModel = HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component), AppComponent.getHashEncoder(component),
                AppComponent.getListingRepository(component), AppComponent.getPushTokenProvider(component), AppComponent.getQuasaRenOneUseCase(component), AppComponent.getBannerConfig(component),
                AppComponent.getLocalDeeplinkResolver(component), AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.appSettingsProvider(component),
                SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(component), 5),
                AppComponent.getTimeProvider(component))
        // SellerRepository is built inline from the remote toggle provider and a ConstantProviderC
        // instance, the same two inputs ConfigProvider gets for the verticals widget below.
        sellerWidgetModel =
                SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component),
                        SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance()), AppComponent.getAuthRepository(component))
        // This factory takes the same nine getters as the last search factory in
        // InformativeActivityMembersInjector, so a change to one should be matched in the other.
        lastSearchModel = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component),
                AppComponent.getAdLimiter(component), AppComponent.getHashEncoder(component), AppComponent.getResultRouter(component),
                AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component), AppComponent.getPushTokenProvider(component),
                AppComponent.getTimeProvider(component))
        fenleliaRecommenderModel =
                FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component),
                        AppComponent.getSearchHistoryStore(component), AppComponent.getLocalResolver(component), AppComponent.getShopsRepository(component),
                        AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component), AppComponent.rewardProvider(component),
                        AppComponent.getTimeProvider(component))
        lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component),
                AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component),
                AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component))
        // The verticals factory is typed as the generic ModelFactory. It is built with the shared
        // VerticalsWidgetFactory instance and an inline ConfigProvider that takes the literal 1.
        verticalsWidgetModel =
                ModelFactory(VerticalsWidgetFactory.getInstance(),
                        AppComponent.getHashEncoder(component), AppComponent.getPushTokenProvider(component),
                        ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1),
                        AppComponent.getTimeProvider(component))
        carouselModel =
                CarouselModelFactory(AppComponent.getServiceFactory(component), AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component),
                        AppComponent.getCarouselSettingsProvider(component), AppComponent.getCarouselAdsRepository(component), AppComponent.appSettingsProvider(component),
                        AppComponent.getTimeProvider(component))
        promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.getMessagingRules(component),
                AppComponent.getThreadRepository(component), AppComponent.getFeedTracker(component), AppComponent.getCarouselAdsRepository(component),
                AppComponent.getTimeProvider(component))
        // autocompleteApiProvider feeds two places, the location check and the places repository. The
        // merged providers (SwitchingFactory, ServiceHolder) run their cases here in place.
        autocompleteModel =
                AutocompleteModelProvider(AppComponent.getNetworkModule(component), Provider {
                        // This lambda runs on each get() of the provider, not in init. Every call
                        // therefore builds a new LocationPermissionChecker and resolves both
                        // component providers at that moment.
                        LocationPermissionChecker(AppComponent.autocompleteApiProvider(component).get(), AppComponent.permissionCheckerProvider(component).get()) },
                        Provider {
                                // Each get() likewise builds a new PlacesRepositoryImpl over the
                                // component's Places client, with a fresh
                                // AutocompleteSessionToken, so repositories never share a session
                                // token.
                                PlacesRepositoryImpl(PlacesApiImpl(AppComponent.placesClient(component)), AutocompleteSessionToken.newInstance()) },
                        AppComponent.getCarouselAdsRepository(component))
    }
}
