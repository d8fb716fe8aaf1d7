package app.injection

import com.google.common.collect.ImmutableMap
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider3
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.viewmodel2.MviViewModelProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import providers.TimeProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.wiring.RouterProvider
import complaint.ProviderFactory
import app.behaviour.FeatureProvider
import toggles.addetail.ConfigProvider
import observers2.BannerRepository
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
import coroutines.CoroutineHelper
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
import it.subito.thread.impl.CoroutineHelperFactory
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelFragment
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelModelImpl
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelPresenter
import dagger.android.AndroidInjector

/**
 * Builds every factory for the home widgets and the shipping label screen once, when the injector
 * is created. Each inject call hands them to a fresh view model provider. Property initializers
 * run top to bottom, so each factory must be declared below every value it takes.
 */
internal class SellerShippingLabelFragmentInjector(
    private val parentComponent: AppComponentImpl,
    private val fragment: SellerShippingLabelFragment
) : AndroidInjector<Any> {
    private val providerA: ConstantProviderA = ConstantProviderA.getInstance()
    private val provider3: Provider3<*> = AppComponentImpl.getTogglesProvider(parentComponent)
    /**
     * The 5 is passed through unchanged. This factory becomes the twelfth argument of
     * homeModelFactory.
     */
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        providerA,
        provider3, 5
    )
    private val homeDependencyFactory: HomeDependencyFactory =
        AppComponentImpl.sellerShippingLabelFragmentInjector(
            parentComponent
        )
    private val networkModule: NetworkModule = AppComponentImpl.getNetworkModule(
        parentComponent
    )
    private val hashEncoder: HashEncoder = AppComponentImpl.getHashEncoder(
        parentComponent
    )
    private val listingRepository: ListingRepository = AppComponentImpl.getListingRepository(
        parentComponent
    )
    private val pushTokenProvider: Provider3<*> =
        AppComponentImpl.getPushTokenProvider(parentComponent)
    private val quasaRenOneUseCase: QuasaRenOneUseCase =
        AppComponentImpl.getQuasaRenOneUseCase2(parentComponent)
    private val bannerConfig: BannerConfig =
        AppComponentImpl.getBannerConfig(parentComponent)
    private val local: LocalResolverProvider = AppComponentImpl.getLocalDeeplinkResolver(
        parentComponent
    )
    private val remoteConfig: RemoteConfig = AppComponentImpl.getRemoteConfig(
        parentComponent
    )
    private val surveyLoader: Provider3<*> = AppComponentImpl.getSurveyLoader(
        parentComponent
    )
    private val appSettingsProvider: Provider3<*> =
        AppComponentImpl.appSettingsProvider(parentComponent)
    private val timeProvider: TimeProvider =
        AppComponentImpl.getTimeProvider(parentComponent)
    /**
     * There are thirteen positional arguments, in constructor order. pushTokenProvider,
     * surveyLoader and appSettingsProvider are all Provider3<*>, so swapping two of them still
     * compiles but wires the wrong dependency.
     */
    private val homeModelFactory: HomeModelFactory = HomeModelFactory(
        homeDependencyFactory, networkModule, hashEncoder, listingRepository,
        pushTokenProvider, quasaRenOneUseCase, bannerConfig,
        local, remoteConfig, surveyLoader,
        appSettingsProvider, savedSearchesToggleFactory, timeProvider
    )
    private val sellerRepositoryProvider: Provider3<*> =
        AppComponentImpl.sellerRepositoryProvider(parentComponent)
    private val providerC: ConstantProviderC = ConstantProviderC.getInstance()
    /**
     * This is built here from two inputs rather than taken from parentComponent, and only
     * sellerWidgetModelFactory uses it.
     */
    private val sellerRepository: SellerRepository = SellerRepository(
        sellerRepositoryProvider, providerC
    )
    private val savedAdsUseCase: RemoteConfig = AppComponentImpl.getSavedAdsUseCase(
        parentComponent
    )
    private val networkModule2: NetworkModule = AppComponentImpl.getNetworkModule(
        parentComponent
    )
    private val authRepository: AuthRepository = AppComponentImpl.getAuthRepository(
        parentComponent
    )
    private val sellerWidgetModelFactory: SellerWidgetModelProvider =
        SellerWidgetModelProvider(
            savedAdsUseCase, networkModule2, sellerRepository,
            authRepository
        )
    private val feedTracker: FeedTracker = AppComponentImpl.getFeedTracker(
        parentComponent
    )
    private val networkModule3: NetworkModule = AppComponentImpl.getNetworkModule(
        parentComponent
    )
    private val adLimiter: RemoteConfig =
        AppComponentImpl.getAdLimiter(parentComponent)
    private val hashEncoder2: HashEncoder = AppComponentImpl.getHashEncoder(
        parentComponent
    )
    private val resultRouter: Provider3<*> =
        AppComponentImpl.getResultRouter(parentComponent)
    private val local2: ProviderFactory = AppComponentImpl.localResolver(parentComponent)
    private val appSettingsProvider2: Provider3<*> =
        AppComponentImpl.appSettingsProvider(parentComponent)
    private val pushTokenProvider2: Provider3<*> =
        AppComponentImpl.getPushTokenProvider(parentComponent)
    private val timeProvider2: TimeProvider =
        AppComponentImpl.getTimeProvider(parentComponent)
    /**
     * The nine arguments follow constructor order. resultRouter, appSettingsProvider2 and
     * pushTokenProvider2 are all Provider3<*>, so the compiler will not catch a swap among them.
     */
    private val lastSearchModelFactory: LastSearchModelFactory = LastSearchModelFactory(
        feedTracker, networkModule3, adLimiter, hashEncoder2,
        resultRouter, local2, appSettingsProvider2, pushTokenProvider2, timeProvider2
    )
    private val feedTracker2: FeedTracker = AppComponentImpl.getFeedTracker(
        parentComponent
    )
    private val networkModule4: NetworkModule = AppComponentImpl.getNetworkModule(
        parentComponent
    )
    private val searchHistoryStore: SearchHistoryStore =
        AppComponentImpl.getSearchHistoryStore(parentComponent)
    private val recommenderProvider: Provider3<*> = AppComponentImpl.getRecommenderProvider(
        parentComponent
    )
    private val shopsRepository: ShopsRepository =
        AppComponentImpl.getShopsRepository(parentComponent)
    private val broadcastProvider: Provider3<*> =
        AppComponentImpl.broadcastProvider(parentComponent)
    private val recommenderTimeProvider: TimeProvider =
        AppComponentImpl.getRecommenderTimeProvider(parentComponent)
    private val rewardProvider: RewardProvider =
        AppComponentImpl.rewardProvider(parentComponent)
    private val timeProvider3: TimeProvider =
        AppComponentImpl.getTimeProvider(parentComponent)
    /**
     * Two TimeProvider values come from different getters: recommenderTimeProvider is seventh and
     * timeProvider3 is ninth. Their types alone do not keep them apart, and neither do
     * recommenderProvider and broadcastProvider.
     */
    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            feedTracker2, networkModule4, searchHistoryStore, recommenderProvider,
            shopsRepository, broadcastProvider, recommenderTimeProvider, rewardProvider,
            timeProvider3
        )
    private val feedTracker3: FeedTracker = AppComponentImpl.getFeedTracker(
        parentComponent
    )
    private val networkModule5: NetworkModule = AppComponentImpl.getNetworkModule(
        parentComponent
    )
    private val adLimiter2: RemoteConfig =
        AppComponentImpl.getAdLimiter(parentComponent)
    private val resultRouter2: Provider3<*> =
        AppComponentImpl.getResultRouter(parentComponent)
    private val lastSavedSearchProvider: Provider3<*> =
        AppComponentImpl.getLastSavedSearchProvider(parentComponent)
    private val local3: ProviderFactory = AppComponentImpl.localResolver(parentComponent)
    private val appSettingsProvider3: Provider3<*> =
        AppComponentImpl.appSettingsProvider(parentComponent)
    /**
     * resultRouter2, lastSavedSearchProvider and appSettingsProvider3 share the type Provider3<*>, so
     * their positions must match the constructor.
     */
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            feedTracker3, networkModule5, adLimiter2, resultRouter2,
            lastSavedSearchProvider, local3, appSettingsProvider3
        )
    private val providerC2: ConstantProviderC = ConstantProviderC.getInstance()
    private val provider32: Provider3<*> = AppComponentImpl.getTogglesProvider(parentComponent)
    /**
     * This pairs ConstantProviderC with the toggles provider and passes the 1 through unchanged.
     * The result feeds modelFactory only.
     */
    private val configProvider: ConfigProvider = ConfigProvider(
        providerC2, provider32, 1
    )
    private val verticalsWidgetModelFactory: VerticalsWidgetFactory =
        VerticalsWidgetFactory.getInstance()
    private val hashEncoder3: HashEncoder = AppComponentImpl.getHashEncoder(
        parentComponent
    )
    private val pushTokenProvider3: Provider3<*> =
        AppComponentImpl.getPushTokenProvider(parentComponent)
    private val timeProvider5: TimeProvider =
        AppComponentImpl.getTimeProvider(parentComponent)
    private val modelFactory: ModelFactory = ModelFactory(
        verticalsWidgetModelFactory, hashEncoder3, pushTokenProvider3,
        configProvider, timeProvider5
    )
    private val carouselDependencies: CarouselDependencies =
        AppComponentImpl.townsAutocompleteActivityInjector(parentComponent)
    private val savedAdsUseCase2: RemoteConfig = AppComponentImpl.getSavedAdsUseCase(
        parentComponent
    )
    private val networkModule6: NetworkModule = AppComponentImpl.getNetworkModule(
        parentComponent
    )
    private val bannerRepository: BannerRepository =
        AppComponentImpl.getBannerRepository(parentComponent)
    private val authRepository2: AuthRepository = AppComponentImpl.getAuthRepository2(
        parentComponent
    )
    private val appSettingsProvider4: Provider3<*> =
        AppComponentImpl.appSettingsProvider(parentComponent)
    private val timeProvider6: TimeProvider =
        AppComponentImpl.getTimeProvider(parentComponent)
    private val carouselModelFactory: CarouselModelFactory = CarouselModelFactory(
        carouselDependencies, savedAdsUseCase2, networkModule6, bannerRepository,
        authRepository2, appSettingsProvider4, timeProvider6
    )
    private val featureProvider2: FeatureProvider =
        AppComponentImpl.getFeatureProvider(parentComponent)
    private val routerProvider: RouterProvider =
        AppComponentImpl.getRouterProvider(parentComponent)
    private val adDetailRouter: SearchHistoryStore =
        AppComponentImpl.getAdDetailRouter(parentComponent)
    private val authRepository3: AuthRepository = AppComponentImpl.getAuthRepository2(
        parentComponent
    )
    private val timeProvider7: TimeProvider =
        AppComponentImpl.getTimeProvider(parentComponent)
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            featureProvider2, routerProvider, adDetailRouter, authRepository3,
            timeProvider7
        )
    /**
     * This wraps the fragment given to the constructor, not the one later passed to inject.
     * serviceProvider, and through it appServiceProvider, consume it.
     */
    private val fragmentProvider: FragmentProvider<*> = FragmentProvider.create(fragment)
    private val serviceProvider: ProviderFactory = ProviderFactory(fragmentProvider, 0)
    private val coroutineHelper: CoroutineHelper =
        AppComponentImpl.getCoroutineHelper(parentComponent)
    private val networkModule7: NetworkModule = AppComponentImpl.getNetworkModule(
        parentComponent
    )
    private val pushTokenProvider4: Provider3<*> =
        AppComponentImpl.getPushTokenProvider(parentComponent)
    private val coroutineHelperFactory: CoroutineHelperFactory =
        CoroutineHelperFactory.getInstance()
    /**
     * This is the factory registered under SellerShippingLabelModelImpl, which the create call in
     * inject asks for. The 0 given to serviceProvider above is passed through unchanged.
     */
    private val appServiceProvider: HomeDependencyFactory =
        HomeDependencyFactory(
            coroutineHelper, networkModule7, pushTokenProvider4, serviceProvider,
            coroutineHelperFactory
        )

    /**
     * The cast throws ClassCastException for anything other than a SellerShippingLabelFragment.
     * Every call builds a new map and MviViewModelProvider, but the factories inside are the ones
     * built at construction.
     */
    override fun inject(`arg`: Any) {
        val fragment = `arg` as SellerShippingLabelFragment
        // The nine put calls match the expected size of 9, which only presizes the builder. build
        // rejects a repeated key with IllegalArgumentException, so each model class may appear
        // once.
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
                        .put(SellerShippingLabelModelImpl::class.java, appServiceProvider)
                        .build()
                ))
            )
        // The model is requested for this.fragment under SellerShippingLabelModelImpl, so that
        // entry must stay in the map. The cast throws ClassCastException if the factory yields
        // anything other than a SellerShippingLabelPresenter.
        val presenter: SellerShippingLabelPresenter = mviViewModelProvider.create(
            this.fragment, SellerShippingLabelModelImpl::class
        ) as SellerShippingLabelPresenter
        Preconditions2.checkNotNull(presenter)
        fragment.model = presenter
        fragment.tabsLauncher = AppComponentImpl.getCmpConfig(parentComponent)
    }
}
