/*
 * Builds the presenter that SellerShippingLabelFragment receives and fills in the fragment's
 * fields. At construction it takes dependency providers from parentComponent and combines them
 * into nine model factories, one for each view model class in the map. The shipping label factory,
 * appServiceProvider, is a HomeDependencyFactory built on a navigator wrapped around the fragment.
 * inject maps each view model class to its factory, asks MviViewModelProvider for
 * SellerShippingLabelModelImpl, casts the result to SellerShippingLabelPresenter and stores it
 * along with a tabsLauncher read from the component. Fields initialize top to bottom, so each
 * factory must stay declared below its inputs.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import app.address.FragmentProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.viewmodel2.MviViewModelProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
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
import app.usecase.ActionUseCase
import it.subito.home.impl.widgets.carousel.CarouselActions
import it.subito.home.impl.widgets.carousel.CarouselItemsSource
import app.counter.CounterRepository
import it.subito.thread.api.DispatcherProvider
import it.subito.adevintarecommender.impl.FenleliaRecommenderService
import it.subito.survey.api.GetSurveyUseCase
import it.subito.home.impl.HomeViewStateProvider
import feature.toggles.HoustonTracker
import app.intent.IntentFactory
import search3.LocationFormatter
import navigation.NavigatorProvider
import app.toggle.NightModeProvider
import app.preconditions.Preconditions2
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselActions
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselItemsSource
import promote.api.PromoteIntentFactory
import dagger.internal.Provider
import feature.toggles.RemoteToggleProvider
import resources.ResourcesProvider
import badge.counter.SavedSearchesRepository
import io.reactivex.Scheduler
import app.feed.item.SearchIntentProvider
import app.items.SearchStateHolder
import session.credentials.SessionState
import app.disclaimer.ShowToSDisclaimerStatusUseCase
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyProvider2
import app.items.SyncScheduler
import tos.TermsOfServiceRouter
import app.tracking.event.Tracker2
import app.tracking.TrackingListener
import transactions.TransactionAddressService
import app.login.navigation.UrlRouter
import androidx.lifecycle.ViewModel

/**
 * parentComponent is kept as a property rather than a plain constructor parameter because inject
 * reads it again after construction.
 */
