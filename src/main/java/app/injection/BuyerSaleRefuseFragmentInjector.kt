package app.injection

import com.google.common.collect.ImmutableMap
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider3
import app.clicks2.StableMarker
import app.factories.TransactionArgsProvider
import app.lifecycle.factory.MapViewModelFactory
import app.viewmodel2.MviViewModelProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import providers.TimeProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.wiring.RouterProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.behaviour.FeatureProvider
import complaint.ProviderFactory
import observers2.BannerRepository
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import network.NetworkModule
import encoding.HashEncoder
import listing.ListingRepository
import banner.BannerConfig
import config.RemoteConfig
import auth.AuthRepository
import feed.FeedTracker
import history.SearchHistoryStore
import shops.ShopsRepository
import rewards.RewardProvider
import dependencies.CarouselDependencies
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adin.impl.renbeto.stepone.usecase.QuasaRenOneUseCase
import it.subito.deeplink.impl.search.resolver.local.LocalResolverProvider
import it.subito.home.impl.HomeDependencyFactory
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
import it.subito.session.impl.interactors.InteractorProvider
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseContract
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseFragment
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseModelImpl
import dagger.android.AndroidInjector

/**
 * Every factory is built once at construction, and inject wires them into a fresh provider per
 * call. appComponent is a plain constructor parameter, not a property, so it is only reachable
 * from initializers. Each value must be declared above the factory that uses it.
 */
