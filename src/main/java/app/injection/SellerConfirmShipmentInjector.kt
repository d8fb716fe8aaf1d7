package app.injection

import com.google.common.collect.ImmutableMap
import config.ConfigProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import dagger.android.AndroidInjector
import handles.FragmentHandleProvider
import inject.FragmentArgs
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
import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentFragment
import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentModelImpl
import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentMviContract
import mvi.MviViewModelProviderK
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import providers4.ModelProvider
import verticals.ArgsFactory
import verticals.ModelFactory
import app.lifecycle.factory.MapViewModelFactory

// Builds the view model factories for the fragment and injects its view model.
internal class SellerConfirmShipmentInjector(
    component: AppComponent,
    private val fragment: SellerConfirmShipmentFragment,
) : AndroidInjector<Any> {

    /**
     * These factories are built once, in init, and handed out again on every inject call. They are
     * vars only because init assigns them.
     */
    private var savedSearchesToggleFactory: SavedSearchesToggleFactory
    private var homeFactory: HomeModelFactory
    private var sellerRepository: SellerRepository
    private var sellerWidgetHelper: SellerWidgetModelProvider
    private var lastSearchModel: LastSearchModelFactory
    private var fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private var lastSavedSearchModel: LastSavedSearchModelFactory
    private var fetchProvider: ConfigProvider
    private var verticalsWidgetModel: ModelFactory
    private var carouselModel: CarouselModelFactory
    private var promoteCarouselModel: PromoteCarouselModelFactory
    private var fragmentHandleProvider: FragmentHandleProvider
    private var sellerConfirmShipmentModel: ModelProvider

    /**
     * Construction follows the dependencies: each shared object exists before the factory that
     * takes it. savedSearchesToggleFactory comes before homeFactory, sellerRepository before
     * sellerWidgetHelper, fetchProvider before verticalsWidgetModel, and fragmentHandleProvider
     * before sellerConfirmShipmentModel.
     */
    init {
        val constantProviderA = ConstantProviderA.getInstance()
        val provider2 = AppComponent.togglesProvider(component)
        // The same toggle factory instance is passed into HomeModelFactory below.
        savedSearchesToggleFactory = SavedSearchesToggleFactory(constantProviderA, provider2, 5)
        val homeDependencyFactory = AppComponent.homeDependencyFactory(component)
        val selvoRa = AppComponent.selvoRa(component)
        val sessionStore = AppComponent.hashEncoder(component)
        val locationServiceProvider = AppComponent.listingRepository(component)
        val provider3 = AppComponent.pushTokenProvider(component)
        val quasaRenOneUseCase = AppComponent.quasaRenOneUseCase(component)
        val bannerConfig = AppComponent.bannerConfig(component)
        val localDeeplinkResolver = AppComponent.localDeeplinkResolver(component)
        val remoteConfig = AppComponent.remoteConfig(component)
        val surveyLoader = AppComponent.surveyLoader(component)
        val appSettingsProvider = AppComponent.appSettingsProvider(component)
        val timeProvider = AppComponent.timeProvider(component)
        homeFactory = HomeModelFactory(
            homeDependencyFactory,
            selvoRa,
            sessionStore,
            locationServiceProvider,
            provider3,
            quasaRenOneUseCase,
            bannerConfig,
            localDeeplinkResolver,
            remoteConfig,
            surveyLoader,
            appSettingsProvider,
            savedSearchesToggleFactory,
            timeProvider
        )
        // sellerRepository is kept as a field and is also one of the inputs of the seller widget
        // provider built next.
        val provider4 = AppComponent.sellerServiceProvider(component)
        val constantProviderC = ConstantProviderC.getInstance()
        sellerRepository = SellerRepository(provider4, constantProviderC)
        val savedAdsUseCase = AppComponent.savedAdsUseCase(component)
        val selvoRa2 = AppComponent.selvoRa(component)
        val authRepository = AppComponent.authRepository(component)
        sellerWidgetHelper = SellerWidgetModelProvider(savedAdsUseCase,
            selvoRa2,
            sellerRepository,
            authRepository)
        val appInfo = AppComponent.trackingClient(component)
        val selvoRa3 = AppComponent.selvoRa(component)
        val adLimiter = AppComponent.adLimiter(component)
        val hashEncoder2 = AppComponent.hashEncoder(component)
        val resultRouter = AppComponent.resultRouter(component)
        val localResolver = AppComponent.localResolver(component)
        val provider5 = AppComponent.appSettingsProvider(component)
        val provider6 = AppComponent.pushTokenProvider(component)
        val timeProvider2 = AppComponent.timeProvider(component)
        lastSearchModel = LastSearchModelFactory(appInfo,
            selvoRa3,
            adLimiter,
            hashEncoder2,
            resultRouter,
            localResolver,
            provider5,
            provider6,
            timeProvider2)
        val feedTracker = AppComponent.trackingClient(component)
        val selvoRa4 = AppComponent.selvoRa(component)
        val recommenderTracker = AppComponent.recommenderFeedTracker(component)
        val recommenderProvider = AppComponent.recommenderProvider(component)
        val shopsRepository = AppComponent.shopsRepository(component)
        val broadcastProvider = AppComponent.broadcastProvider(component)
        val clockProvider = AppComponent.clockProvider(component)
        val rewardProvider = AppComponent.rewardProvider(component)
        val timeProvider3 = AppComponent.timeProvider(component)
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(feedTracker,
            selvoRa4,
            recommenderTracker,
            recommenderProvider,
            shopsRepository,
            broadcastProvider,
            clockProvider,
            rewardProvider,
            timeProvider3)
        val trackingClient = AppComponent.trackingClient(component)
        val selvoRa5 = AppComponent.selvoRa(component)
        val adLimiter2 = AppComponent.adLimiter(component)
        val resultRouter2 = AppComponent.resultRouter(component)
        val provider7 = AppComponent.savedSearchesProvider(component)
        val localResolver2 = AppComponent.localResolver(component)
        val provider8 = AppComponent.appSettingsProvider(component)
        lastSavedSearchModel = LastSavedSearchModelFactory(trackingClient,
            selvoRa5,
            adLimiter2,
            resultRouter2,
            provider7,
            localResolver2,
            provider8)
        val constantProviderC2 = ConstantProviderC.getInstance()
        val provider9 = AppComponent.togglesProvider(component)
        // fetchProvider is passed into the verticals ModelFactory below, so it must be assigned
        // before that call.
        fetchProvider = ConfigProvider(constantProviderC2, provider9, 1)
        val categoryArgs = ArgsFactory.getInstance()
        val hashEncoder22 = AppComponent.hashEncoder(component)
        val provider10 = AppComponent.pushTokenProvider(component)
        val timeProvider4 = AppComponent.timeProvider(component)
        verticalsWidgetModel = ModelFactory(categoryArgs,
            hashEncoder22,
            provider10,
            fetchProvider,
            timeProvider4)
        val deepLinkArgs = AppComponent.deepLinkArgs(component)
        val adLimiter3 = AppComponent.savedAdsUseCase(component)
        val selvoRa6 = AppComponent.selvoRa(component)
        val zClock = AppComponent.clock(component)
        val authProvider = AppComponent.authProvider(component)
        val provider11 = AppComponent.appSettingsProvider(component)
        val timeProvider5 = AppComponent.timeProvider(component)
        carouselModel = CarouselModelFactory(deepLinkArgs,
            adLimiter3,
            selvoRa6,
            zClock,
            authProvider,
            provider11,
            timeProvider5)
        val messagingRules = AppComponent.messagingRules(component)
        val threadRepository = AppComponent.threadRepository(component)
        val feedTracker22 = AppComponent.feedTracker(component)
        val authProvider2 = AppComponent.authProvider(component)
        val timeProvider6 = AppComponent.timeProvider(component)
        promoteCarouselModel = PromoteCarouselModelFactory(messagingRules,
            threadRepository,
            feedTracker22,
            authProvider2,
            timeProvider6)
        // Arguments are read from the fragment given to the constructor, so the model provider
        // built here serves that one fragment only.
        val fragmentArgs = FragmentArgs.create(fragment)
        fragmentHandleProvider = FragmentHandleProvider(fragmentArgs, 0)
        val sellerConfirmRepo = AppComponent.sellerConfirmRepository(component)
        val selvoRa7 = AppComponent.selvoRa(component)
        val provider12 = AppComponent.pushTokenProvider(component)
        // This factory takes fragmentHandleProvider, so it has to be the last step of init.
        sellerConfirmShipmentModel = ModelProvider(sellerConfirmRepo,
            selvoRa7,
            provider12,
            fragmentHandleProvider,
            2)
    }

    /**
     * The factory map is rebuilt on every call, but the factories in it are the ones made in init.
     */
    override fun inject(instance: Any) {
        // Any other type passed in fails here with ClassCastException, before any map is built or
        // any field is set.
        val fragment = instance as SellerConfirmShipmentFragment
        // Nine entries are put below: the eight home widget factories plus the seller confirm
        // shipment one. Guava's build() throws IllegalArgumentException if the same class is put
        // twice, so every key must stay unique.
        var builderWithExpectedSize = ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
        // ImmutableMap.Builder.put returns the same builder, so reassigning the variable keeps a
        // single chain. The built map keeps insertion order.
        builderWithExpectedSize = builderWithExpectedSize.put(HomeModelImpl::class.java,
            this.homeFactory)
        builderWithExpectedSize = builderWithExpectedSize.put(SellerWidgetModelImpl::class.java,
            this.sellerWidgetHelper)
        builderWithExpectedSize = builderWithExpectedSize.put(LastSearchModelImpl::class.java,
            this.lastSearchModel)
        builderWithExpectedSize = builderWithExpectedSize.put(FenleliaRecommenderModelImpl::class.java,
            this.fenleliaRecommenderModel)
        builderWithExpectedSize = builderWithExpectedSize.put(LastSavedSearchModelImpl::class.java,
            this.lastSavedSearchModel)
        builderWithExpectedSize = builderWithExpectedSize.put(VerticalsWidgetModelImpl::class.java,
            this.verticalsWidgetModel)
        builderWithExpectedSize = builderWithExpectedSize.put(CarouselModelImpl::class.java,
            this.carouselModel)
        builderWithExpectedSize = builderWithExpectedSize.put(PromoteCarouselModelImpl::class.java,
            this.promoteCarouselModel)
        // create is given SellerConfirmShipmentModelImpl, the same class that keys
        // sellerConfirmShipmentModel in the map. It receives the fragment held by this injector,
        // while the result is stored on the instance passed to inject.
        fragment.model = MviViewModelProviderK(MapViewModelFactory(builderWithExpectedSize.put(SellerConfirmShipmentModelImpl::class.java,
            sellerConfirmShipmentModel)
            .build()))
            .create<SellerConfirmShipmentMviContract, SellerConfirmShipmentModelImpl>(this.fragment,
                SellerConfirmShipmentModelImpl::class)
    }
}
