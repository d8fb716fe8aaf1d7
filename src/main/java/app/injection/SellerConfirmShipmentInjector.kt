/*
 * Wires the seller shipment-confirmation fragment to its view model through a Dagger
 * AndroidInjector. The init block runs once, when the injector is constructed: it pulls
 * dependencies from AppComponent and builds nine view model factories, eight for home and widget
 * models and one for the shipment model. Only the shipment model's factory also receives a
 * provider wrapping the constructor's fragment. inject() packs the nine factories into a Guava
 * ImmutableMap keyed by view model class, wraps it in MapViewModelFactory, and asks
 * MviViewModelProvider for the SellerConfirmShipmentModelImpl instance. The factories live in
 * fields and are reused on every inject call; only the map and the providers around it are
 * rebuilt.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import androidx.lifecycle.ViewModel
import toggles.addetail.ConfigProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import transactions.providers.ProviderFactory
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
import app.viewmodel2.MviViewModelProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import providers4.ModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory

// Builds the view model factories for the fragment and injects its view model.
internal class SellerConfirmShipmentInjector(
    component: AppComponent,
    private val fragment: SellerConfirmShipmentFragment,
) : AndroidInjector<Any> {

    /**
     * Every field is assigned once in init and afterwards only read, either by later steps of init
     * or by inject(); nothing else in the class reassigns them despite their being var.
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
    /**
     * Built in init from the constructor's fragment, not from the instance later passed to
     * inject(), and consumed only by sellerConfirmShipmentModel.
     */
    private var fragmentHandleProvider: ProviderFactory<Any?>
    private var sellerConfirmShipmentModel: ModelProvider

    init {
        // The saved-searches toggle factory is built first because homeFactory takes it as a
        // constructor argument; the literal 5 is forwarded unchanged.
        val constantProviderA = ConstantProviderA.getInstance()
        val provider2 = AppComponent.getRemoteToggleProvider(component)
        savedSearchesToggleFactory = SavedSearchesToggleFactory(constantProviderA, provider2, 5)
        // AppComponent getters are called on the companion with the component as argument, and
        // each factory fetches its own references, so getters such as getNetworkModule or
        // getTimeProvider are invoked again for every factory instead of being shared through one
        // local.
        val homeDependencyFactory = AppComponent.getHomeDependencyFactory(component)
        val selvoRa = AppComponent.getNetworkModule(component)
        // Local names here are not reliable guides: sessionStore holds the result of
        // getHashEncoder, and locationServiceProvider that of getListingRepository.
        val sessionStore = AppComponent.getHashEncoder(component)
        val locationServiceProvider = AppComponent.getListingRepository(component)
        val provider3 = AppComponent.getPushTokenProvider(component)
        val quasaRenOneUseCase = AppComponent.getQuasaRenOneUseCase(component)
        val bannerConfig = AppComponent.getBannerConfig(component)
        val localDeeplinkResolver = AppComponent.getLocalDeeplinkResolver(component)
        val remoteConfig = AppComponent.getRemoteConfig(component)
        val surveyLoader = AppComponent.getSurveyLoader(component)
        val appSettingsProvider = AppComponent.appSettingsProvider(component)
        val timeProvider = AppComponent.getTimeProvider(component)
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
        // sellerRepository must exist before sellerWidgetHelper, its only consumer in this class.
        val provider4 = AppComponent.getRemoteToggleProvider(component)
        val constantProviderC = ConstantProviderC.getInstance()
        sellerRepository = SellerRepository(provider4, constantProviderC)
        val savedAdsUseCase = AppComponent.getSavedAdsUseCase(component)
        val selvoRa2 = AppComponent.getNetworkModule(component)
        val authRepository = AppComponent.getAuthRepository(component)
        sellerWidgetHelper = SellerWidgetModelProvider(savedAdsUseCase,
            selvoRa2,
            sellerRepository,
            authRepository)
        // Arguments are positional, so when editing match each local to the LastSearchModelFactory
        // constructor by position and by the getter it came from, not by its name.
        val appInfo = AppComponent.getAppInfo(component)
        val selvoRa3 = AppComponent.getNetworkModule(component)
        val adLimiter = AppComponent.getAdLimiter(component)
        val hashEncoder2 = AppComponent.getHashEncoder(component)
        val resultRouter = AppComponent.getResultRouter(component)
        val localResolver = AppComponent.getLocalResolver(component)
        val provider5 = AppComponent.appSettingsProvider(component)
        val provider6 = AppComponent.getPushTokenProvider(component)
        val timeProvider2 = AppComponent.getTimeProvider(component)
        lastSearchModel = LastSearchModelFactory(appInfo,
            selvoRa3,
            adLimiter,
            hashEncoder2,
            resultRouter,
            localResolver,
            provider5,
            provider6,
            timeProvider2)
        // feedTracker comes from getAppInfo, recommenderTracker from getSearchHistoryStore and
        // recommenderProvider from getLocalResolver; read the getter, not the local name, when
        // changing an argument.
        val feedTracker = AppComponent.getAppInfo(component)
        val selvoRa4 = AppComponent.getNetworkModule(component)
        val recommenderTracker = AppComponent.getSearchHistoryStore(component)
        val recommenderProvider = AppComponent.getLocalResolver(component)
        val shopsRepository = AppComponent.getShopsRepository(component)
        val broadcastProvider = AppComponent.getBroadcastProvider(component)
        val clockProvider = AppComponent.getRecommenderTimeProvider(component)
        val rewardProvider = AppComponent.rewardProvider(component)
        val timeProvider3 = AppComponent.getTimeProvider(component)
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(feedTracker,
            selvoRa4,
            recommenderTracker,
            recommenderProvider,
            shopsRepository,
            broadcastProvider,
            clockProvider,
            rewardProvider,
            timeProvider3)
        val trackingClient = AppComponent.getAppInfo(component)
        val selvoRa5 = AppComponent.getNetworkModule(component)
        val adLimiter2 = AppComponent.getAdLimiter(component)
        val resultRouter2 = AppComponent.getResultRouter(component)
        val provider7 = AppComponent.getSavedSearchesProvider(component)
        val localResolver2 = AppComponent.getLocalResolver(component)
        val provider8 = AppComponent.appSettingsProvider(component)
        lastSavedSearchModel = LastSavedSearchModelFactory(trackingClient,
            selvoRa5,
            adLimiter2,
            resultRouter2,
            provider7,
            localResolver2,
            provider8)
        // fetchProvider is kept as a field but its only use is as the fourth argument of
        // verticalsWidgetModel; the literal 1 is forwarded as is.
        val constantProviderC2 = ConstantProviderC.getInstance()
        val provider9 = AppComponent.getRemoteToggleProvider(component)
        fetchProvider = ConfigProvider(constantProviderC2, provider9, 1)
        // categoryArgs is a shared instance from VerticalsWidgetFactory.getInstance(), not a
        // dependency fetched from AppComponent.
        val categoryArgs = VerticalsWidgetFactory.getInstance()
        val hashEncoder22 = AppComponent.getHashEncoder(component)
        val provider10 = AppComponent.getPushTokenProvider(component)
        val timeProvider4 = AppComponent.getTimeProvider(component)
        verticalsWidgetModel = ModelFactory(categoryArgs,
            hashEncoder22,
            provider10,
            fetchProvider,
            timeProvider4)
        // Several locals are named after something other than their getter: deepLinkArgs comes
        // from getServiceFactory, adLimiter3 from getSavedAdsUseCase, zClock from
        // getCarouselSettingsProvider and authProvider from getCarouselAdsRepository.
        val deepLinkArgs = AppComponent.getServiceFactory(component)
        val adLimiter3 = AppComponent.getSavedAdsUseCase(component)
        val selvoRa6 = AppComponent.getNetworkModule(component)
        val zClock = AppComponent.getCarouselSettingsProvider(component)
        val authProvider = AppComponent.getCarouselAdsRepository(component)
        val provider11 = AppComponent.appSettingsProvider(component)
        val timeProvider5 = AppComponent.getTimeProvider(component)
        carouselModel = CarouselModelFactory(deepLinkArgs,
            adLimiter3,
            selvoRa6,
            zClock,
            authProvider,
            provider11,
            timeProvider5)
        // authProvider2 comes from getCarouselAdsRepository, the same getter that fills the fifth
        // slot of carouselModel.
        val messagingRules = AppComponent.getMessagingRules(component)
        val threadRepository = AppComponent.getThreadRepository(component)
        val feedTracker22 = AppComponent.getFeedTracker(component)
        val authProvider2 = AppComponent.getCarouselAdsRepository(component)
        val timeProvider6 = AppComponent.getTimeProvider(component)
        promoteCarouselModel = PromoteCarouselModelFactory(messagingRules,
            threadRepository,
            feedTracker22,
            authProvider2,
            timeProvider6)
        // The fragment is wrapped here so the shipment model factory can reach the fragment it
        // serves, which ties each injector to the one fragment given to its constructor.
        val fragmentArgs = FragmentProvider.create(fragment)
        fragmentHandleProvider = ProviderFactory(fragmentArgs, 0)
        val sellerConfirmRepo = AppComponent.getComplaintProvider(component)
        val selvoRa7 = AppComponent.getNetworkModule(component)
        val provider12 = AppComponent.getPushTokenProvider(component)
        // The only factory here that depends on the fragment; the trailing 2 is forwarded
        // unchanged.
        sellerConfirmShipmentModel = ModelProvider(sellerConfirmRepo,
            selvoRa7,
            provider12,
            fragmentHandleProvider,
            2)
    }

    override fun inject(instance: Any) {
        // The cast throws ClassCastException if the injector is handed anything but a
        // SellerConfirmShipmentFragment.
        val fragment = instance as SellerConfirmShipmentFragment
        // Expected size 9 matches the nine put calls below. Guava's build() throws on duplicate
        // keys, so registering a second factory for the same view model class would fail at
        // injection time. Values are typed as javax.inject.Provider, so each factory must be a
        // Provider to compile here.
        var builderWithExpectedSize = ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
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
        // The ninth entry is added inline and the map is built. The model is created for
        // this.fragment, the constructor argument, under the key SellerConfirmShipmentModelImpl,
        // then cast to the MVI contract and stored on the fragment received by inject(). The cast
        // throws if the created object does not implement SellerConfirmShipmentMviContract.
        fragment.model = MviViewModelProvider(MapViewModelFactory(builderWithExpectedSize.put(SellerConfirmShipmentModelImpl::class.java,
            sellerConfirmShipmentModel)
            .build()))
            .create(this.fragment,
                SellerConfirmShipmentModelImpl::class) as SellerConfirmShipmentMviContract
    }
}