internal class SellerShippingLabelFragmentInjector(
    private val parentComponent: AppComponentImpl,
    private val fragment: SellerShippingLabelFragment
) : AndroidInjector<Any> {
    /**
     * providerA and provider3 serve only savedSearchesToggleFactory, which HomeModelFactory takes
     * in its twelfth slot as a built object rather than as a Provider.
     */
    private val providerA: ConstantProviderA = ConstantProviderA.getInstance()
    private val provider3: Provider<RemoteToggleProvider> = AppComponent.getRemoteToggleProvider(parentComponent)
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        providerA,
        provider3, 5
    )
    /**
     * This field and the eleven declared after it, up to timeProvider, are HomeModelFactory's
     * Provider inputs. They are declared in the order the factory takes them, with
     * savedSearchesToggleFactory fitting in just before timeProvider.
     */
    private val homeDependencyFactory: Provider<HomeViewStateProvider> =
        AppComponent.getHomeDependencyFactory(
            parentComponent
        )
    /**
     * getNetworkModule is called seven times in this class, from networkModule through
     * networkModule7, giving one field to each factory that takes a DispatcherProvider. The
     * seventh goes to the shipping label factory.
     */
    private val networkModule: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        parentComponent
    )
    /**
     * hashEncoder, hashEncoder2 and hashEncoder3 all come from getHashEncoder and go to the home,
     * last search and verticals factories respectively.
     */
    private val hashEncoder: Provider<SearchStateHolder> = AppComponent.getHashEncoder(
        parentComponent
    )
    private val listingRepository: Provider<TermsOfServiceRouter> = AppComponent.getListingRepository(
        parentComponent
    )
    /**
     * pushTokenProvider through pushTokenProvider3 come from getPushTokenProvider, while
     * pushTokenProvider4, the one for the shipping label factory, comes from trackerProvider
     * instead.
     */
    private val pushTokenProvider: Provider<Tracker2> =
        AppComponent.getPushTokenProvider(parentComponent)
    private val quasaRenOneUseCase: Provider<ShowToSDisclaimerStatusUseCase> =
        AppComponent.getQuasaRenOneUseCase(parentComponent)
    private val bannerConfig: Provider<ActionUseCase> =
        AppComponent.getBannerConfig(parentComponent)
    private val local: Provider<GetSurveyUseCase> = AppComponent.getLocalDeeplinkResolver(
        parentComponent
    )
    private val remoteConfig: Provider<SurveyEligibilityUseCase> = AppComponent.getRemoteConfig(
        parentComponent
    )
    private val surveyLoader: Provider<SurveyProvider2> = AppComponent.getSurveyLoader(
        parentComponent
    )
    /**
     * The appSettingsProvider getter is called four times, for the home, last search, last saved
     * search and carousel factories.
     */
    private val appSettingsProvider: Provider<CounterRepository> =
        AppComponent.appSettingsProvider(parentComponent)
    /**
     * getTimeProvider runs six times. Its HoustonTracker goes in as the last argument of every
     * factory except SellerWidgetModelProvider, LastSavedSearchModelFactory and the shipping label
     * HomeDependencyFactory.
     */
    private val timeProvider: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(parentComponent)
    /**
     * There are thirteen positional arguments, in constructor order. pushTokenProvider,
     * surveyLoader and appSettingsProvider all go in as a Provider, so swapping two of them still
     * compiles but wires the wrong dependency.
     */
    private val homeModelFactory: HomeModelFactory = HomeModelFactory(
        homeDependencyFactory, networkModule, hashEncoder, listingRepository,
        pushTokenProvider, quasaRenOneUseCase, bannerConfig,
        local, remoteConfig, surveyLoader,
        appSettingsProvider, savedSearchesToggleFactory, timeProvider
    )
    /**
     * This is a separate getRemoteToggleProvider call. With the ConstantProviderC singleton it
     * builds sellerRepository, which is passed third to SellerWidgetModelProvider as an object
     * rather than a Provider.
     */
    private val sellerRepositoryProvider: Provider<RemoteToggleProvider> =
        AppComponent.getRemoteToggleProvider(parentComponent)
    private val providerC: ConstantProviderC = ConstantProviderC.getInstance()
    private val sellerRepository: SellerRepository = SellerRepository(
        sellerRepositoryProvider, providerC
    )
    private val savedAdsUseCase: Provider<UrlRouter> = AppComponent.getSavedAdsUseCase(
        parentComponent
    )
    private val networkModule2: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        parentComponent
    )
    private val authRepository: Provider<NightModeProvider> = AppComponent.getAuthRepository(
        parentComponent
    )
    /**
     * The constructor order is UrlRouter, DispatcherProvider, SellerRepository, then
     * NightModeProvider, and the map stores this factory under SellerWidgetModelImpl.
     */
    private val sellerWidgetModelFactory: SellerWidgetModelProvider =
        SellerWidgetModelProvider(
            savedAdsUseCase, networkModule2, sellerRepository,
            authRepository
        )
    /**
     * feedTracker through timeProvider2 are the nine inputs of LastSearchModelFactory. getAppInfo
     * is called again for feedTracker2 and feedTracker3.
     */
    private val feedTracker: Provider<IntentFactory> = AppComponent.getAppInfo(
        parentComponent
    )
    private val networkModule3: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        parentComponent
    )
    private val adLimiter: Provider<LocationFormatter> =
        AppComponent.getAdLimiter(parentComponent)
    private val hashEncoder2: Provider<SearchStateHolder> = AppComponent.getHashEncoder(
        parentComponent
    )
    private val resultRouter: Provider<SearchIntentProvider> =
        AppComponent.getResultRouter(parentComponent)
    /**
     * local2, recommenderProvider and local3 each hold a SyncScheduler from getLocalResolver, one
     * each for the last search, recommender and last saved search factories.
     */
    private val local2: Provider<SyncScheduler> = AppComponent.getLocalResolver(parentComponent)
    private val appSettingsProvider2: Provider<CounterRepository> =
        AppComponent.appSettingsProvider(parentComponent)
    private val pushTokenProvider2: Provider<Tracker2> =
        AppComponent.getPushTokenProvider(parentComponent)
    private val timeProvider2: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(parentComponent)
    /**
     * The nine arguments follow constructor order. resultRouter, appSettingsProvider2 and
     * pushTokenProvider2 all go in as a Provider, so the compiler will not catch a swap among them.
     */
    private val lastSearchModelFactory: LastSearchModelFactory = LastSearchModelFactory(
        feedTracker, networkModule3, adLimiter, hashEncoder2,
        resultRouter, local2, appSettingsProvider2, pushTokenProvider2, timeProvider2
    )
    /**
     * feedTracker2 through timeProvider3 are the nine inputs of FenleliaRecommenderModelProvider,
     * declared in the order it takes them.
     */
    private val feedTracker2: Provider<IntentFactory> = AppComponent.getAppInfo(
        parentComponent
    )
    private val networkModule4: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        parentComponent
    )
    private val searchHistoryStore: Provider<FenleliaRecommenderService> =
        AppComponent.getSearchHistoryStore(parentComponent)
    private val recommenderProvider: Provider<SyncScheduler> = AppComponent.getLocalResolver(
        parentComponent
    )
    private val shopsRepository: Provider<TrackingListener> =
        AppComponent.getShopsRepository(parentComponent)
    private val broadcastProvider: Provider<SessionState> =
        AppComponent.getBroadcastProvider(parentComponent)
    /**
     * recommenderTimeProvider and rewardProvider are both Provider<Scheduler> and sit side by
     * side, seventh and eighth, so only their getters separate them.
     */
    private val recommenderTimeProvider: Provider<Scheduler> =
        AppComponent.getRecommenderTimeProvider(parentComponent)
    private val rewardProvider: Provider<Scheduler> =
        AppComponent.rewardProvider(parentComponent)
    private val timeProvider3: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(parentComponent)
    /**
     * Two time provider values come from different getters: recommenderTimeProvider is seventh and
     * timeProvider3 is ninth. Their types alone do not keep them apart, and neither do
     * recommenderProvider and broadcastProvider.
     */
    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            feedTracker2, networkModule4, searchHistoryStore, recommenderProvider,
            shopsRepository, broadcastProvider, recommenderTimeProvider, rewardProvider,
            timeProvider3
        )
    /**
     * These are the inputs of LastSavedSearchModelFactory, which, unlike most factories here,
     * takes no HoustonTracker. lastSavedSearchProvider is the only SavedSearchesRepository in the
     * class.
     */
    private val feedTracker3: Provider<IntentFactory> = AppComponent.getAppInfo(
        parentComponent
    )
    private val networkModule5: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        parentComponent
    )
    private val adLimiter2: Provider<LocationFormatter> =
        AppComponent.getAdLimiter(parentComponent)
    private val resultRouter2: Provider<SearchIntentProvider> =
        AppComponent.getResultRouter(parentComponent)
    private val lastSavedSearchProvider: Provider<SavedSearchesRepository> =
        AppComponent.getSavedSearchesProvider(parentComponent)
    private val local3: Provider<SyncScheduler> = AppComponent.getLocalResolver(parentComponent)
    private val appSettingsProvider3: Provider<CounterRepository> =
        AppComponent.appSettingsProvider(parentComponent)
    /**
     * resultRouter2, lastSavedSearchProvider and appSettingsProvider3 all go in as a Provider, so
     * their positions must match the constructor.
     */
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            feedTracker3, networkModule5, adLimiter2, resultRouter2,
            lastSavedSearchProvider, local3, appSettingsProvider3
        )
    /**
     * providerC2 and provider32 are separate fetches used only by configProvider, which is
     * ModelFactory's fourth argument.
     */
    private val providerC2: ConstantProviderC = ConstantProviderC.getInstance()
    private val provider32: Provider<RemoteToggleProvider> = AppComponent.getRemoteToggleProvider(parentComponent)
    private val configProvider: ConfigProvider = ConfigProvider(
        providerC2, provider32, 1
    )
    /**
     * This singleton comes from getInstance rather than from parentComponent, and it is
     * ModelFactory's first argument. ModelFactory is registered under VerticalsWidgetModelImpl.
     */
    private val verticalsWidgetModelFactory: VerticalsWidgetFactory =
        VerticalsWidgetFactory.getInstance()
    private val hashEncoder3: Provider<SearchStateHolder> = AppComponent.getHashEncoder(
        parentComponent
    )
    private val pushTokenProvider3: Provider<Tracker2> =
        AppComponent.getPushTokenProvider(parentComponent)
    private val timeProvider5: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(parentComponent)
    private val modelFactory: ModelFactory = ModelFactory(
        verticalsWidgetModelFactory, hashEncoder3, pushTokenProvider3,
        configProvider, timeProvider5
    )
    /**
     * Each of the carousel factory's seven inputs comes from a different getter: getServiceFactory
     * supplies the CarouselItemsSource and getCarouselSettingsProvider the CarouselActions.
     */
    private val carouselDependencies: Provider<CarouselItemsSource> =
        AppComponent.getServiceFactory(parentComponent)
    private val savedAdsUseCase2: Provider<UrlRouter> = AppComponent.getSavedAdsUseCase(
        parentComponent
    )
    private val networkModule6: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        parentComponent
    )
    private val bannerRepository: Provider<CarouselActions> =
        AppComponent.getCarouselSettingsProvider(parentComponent)
    /**
     * getCarouselAdsRepository yields a ResourcesProvider and is called twice, for the carousel
     * and promote carousel factories. The shipping label factory takes none.
     */
    private val authRepository2: Provider<ResourcesProvider> = AppComponent.getCarouselAdsRepository(
        parentComponent
    )
    private val appSettingsProvider4: Provider<CounterRepository> =
        AppComponent.appSettingsProvider(parentComponent)
    private val timeProvider6: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(parentComponent)
    private val carouselModelFactory: CarouselModelFactory = CarouselModelFactory(
        carouselDependencies, savedAdsUseCase2, networkModule6, bannerRepository,
        authRepository2, appSettingsProvider4, timeProvider6
    )
    /**
     * These are PromoteCarouselModelFactory's five inputs, in order: the item source from
     * getMessagingRules, the intent factory from getThreadRepository, the actions from
     * getFeedTracker, then the ResourcesProvider and the HoustonTracker.
     */
    private val featureProvider2: Provider<PromoteCarouselItemsSource> =
        AppComponent.getMessagingRules(parentComponent)
    private val routerProvider: Provider<PromoteIntentFactory> =
        AppComponent.getThreadRepository(parentComponent)
    private val adDetailRouter: Provider<PromoteCarouselActions> =
        AppComponent.getFeedTracker(parentComponent)
    private val authRepository3: Provider<ResourcesProvider> = AppComponent.getCarouselAdsRepository(
        parentComponent
    )
    private val timeProvider7: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(parentComponent)
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            featureProvider2, routerProvider, adDetailRouter, authRepository3,
            timeProvider7
        )
    /**
     * This wraps the fragment given to the constructor. serviceProvider builds a NavigatorProvider
     * on it, so the shipping label factory is tied to that fragment rather than to the one inject
     * receives.
     */
    private val fragmentProvider: FragmentProvider<*> = FragmentProvider.create(fragment)
    private val serviceProvider: NavigatorProvider = NavigatorProvider(fragmentProvider, 0)
    /**
     * coroutineHelper holds a TransactionAddressService from provideShipmentService and is the
     * first argument of appServiceProvider.
     */
    private val coroutineHelper: Provider<TransactionAddressService> =
        AppComponent.provideShipmentService(parentComponent)
    private val networkModule7: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        parentComponent
    )
    /**
     * This Tracker2 comes from trackerProvider, unlike pushTokenProvider through
     * pushTokenProvider3.
     */
    private val pushTokenProvider4: Provider<Tracker2> =
        AppComponent.trackerProvider(parentComponent)
    /**
     * This singleton comes from getInstance, not from parentComponent, and it is the fifth and
     * last argument of appServiceProvider.
     */
    private val coroutineHelperFactory: CoroutineHelperFactory =
        CoroutineHelperFactory.getInstance()
    /**
     * The five arguments are the shipment service, the DispatcherProvider, the Tracker2, the
     * fragment-bound NavigatorProvider and the CoroutineHelperFactory. The map registers this
     * factory under SellerShippingLabelModelImpl, the class that inject requests.
     */
    private val appServiceProvider: HomeDependencyFactory =
        HomeDependencyFactory(
            coroutineHelper, networkModule7, pushTokenProvider4, serviceProvider,
            coroutineHelperFactory
        )

    /**
     * The map and MviViewModelProvider are rebuilt on every call, while the nine factories were
     * built once at construction and are reused across calls.
     */
    override fun inject(`arg`: Any) {
        // The cast throws ClassCastException for any other type. This local shadows the fragment
        // property, so the create call below names this.fragment explicitly.
        val fragment = `arg` as SellerShippingLabelFragment
        // builderWithExpectedSize(9) only presizes the builder for the nine entries. Guava's
        // build() throws IllegalArgumentException on a repeated class key.
        val mviViewModelProvider: MviViewModelProvider =
            MviViewModelProvider(
                (MapViewModelFactory(
                    ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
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
        // The request names the constructor's fragment and SellerShippingLabelModelImpl, which the
        // map pairs with appServiceProvider. The result is cast to SellerShippingLabelPresenter,
        // and a model that does not implement it throws ClassCastException.
        val presenter: SellerShippingLabelPresenter = mviViewModelProvider.create(
            this.fragment, SellerShippingLabelModelImpl::class
        ) as SellerShippingLabelPresenter
        Preconditions2.checkNotNull(presenter)
        // The presenter is written on the cast argument, not on this.fragment.
        fragment.model = presenter
        // tabsLauncher is fetched on each inject, after the model is stored. It comes through
        // AppComponentImpl rather than through the AppComponent getters the fields use, which is
        // the reason parentComponent is kept as a property.
        fragment.tabsLauncher = AppComponentImpl.getCmpConfig(parentComponent)
    }
}
