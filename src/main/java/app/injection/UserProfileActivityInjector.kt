/*
 * Injects a UserProfileActivity with its MVI view model, four routers taken from AppComponent, and
 * a few UI helpers. The init block runs once per injector and builds eight home and widget model
 * factories plus a UserProfileModelFactory. That factory draws on four argument providers sharing
 * one FragmentArgs created from the activity, on three toggle-backed factories, and on many
 * component dependencies. inject() registers all nine factories in an ImmutableMap keyed by view
 * model class and creates UserProfileModelImpl through MviViewModelProviderK. It then fills the
 * activity's router and helper fields, fetching or creating them anew on each call.
 */
package app.injection

import app.di.providers.ArgumentProvider
import com.google.common.collect.ImmutableMap
import config.ConfigProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import dagger.android.AndroidInjector
import app.favorites.provider.FavoriteThresholdDialogProvider
import app.favorites.provider.FavoritesHiddenProvider
import app.favorites.provider.FavoritesVisibleProvider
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
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheetLauncher
import it.subito.userprofile.impl.UserProfileActivity
import it.subito.userprofile.impl.UserProfileModelFactory
import it.subito.userprofile.impl.UserProfileModelImpl
import it.subito.userprofile.impl.UserProfileViewModel
import mvi.MviViewModelProviderK
import navigation.UserProfileNavigator
import di.factories.BrowserRouterFactory
import profile.ProfileModelFactory
import di.factories.ServiceFactory2
import arguments.DeepLinkArgsProvider
import arguments.FlowArgsProvider
import arguments.StatusArgsProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import verticals.ArgsFactory
import verticals.ModelFactory
import app.lifecycle.factory.MapViewModelFactory

