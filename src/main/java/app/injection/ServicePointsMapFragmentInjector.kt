/*
 * Builds a class-keyed map of ViewModel providers for home widgets and the service points map,
 * wraps it in MapViewModelFactory and MviViewModelProvider, and creates only the
 * ServicePointsMapModelImpl model from it. The widget factories are fields built once when the
 * injector is constructed, so repeated inject calls reuse them. The map, its factory and the
 * provider are rebuilt on every call. After the model is assigned, inject also sets the
 * list-to-detail navigation toggle.
 */
package app.injection

import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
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
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapModelImpl
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapModelProvider
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapViewModel
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import androidx.lifecycle.ViewModel
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import toggles.addetail.ConfigProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import app.preconditions.Preconditions2
import feature.toggles.NoOpToggleProvider
import transactions.toggles.SellerRepository
import transactions.toggles.ServicePointListToDetailNavigationToggle

class ServicePointsMapFragmentInjector(
    private val appComponent: AppComponent,
    private val target: ServicePointsMapFragment
) : AndroidInjector<Any> {

    /**
     * Declared before homeModelFactory because property initializers run in order and that factory
     * takes it as its twelfth argument.
     */
    private val ticketStatsModel = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(),
        AppComponent.getRemoteToggleProvider(appComponent),
        5
    )

    /**
     * Registered below under HomeModelImpl. It is created even though inject only requests
     * ServicePointsMapModelImpl.
     */
    private val homeModelFactory = HomeModelFactory(
        AppComponent.getHomeDependencyFactory(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getHashEncoder(appComponent),
        AppComponent.getListingRepository(appComponent),
        AppComponent.getPushTokenProvider(appComponent),
        AppComponent.getQuasaRenOneUseCase(appComponent),
        AppComponent.getBannerConfig(appComponent),
        AppComponent.getLocalDeeplinkResolver(appComponent),
        AppComponent.getRemoteConfig(appComponent),
        AppComponent.getSurveyLoader(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        ticketStatsModel,
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Used only by sellerWidgetModelProvider, so it must be declared above it for that initializer
     * to see a value.
     */
    private val sellerRepository = SellerRepository(
        AppComponent.getRemoteToggleProvider(appComponent),
        ConstantProviderC.getInstance()
    )

    /**
     * Depends on sellerRepository above and is registered under SellerWidgetModelImpl.
     */
    private val sellerWidgetModelProvider = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(appComponent),
        AppComponent.getNetworkModule(appComponent),
        sellerRepository,
        AppComponent.getAuthRepository(appComponent)
    )

    /**
     * Uses several of the same appComponent getters as the other factories, such as
     * getNetworkModule and getTimeProvider. Each of those calls is made separately here.
     */
    private val lastSearchModelFactory = LastSearchModelFactory(
        AppComponent.getAppInfo(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getAdLimiter(appComponent),
        AppComponent.getHashEncoder(appComponent),
        AppComponent.getResultRouter(appComponent),
        AppComponent.getLocalResolver(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        AppComponent.getPushTokenProvider(appComponent),
        AppComponent.getTimeProvider(appComponent)
    )

    private val fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(
        AppComponent.getAppInfo(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getSearchHistoryStore(appComponent),
        AppComponent.getLocalResolver(appComponent),
        AppComponent.getShopsRepository(appComponent),
        AppComponent.getBroadcastProvider(appComponent),
        AppComponent.getRecommenderTimeProvider(appComponent),
        AppComponent.rewardProvider(appComponent),
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Takes getSavedSearchesProvider in addition to most of the last-search inputs and is
     * registered under LastSavedSearchModelImpl.
     */
    private val lastSavedSearchModelFactory = LastSavedSearchModelFactory(
        AppComponent.getAppInfo(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getAdLimiter(appComponent),
        AppComponent.getResultRouter(appComponent),
        AppComponent.getSavedSearchesProvider(appComponent),
        AppComponent.getLocalResolver(appComponent),
        AppComponent.appSettingsProvider(appComponent)
    )

    /**
     * Serves only verticalsModelFactory and is declared before it for the same
     * initialization-order reason.
     */
    private val configProvider = ConfigProvider(
        ConstantProviderC.getInstance(),
        AppComponent.getRemoteToggleProvider(appComponent),
        1
    )

    /**
     * Combines the shared VerticalsWidgetFactory instance with configProvider and is registered
     * under VerticalsWidgetModelImpl.
     */
    private val verticalsModelFactory = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(appComponent),
        AppComponent.getPushTokenProvider(appComponent),
        configProvider,
        AppComponent.getTimeProvider(appComponent)
    )

    private val carouselModelFactory = CarouselModelFactory(
        AppComponent.getServiceFactory(appComponent),
        AppComponent.getSavedAdsUseCase(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getCarouselSettingsProvider(appComponent),
        AppComponent.getCarouselAdsRepository(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Registered under PromoteCarouselModelImpl. Like the other widget factories, it lives as long
     * as this injector.
     */
    private val promoteCarouselModelFactory = PromoteCarouselModelFactory(
        AppComponent.getMessagingRules(appComponent),
        AppComponent.getThreadRepository(appComponent),
        AppComponent.getFeedTracker(appComponent),
        AppComponent.getCarouselAdsRepository(appComponent),
        AppComponent.getTimeProvider(appComponent)
    )

    override fun inject(instance: Any) {
        // Any other instance type throws ClassCastException here, before any map is built.
        val targetTyped = instance as ServicePointsMapFragment
        val mapModelFactory = MapViewModelFactory(
            ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9).apply {
                put(HomeModelImpl::class.java, homeModelFactory)
                put(SellerWidgetModelImpl::class.java, sellerWidgetModelProvider)
                put(LastSearchModelImpl::class.java, lastSearchModelFactory)
                put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModelProvider)
                put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelFactory)
                put(VerticalsWidgetModelImpl::class.java, verticalsModelFactory)
                put(CarouselModelImpl::class.java, carouselModelFactory)
                put(PromoteCarouselModelImpl::class.java, promoteCarouselModelFactory)
                // The only entry that serves the request below. Its provider is the shared
                // instance from getInstance rather than a field.
                put(ServicePointsMapModelImpl::class.java, ServicePointsMapModelProvider.getInstance())
            }.build()
        )
        // A new provider over the new factory is created on each inject call.
        val mviViewModelProvider = MviViewModelProvider(mapModelFactory)
        // The model is created against target rather than the instance argument, then checked by
        // Preconditions2 before it is assigned.
        val model = mviViewModelProvider.create(target, ServicePointsMapModelImpl::class) as ServicePointsMapViewModel
        Preconditions2.requireProvided(model)
        // Assigned to the cast instance, although the model was created for target.
        targetTyped.model = model

        // Built fresh on each inject from the boolean remote toggle provider's value obtained at
        // this point, paired with NoOpToggleProvider.
        targetTyped.detailNavigationEnabled = ServicePointListToDetailNavigationToggle(
            AppComponent.booleanRemoteToggleProvider(appComponent).get(),
            NoOpToggleProvider
        )
    }
}