internal class BuyerSaleRefuseFragmentInjector(
    appComponent: AppComponentImpl,
    private val fragment: BuyerSaleRefuseFragment
) : AndroidInjector<Any> {
    private val constantProviderA: ConstantProviderA = ConstantProviderA.getInstance()
    private val provider3: Provider3<*> = AppComponentImpl.getTogglesProvider(appComponent)
    /**
     * The 5 is passed through unchanged. Despite its name, this value becomes the twelfth argument
     * of homeModelFactory.
     */
    private val homeRepository: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        constantProviderA,
        provider3, 5
    )
    private val homeDependencyFactory: HomeDependencyFactory =
        AppComponentImpl.sellerShippingLabelFragmentInjector(
            appComponent
        )
    private val networkModule: NetworkModule = AppComponentImpl.getNetworkModule(
        appComponent
    )
    private val nagesterScopes: HashEncoder = AppComponentImpl.getHashEncoder(
        appComponent
    )
    private val listingRepository: ListingRepository =
        AppComponentImpl.getListingRepository(appComponent)
    private val pushTokenProvider: Provider3<*> =
        AppComponentImpl.getPushTokenProvider(appComponent)
    private val quasaRenOneUseCase: QuasaRenOneUseCase =
        AppComponentImpl.getQuasaRenOneUseCase2(appComponent)
    private val bannerConfig: BannerConfig =
        AppComponentImpl.getBannerConfig(appComponent)
    private val local: LocalResolverProvider = AppComponentImpl.getLocalDeeplinkResolver(
        appComponent
    )
    private val remoteConfig: RemoteConfig = AppComponentImpl.getRemoteConfig(
        appComponent
    )
    private val surveyLoader: Provider3<*> = AppComponentImpl.getSurveyLoader(
        appComponent
    )
    private val appSettingsProvider: Provider3<*> =
        AppComponentImpl.appSettingsProvider(appComponent)
    private val timeProvider: TimeProvider =
        AppComponentImpl.getTimeProvider(appComponent)
    /**
     * There are thirteen positional arguments. pushTokenProvider, surveyLoader and
     * appSettingsProvider share the type Provider3<*>, so a swap among them compiles silently.
     */
    private val homeModelFactory: HomeModelFactory = HomeModelFactory(
        homeDependencyFactory, networkModule, nagesterScopes,
        listingRepository, pushTokenProvider, quasaRenOneUseCase,
        bannerConfig, local, remoteConfig, surveyLoader,
        appSettingsProvider, homeRepository, timeProvider
    )
    private val sellerRepositoryProvider: Provider3<*> =
        AppComponentImpl.sellerRepositoryProvider(appComponent)
    private val providerC: ConstantProviderC = ConstantProviderC.getInstance()
    /**
     * Only sellerWidgetModelFactory consumes this locally built repository.
     */
    private val sellerRepository: SellerRepository = SellerRepository(
        sellerRepositoryProvider, providerC
    )
    private val savedAdsUseCase: RemoteConfig = AppComponentImpl.getSavedAdsUseCase(
        appComponent
    )
    private val networkModule2: NetworkModule = AppComponentImpl.getNetworkModule(
        appComponent
    )
    private val authRepository: AuthRepository = AppComponentImpl.getAuthRepository(
        appComponent
    )
    private val sellerWidgetModelFactory: SellerWidgetModelProvider =
        SellerWidgetModelProvider(
            savedAdsUseCase, networkModule2, sellerRepository,
            authRepository
        )
    private val feedTracker: FeedTracker = AppComponentImpl.getFeedTracker(
        appComponent
    )
    private val networkModule3: NetworkModule = AppComponentImpl.getNetworkModule(
        appComponent
    )
    private val adLimiter: RemoteConfig =
        AppComponentImpl.getAdLimiter(appComponent)
    private val nagesterScopes2: HashEncoder = AppComponentImpl.getHashEncoder(
        appComponent
    )
    private val resultRouter: Provider3<*> =
        AppComponentImpl.getResultRouter(appComponent)
    private val local2: ProviderFactory = AppComponentImpl.localResolver(appComponent)
    private val appSettingsProvider2: Provider3<*> =
        AppComponentImpl.appSettingsProvider(appComponent)
    private val pushTokenProvider2: Provider3<*> =
        AppComponentImpl.getPushTokenProvider(appComponent)
    private val timeProvider2: TimeProvider =
        AppComponentImpl.getTimeProvider(appComponent)
    /**
     * The order must follow the constructor. resultRouter, appSettingsProvider2 and
     * pushTokenProvider2 are interchangeable to the compiler.
     */
    private val lastSearchModelFactory: LastSearchModelFactory = LastSearchModelFactory(
        feedTracker, networkModule3, adLimiter, nagesterScopes2,
        resultRouter, local2, appSettingsProvider2, pushTokenProvider2, timeProvider2
    )
    private val feedTracker2: FeedTracker = AppComponentImpl.getFeedTracker(
        appComponent
    )
    private val networkModule4: NetworkModule = AppComponentImpl.getNetworkModule(
        appComponent
    )
    private val searchHistoryStore: SearchHistoryStore =
        AppComponentImpl.getSearchHistoryStore(appComponent)
    private val recommenderProvider: Provider3<*> = AppComponentImpl.getRecommenderProvider(
        appComponent
    )
    private val shopsRepository: ShopsRepository =
        AppComponentImpl.getShopsRepository(appComponent)
    private val broadcastProvider: Provider3<*> =
        AppComponentImpl.broadcastProvider(appComponent)
    private val recommenderTimeProvider: TimeProvider =
        AppComponentImpl.getRecommenderTimeProvider(appComponent)
    private val rewardProvider: RewardProvider =
        AppComponentImpl.rewardProvider(appComponent)
    private val timeProvider3: TimeProvider =
        AppComponentImpl.getTimeProvider(appComponent)
    /**
     * recommenderTimeProvider in the seventh slot and timeProvider3 in the ninth are both
     * TimeProvider, and their types do not keep them apart.
     */
    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            feedTracker2, networkModule4, searchHistoryStore, recommenderProvider,
            shopsRepository, broadcastProvider, recommenderTimeProvider,
            rewardProvider, timeProvider3
        )
    private val feedTracker3: FeedTracker = AppComponentImpl.getFeedTracker(
        appComponent
    )
    private val networkModule5: NetworkModule = AppComponentImpl.getNetworkModule(
        appComponent
    )
    private val adLimiter2: RemoteConfig =
        AppComponentImpl.getAdLimiter(appComponent)
    private val resultRouter2: Provider3<*> =
        AppComponentImpl.getResultRouter(appComponent)
    private val lastSavedSearchProvider: Provider3<*> =
        AppComponentImpl.getLastSavedSearchProvider(appComponent)
    private val local3: ProviderFactory = AppComponentImpl.localResolver(appComponent)
    private val appSettingsProvider3: Provider3<*> =
        AppComponentImpl.appSettingsProvider(appComponent)
    /**
     * Three of the seven arguments are Provider3<*>, so positions matter more than types here.
     */
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            feedTracker3, networkModule5, adLimiter2, resultRouter2,
            lastSavedSearchProvider, local3, appSettingsProvider3
        )
    private val providerC2: ConstantProviderC = ConstantProviderC.getInstance()
    private val provider32: Provider3<*> = AppComponentImpl.getTogglesProvider(appComponent)
    /**
     * ConstantProviderC and the toggles provider are paired with 1, which is passed through
     * unchanged. The result feeds modelFactory only.
     */
    private val configProvider: ConfigProvider = ConfigProvider(
        providerC2, provider32, 1
    )
    private val verticalsWidgetModelFactory: VerticalsWidgetFactory =
        VerticalsWidgetFactory.getInstance()
    private val nagesterScopes3: HashEncoder = AppComponentImpl.getHashEncoder(
        appComponent
    )
    private val pushTokenProvider3: Provider3<*> =
        AppComponentImpl.getPushTokenProvider(appComponent)
    private val timeProvider5: TimeProvider =
        AppComponentImpl.getTimeProvider(appComponent)
    private val modelFactory: ModelFactory = ModelFactory(
        verticalsWidgetModelFactory, nagesterScopes3, pushTokenProvider3,
        configProvider, timeProvider5
    )
    private val carouselDependencies: CarouselDependencies =
        AppComponentImpl.townsAutocompleteActivityInjector(appComponent)
    private val savedAdsUseCase2: RemoteConfig = AppComponentImpl.getSavedAdsUseCase(
        appComponent
    )
    private val networkModule6: NetworkModule = AppComponentImpl.getNetworkModule(
        appComponent
    )
    private val bannerRepository: BannerRepository =
        AppComponentImpl.getBannerRepository(appComponent)
    private val authRepository2: AuthRepository = AppComponentImpl.getAuthRepository2(
        appComponent
    )
    private val appSettingsProvider4: Provider3<*> =
        AppComponentImpl.appSettingsProvider(appComponent)
    private val timeProvider6: TimeProvider =
        AppComponentImpl.getTimeProvider(appComponent)
    private val carouselModelFactory: CarouselModelFactory = CarouselModelFactory(
        carouselDependencies, savedAdsUseCase2, networkModule6,
        bannerRepository, authRepository2, appSettingsProvider4, timeProvider6
    )
    private val featureProvider2: FeatureProvider =
        AppComponentImpl.getFeatureProvider(appComponent)
    private val routerProvider: RouterProvider =
        AppComponentImpl.getRouterProvider(appComponent)
    private val adDetailRouter: SearchHistoryStore =
        AppComponentImpl.getAdDetailRouter(appComponent)
    private val authRepository3: AuthRepository = AppComponentImpl.getAuthRepository2(
        appComponent
    )
    private val timeProvider7: TimeProvider =
        AppComponentImpl.getTimeProvider(appComponent)
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            featureProvider2, routerProvider, adDetailRouter,
            authRepository3, timeProvider7
        )
    /**
     * This wraps the constructor's fragment, not the one passed to inject. Only
     * transactionArgsProvider reads it.
     */
    private val fragmentProvider: FragmentProvider<*> = FragmentProvider.create(fragment)
    /**
     * The 2 is passed through unchanged, and interactorProvider is the sole consumer.
     */
    private val transactionArgsProvider: TransactionArgsProvider =
        TransactionArgsProvider(
            fragmentProvider, 2
        )
    private val locationService: BannerConfig =
        AppComponentImpl.getLocationService(appComponent)
    private val authRepository4: AuthRepository = AppComponentImpl.getAuthRepository2(
        appComponent
    )
    private val pushTokenProvider4: Provider3<*> =
        AppComponentImpl.getPushTokenProvider(appComponent)
    /**
     * The 1 leads the argument list. This is the factory registered under
     * BuyerSaleRefuseModelImpl, and the only one fed by transactionArgsProvider and
     * locationService.
     */
    private val interactorProvider: InteractorProvider = InteractorProvider(
        1, authRepository4, pushTokenProvider4, transactionArgsProvider,
        locationService
    )

    /**
     * The cast throws ClassCastException for anything other than a BuyerSaleRefuseFragment. A new
     * map and MviViewModelProvider are built on every call.
     */
    override fun inject(`arg`: Any) {
        val fragment = `arg` as BuyerSaleRefuseFragment
        // Nine entries match the expected size of 9. build throws IllegalArgumentException if any
        // model class is put twice.
        val mviViewModelProvider: MviViewModelProvider =
            MviViewModelProvider(
                (MapViewModelFactory(
                    ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                        .put(HomeModelImpl::class.java, homeModelFactory)
                        .put(SellerWidgetModelImpl::class.java, sellerWidgetModelFactory)
                        .put(LastSearchModelImpl::class.java, lastSearchModelFactory)
                        .put(
                            FenleliaRecommenderModelImpl::class.java,
                            fenleliaRecommenderModelProvider
                        )
                        .put(
                            LastSavedSearchModelImpl::class.java,
                            lastSavedSearchModelFactory
                        )
                        .put(VerticalsWidgetModelImpl::class.java, modelFactory)
                        .put(CarouselModelImpl::class.java, carouselModelFactory)
                        .put(
                            PromoteCarouselModelImpl::class.java,
                            promoteCarouselModelFactory
                        )
                        .put(BuyerSaleRefuseModelImpl::class.java, interactorProvider)
                        .build()
                ))
            )
        // The model is created for this.fragment under BuyerSaleRefuseModelImpl, so that entry
        // must stay in the map. The cast fails if the factory returns anything other than a
        // BuyerSaleRefuseContract.
        val model: BuyerSaleRefuseContract = mviViewModelProvider.create(
            this.fragment, BuyerSaleRefuseModelImpl::class
        ) as BuyerSaleRefuseContract
        Preconditions2.checkNotNull(model)
        fragment.model = model
        // A new StableMarker is created on every inject call, so no instance is shared between
        // injections.
        fragment.factory = StableMarker()
    }
}
