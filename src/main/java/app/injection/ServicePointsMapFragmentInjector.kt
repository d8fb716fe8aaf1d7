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
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.providers.HomeDefaultsFactory
import app.providers.WidgetDefaultsFactory
import app.stats.TicketStatsModel
import toggles.addetail.ConfigProvider
import app.home.widgets.ModelFactory
import app.verticals.VerticalsRepositoryFactory
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import app.di.ProvisionChecks
import feature.toggles.NoOpToggleProvider
import transactions.toggles.SellerRepository
import transactions.toggles.ServicePointListToDetailNavigationToggle

/**
 * The factories are built once per injector instance, while inject builds a fresh lookup map from
 * them on every call.
 */
class ServicePointsMapFragmentInjector(
    private val appComponent: AppComponent,
    private val target: ServicePointsMapFragment
) : AndroidInjector<Any> {

    private val ticketStatsModel = TicketStatsModel(
        HomeDefaultsFactory.create(),
        AppComponent.remoteToggleProvider(appComponent),
        5
    )

    /**
     * Kotlin runs property initialisers in declaration order, so ticketStatsModel must stay
     * declared above this factory or it would be passed as null.
     */
    private val homeModelFactory = HomeModelFactory(
        AppComponent.homeRepository(appComponent),
        AppComponent.networkModule(appComponent),
        AppComponent.hashEncoder(appComponent),
        AppComponent.listingRepository(appComponent),
        AppComponent.pushTokenProvider(appComponent),
        AppComponent.quasaRenOneUseCase(appComponent),
        AppComponent.bannerConfig(appComponent),
        AppComponent.localDeeplinkResolver(appComponent),
        AppComponent.remoteConfig(appComponent),
        AppComponent.surveyLoader(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        ticketStatsModel,
        AppComponent.timeProvider(appComponent)
    )

    private val sellerRepository = SellerRepository(
        AppComponent.sellerDataSource(appComponent),
        WidgetDefaultsFactory.create()
    )

    /**
     * sellerRepository is declared above for the same reason: this provider reads it during
     * construction.
     */
    private val sellerWidgetModelProvider = SellerWidgetModelProvider(
        AppComponent.savedAdsUseCase(appComponent),
        AppComponent.networkModule(appComponent),
        sellerRepository,
        AppComponent.authRepository(appComponent)
    )

    private val lastSearchModelFactory = LastSearchModelFactory(
        AppComponent.appInfo(appComponent),
        AppComponent.networkModule(appComponent),
        AppComponent.adLimiter(appComponent),
        AppComponent.hashEncoder(appComponent),
        AppComponent.resultRouter(appComponent),
        AppComponent.localResolver(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        AppComponent.pushTokenProvider(appComponent),
        AppComponent.timeProvider(appComponent)
    )

    private val fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(
        AppComponent.appInfo(appComponent),
        AppComponent.networkModule(appComponent),
        AppComponent.recommenderApi(appComponent),
        AppComponent.recommenderConfig(appComponent),
        AppComponent.recommenderRouter(appComponent),
        AppComponent.sessionStatusProvider(appComponent),
        AppComponent.recommenderClock(appComponent),
        AppComponent.recommenderTracker(appComponent),
        AppComponent.timeProvider(appComponent)
    )

    private val lastSavedSearchModelFactory = LastSavedSearchModelFactory(
        AppComponent.appInfo(appComponent),
        AppComponent.networkModule(appComponent),
        AppComponent.adLimiter(appComponent),
        AppComponent.resultRouter(appComponent),
        AppComponent.savedSearchRepository(appComponent),
        AppComponent.localResolver(appComponent),
        AppComponent.appSettingsProvider(appComponent)
    )

    private val configProvider = ConfigProvider(
        WidgetDefaultsFactory.create(),
        AppComponent.remoteToggleProvider(appComponent),
        1
    )

    /**
     * configProvider must stay declared before this factory, which takes it as a constructor
     * argument.
     */
    private val verticalsModelFactory = ModelFactory(
        VerticalsRepositoryFactory.create(),
        AppComponent.hashEncoder(appComponent),
        AppComponent.pushTokenProvider(appComponent),
        configProvider,
        AppComponent.timeProvider(appComponent)
    )

    private val carouselModelFactory = CarouselModelFactory(
        AppComponent.carouselRepository(appComponent),
        AppComponent.savedAdsUseCase(appComponent),
        AppComponent.networkModule(appComponent),
        AppComponent.carouselConfig(appComponent),
        AppComponent.userProfileRepository(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        AppComponent.timeProvider(appComponent)
    )

    private val promoteCarouselModelFactory = PromoteCarouselModelFactory(
        AppComponent.eventLogger(appComponent),
        AppComponent.promoteRepository(appComponent),
        AppComponent.promoteCarouselApi(appComponent),
        AppComponent.userProfileRepository(appComponent),
        AppComponent.timeProvider(appComponent)
    )

    override fun inject(instance: Any) {
        val targetTyped = instance as ServicePointsMapFragment
        // The expected size of 9 matches the nine entries below. ImmutableMap.Builder.build throws
        // IllegalArgumentException on a duplicate key, so each model class may be registered only
        // once.
        val mapModelFactory = MapViewModelFactory(
            ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9).apply {
                put(HomeModelImpl::class.java, homeModelFactory)
                put(SellerWidgetModelImpl::class.java, sellerWidgetModelProvider)
                put(LastSearchModelImpl::class.java, lastSearchModelFactory)
                put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModelProvider)
                put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelFactory)
                put(VerticalsWidgetModelImpl::class.java, verticalsModelFactory)
                put(CarouselModelImpl::class.java, carouselModelFactory)
                put(PromoteCarouselModelImpl::class.java, promoteCarouselModelFactory)
                // This is the key requested right after the map is built; the other eight entries
                // are registered for models of other classes.
                put(ServicePointsMapModelImpl::class.java, ServicePointsMapModelProvider.getInstance())
            }.build()
        )
        val mviViewModelProvider = MviViewModelProvider(mapModelFactory)
        // The model is created against target rather than the instance argument, then checked by
        // ProvisionChecks before it is assigned.
        val model = mviViewModelProvider.create(target, ServicePointsMapModelImpl::class)
        ProvisionChecks.requireProvided(model)
        targetTyped.model = model

        // The fragment receives the toggle object itself, built from the remote toggle provider
        // with NoOpToggleProvider as its second source.
        targetTyped.detailNavigationEnabled = ServicePointListToDetailNavigationToggle(
            AppComponent.remoteToggleProvider(appComponent).get(),
            NoOpToggleProvider
        )
    }
}