// Builds the view model factories for the activity and injects its view model, routers and helpers.
internal class UserProfileActivityInjector(
    private val component: AppComponent,
    private val activity: UserProfileActivity,
) : AndroidInjector<Any> {

    /**
     * Every field is assigned only in init. homeFactory through promoteCarouselModel, plus
     * userProfileModel, are read by inject(); the argument providers and the three toggle-backed
     * factories exist only to feed userProfileModel.
     */
    private var homeFactory: HomeModelFactory
    private var sellerWidgetHelper: SellerWidgetModelProvider
    private var lastSearchModel: LastSearchModelFactory
    private var fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private var lastSavedSearchModel: LastSavedSearchModelFactory
    private var verticalsWidgetModel: ModelFactory
    private var carouselModel: CarouselModelFactory
    private var promoteCarouselModel: PromoteCarouselModelFactory
    private var argumentsProvider: ArgumentProvider
    private var statusArgsProvider: StatusArgsProvider
    private var deepLinkArgsProvider: DeepLinkArgsProvider
    private var flowArgsProvider: FlowArgsProvider
    private var browserRouterFactory: BrowserRouterFactory
    private var modelFactory: ProfileModelFactory
    private var serviceFactory: ServiceFactory2
    private var userProfileModel: UserProfileModelFactory

    /**
     * savedSearchesToggleFactory, sellerRepository and configProvider are locals here, not fields;
     * each is consumed once inside init.
     */
    init {
        val constantProviderA = ConstantProviderA.getInstance()
        // togglesProvider backs every toggle-driven object in this class: the saved-searches
        // factory, the verticals ConfigProvider, BrowserRouterFactory, ProfileModelFactory and
        // ServiceFactory2.
        val provider2 = AppComponent.togglesProvider(component)
        val savedSearchesToggleFactory = SavedSearchesToggleFactory(constantProviderA, provider2, 5)
        val homeDependencyFactory = AppComponent.homeDependencyFactory(component)
        val selvoRa = AppComponent.selvoRa(component)
        // Local names are not reliable: sessionStore holds the hashEncoder result, as do
        // hashEncoder2 and hashEncoder22 further down.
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
        // Unlike the toggle-backed objects, SellerRepository takes sellerServiceProvider as its
        // first argument, and it exists only to be passed to the seller widget factory.
        val provider4 = AppComponent.sellerServiceProvider(component)
        val constantProviderC = ConstantProviderC.getInstance()
        val sellerRepository = SellerRepository(provider4, constantProviderC)
        val savedAdsUseCase = AppComponent.savedAdsUseCase(component)
        val selvoRa2 = AppComponent.selvoRa(component)
        val authRepository = AppComponent.authRepository(component)
        sellerWidgetHelper = SellerWidgetModelProvider(
            savedAdsUseCase,
            selvoRa2,
            sellerRepository,
            authRepository
        )
        // appInfo here, and feedTracker and trackingClient below, all come from
        // trackingClient(component).
        val appInfo = AppComponent.trackingClient(component)
        val selvoRa3 = AppComponent.selvoRa(component)
        val adLimiter = AppComponent.adLimiter(component)
        val hashEncoder2 = AppComponent.hashEncoder(component)
        val resultRouter = AppComponent.resultRouter(component)
        val localResolver = AppComponent.localResolver(component)
        val provider5 = AppComponent.appSettingsProvider(component)
        val provider6 = AppComponent.pushTokenProvider(component)
        val timeProvider2 = AppComponent.timeProvider(component)
        lastSearchModel = LastSearchModelFactory(
            appInfo,
            selvoRa3,
            adLimiter,
            hashEncoder2,
            resultRouter,
            localResolver,
            provider5,
            provider6,
            timeProvider2
        )
        val feedTracker = AppComponent.trackingClient(component)
        val selvoRa4 = AppComponent.selvoRa(component)
        // recommenderTracker comes from recommenderFeedTracker and clockProvider from
        // clockProvider; clockProvider is also passed later as provider28 to the user profile
        // factory.
        val recommenderTracker = AppComponent.recommenderFeedTracker(component)
        val recommenderProvider = AppComponent.recommenderProvider(component)
        val shopsRepository = AppComponent.shopsRepository(component)
        val broadcastProvider = AppComponent.broadcastProvider(component)
        val clockProvider = AppComponent.clockProvider(component)
        val rewardProvider = AppComponent.rewardProvider(component)
        val timeProvider3 = AppComponent.timeProvider(component)
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            feedTracker,
            selvoRa4,
            recommenderTracker,
            recommenderProvider,
            shopsRepository,
            broadcastProvider,
            clockProvider,
            rewardProvider,
            timeProvider3
        )
        val trackingClient = AppComponent.trackingClient(component)
        val selvoRa5 = AppComponent.selvoRa(component)
        val adLimiter2 = AppComponent.adLimiter(component)
        val resultRouter2 = AppComponent.resultRouter(component)
        val provider7 = AppComponent.savedSearchesProvider(component)
        val localResolver2 = AppComponent.localResolver(component)
        val provider8 = AppComponent.appSettingsProvider(component)
        lastSavedSearchModel = LastSavedSearchModelFactory(
            trackingClient,
            selvoRa5,
            adLimiter2,
            resultRouter2,
            provider7,
            localResolver2,
            provider8
        )
        val constantProviderC2 = ConstantProviderC.getInstance()
        val provider9 = AppComponent.togglesProvider(component)
        // The literal 1 is forwarded unchanged; configProvider's only use is as the fourth
        // argument of the verticals ModelFactory.
        val configProvider = ConfigProvider(constantProviderC2, provider9, 1)
        // categoryArgs is a shared instance from ArgsFactory.getInstance(), not fetched from
        // AppComponent.
        val categoryArgs = ArgsFactory.getInstance()
        val hashEncoder22 = AppComponent.hashEncoder(component)
        val provider10 = AppComponent.pushTokenProvider(component)
        val timeProvider4 = AppComponent.timeProvider(component)
        verticalsWidgetModel = ModelFactory(
            categoryArgs,
            hashEncoder22,
            provider10,
            configProvider,
            timeProvider4
        )
        // adLimiter3 holds the savedAdsUseCase result and zClock the clock result. The same
        // authProvider getter fills slots in the carousel, promote carousel and user profile
        // factories.
        val deepLinkArgs = AppComponent.deepLinkArgs(component)
        val adLimiter3 = AppComponent.savedAdsUseCase(component)
        val selvoRa6 = AppComponent.selvoRa(component)
        val zClock = AppComponent.clock(component)
        val authProvider = AppComponent.authProvider(component)
        val provider11 = AppComponent.appSettingsProvider(component)
        val timeProvider5 = AppComponent.timeProvider(component)
        carouselModel = CarouselModelFactory(
            deepLinkArgs,
            adLimiter3,
            selvoRa6,
            zClock,
            authProvider,
            provider11,
            timeProvider5
        )
        val messagingRules = AppComponent.messagingRules(component)
        val threadRepository = AppComponent.threadRepository(component)
        val feedTracker22 = AppComponent.feedTracker(component)
        val authProvider2 = AppComponent.authProvider(component)
        val timeProvider6 = AppComponent.timeProvider(component)
        promoteCarouselModel = PromoteCarouselModelFactory(
            messagingRules,
            threadRepository,
            feedTracker22,
            authProvider2,
            timeProvider6
        )
        // A single FragmentArgs built from the activity feeds all four argument providers, so they
        // all read from the same activity-backed source. The trailing integers, 1 for
        // ArgumentProvider and 0 for the others, are passed through as is.
        val fragmentArgs = FragmentArgs.create(activity)
        argumentsProvider = ArgumentProvider(fragmentArgs, 1)
        statusArgsProvider = StatusArgsProvider(fragmentArgs, 0)
        deepLinkArgsProvider = DeepLinkArgsProvider(fragmentArgs, 0)
        flowArgsProvider = FlowArgsProvider(fragmentArgs, 0)
        val constantProviderC3 = ConstantProviderC.getInstance()
        val provider12 = AppComponent.togglesProvider(component)
        // These three factories each combine togglesProvider with a ConstantProvider singleton,
        // but the argument order differs. BrowserRouterFactory and ServiceFactory2 take the
        // toggles provider first; ProfileModelFactory takes an integer, then ConstantProviderA,
        // then the toggles provider.
        browserRouterFactory = BrowserRouterFactory(provider12, constantProviderC3)
        val constantProviderA2 = ConstantProviderA.getInstance()
        val provider13 = AppComponent.togglesProvider(component)
        modelFactory = ProfileModelFactory(0, constantProviderA2, provider13)
        val constantProviderC4 = ConstantProviderC.getInstance()
        val provider14 = AppComponent.togglesProvider(component)
        serviceFactory = ServiceFactory2(provider14, constantProviderC4)
        // The locals below are gathered in roughly the order UserProfileModelFactory takes them.
        // Exceptions: browserRouterFactory and modelFactory sit between provider22 and provider23,
        // and serviceFactory between provider27 and provider28, so check positions when adding or
        // removing an argument.
        val provider15 = AppComponent.userRepository(component)
        val userTrust = AppComponent.userTrust(component)
        val provider16 = AppComponent.sessionProvider(component)
        val adInputArgs = AppComponent.adInputArgs(component)
        val provider17 = AppComponent.favoritesSettings(component)
        val provider18 = AppComponent.broadcastProvider(component)
        val fenlaTo = AppComponent.fenlaTo(component)
        val favoriteFactory = AppComponent.favoriteFactory(component)
        // The favorites visible and hidden providers are singletons fetched directly, not from
        // AppComponent.
        val favoritesVisible = FavoritesVisibleProvider.getInstance()
        val favoritesHidden = FavoritesHiddenProvider.getInstance()
        val provider19 = AppComponent.pushTokenProvider(component)
        val provider20 = AppComponent.userAdsProvider(component)
        val provider21 = AppComponent.configRepository(component)
        val provider22 = AppComponent.browserProvider(component)
        val provider23 = AppComponent.statsProvider(component)
        val provider24 = AppComponent.authProvider(component)
        val provider25 = AppComponent.selvoRa(component)
        val provider26 = AppComponent.mediaProvider(component)
        val provider27 = AppComponent.notificationsProvider(component)
        val provider28 = AppComponent.clockProvider(component)
        val provider29 = AppComponent.rewardProvider(component)
        // Its first four arguments are the activity-backed argument providers; inject() registers
        // this factory under UserProfileModelImpl.
        userProfileModel = UserProfileModelFactory(
            argumentsProvider,
            statusArgsProvider,
            deepLinkArgsProvider,
            flowArgsProvider,
            provider15,
            userTrust,
            provider16,
            adInputArgs,
            provider17,
            provider18,
            fenlaTo,
            favoriteFactory,
            favoritesVisible,
            favoritesHidden,
            provider19,
            provider20,
            provider21,
            provider22,
            browserRouterFactory,
            modelFactory,
            provider23,
            provider24,
            provider25,
            provider26,
            provider27,
            serviceFactory,
            provider28,
            provider29
        )
    }

    override fun inject(instance: Any) {
        // The cast throws ClassCastException for anything but a UserProfileActivity.
        val activity = instance as UserProfileActivity
        // Keys are Class<*> and values Any here, so the map accepts any object as a factory. The
        // nine puts match the expected size, and build() throws if a key is repeated.
        var builderWithExpectedSize = ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
        builderWithExpectedSize =
            builderWithExpectedSize.put(HomeModelImpl::class.java, this.homeFactory)
        builderWithExpectedSize = builderWithExpectedSize.put(
            SellerWidgetModelImpl::class.java,
            this.sellerWidgetHelper
        )
        builderWithExpectedSize =
            builderWithExpectedSize.put(LastSearchModelImpl::class.java, this.lastSearchModel)
        builderWithExpectedSize = builderWithExpectedSize.put(
            FenleliaRecommenderModelImpl::class.java,
            this.fenleliaRecommenderModel
        )
        builderWithExpectedSize = builderWithExpectedSize.put(
            LastSavedSearchModelImpl::class.java,
            this.lastSavedSearchModel
        )
        builderWithExpectedSize = builderWithExpectedSize.put(
            VerticalsWidgetModelImpl::class.java,
            this.verticalsWidgetModel
        )
        builderWithExpectedSize =
            builderWithExpectedSize.put(CarouselModelImpl::class.java, this.carouselModel)
        builderWithExpectedSize =
            builderWithExpectedSize.put(
                PromoteCarouselModelImpl::class.java,
                this.promoteCarouselModel
            )
        // UserProfileModelImpl is the key that create asks for below; the other eight entries
        // serve home and widget view models.
        builderWithExpectedSize =
            builderWithExpectedSize.put(UserProfileModelImpl::class.java, this.userProfileModel)
        // The model is created against this.activity, the constructor argument, while the result
        // is stored on the activity passed to inject(). create is given both the
        // UserProfileViewModel type and the UserProfileModelImpl class explicitly.
        activity.model = MviViewModelProviderK(MapViewModelFactory(builderWithExpectedSize.build())).create<UserProfileViewModel, UserProfileModelImpl>(
            this.activity,
            UserProfileModelImpl::class
        )
        // Routers are fetched from the component on every inject call instead of being held in
        // fields.
        activity.adDetailRouter = AppComponent.adDetailRouter(this.component)
        activity.loginRouter = AppComponent.loginRouter(this.component)
        activity.textualReviewsRouter = AppComponent.textualReviewsRouter(this.component)
        activity.transactionsRouter = AppComponent.transactionsRouter(this.component)
        // The presenter is a shared singleton, while the bottom-sheet launcher and the navigator
        // are new instances on every inject call.
        activity.presenter = FavoriteThresholdDialogProvider.getInstance()
        activity.bottomSheetLauncher = AdvertiserBottomSheetLauncher()
        activity.navigator = UserProfileNavigator()
    }
}
