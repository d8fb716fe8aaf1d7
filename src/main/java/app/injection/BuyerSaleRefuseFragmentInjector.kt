/*
 * Builds the model that BuyerSaleRefuseFragment receives and fills in the fragment's fields. At
 * construction it pulls dependency providers from the app component and combines them into nine
 * model factories, one for each view model class in the map; interactorProvider is the one for the
 * refusal screen. inject maps each view model class to its factory and hands that map to
 * MviViewModelProvider. It then asks for BuyerSaleRefuseModelImpl and stores the result on the
 * fragment together with a new StableMarker. The fragment passed to the constructor anchors both
 * the view model request and the transaction arguments, while the results are written onto the
 * object that inject receives.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.clicks2.StableMarker
import app.factories.TransactionArgsProvider
import app.lifecycle.factory.MapViewModelFactory
import app.viewmodel2.MviViewModelProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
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
import it.subito.session.impl.interactors.InteractorProvider
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseContract
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseFragment
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseModelImpl
import dagger.android.AndroidInjector
import dagger.internal.Provider
import app.counter.CounterRepository
import app.disclaimer.ShowToSDisclaimerStatusUseCase
import app.feed.item.SearchIntentProvider
import app.items.SearchStateHolder
import app.items.SyncScheduler
import app.login.navigation.UrlRouter
import app.toggle.NightModeProvider
import app.tracking.TrackingListener
import app.tracking.event.Tracker2
import app.usecase.ActionUseCase
import badge.counter.SavedSearchesRepository
import feature.toggles.HoustonTracker
import feature.toggles.RemoteToggleProvider
import io.reactivex.Scheduler
import it.subito.adevintarecommender.impl.FenleliaRecommenderService
import it.subito.home.impl.HomeViewStateProvider
import it.subito.home.impl.widgets.carousel.CarouselActions
import it.subito.home.impl.widgets.carousel.CarouselItemsSource
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselActions
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselItemsSource
import it.subito.survey.api.GetSurveyUseCase
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyProvider2
import it.subito.thread.api.DispatcherProvider
import promote.api.PromoteIntentFactory
import resources.ResourcesProvider
import search3.LocationFormatter
import session.credentials.SessionState
import tos.TermsOfServiceRouter
import app.intent.IntentFactory
import transactions.TransactionRemoteService

/**
 * appComponent is a plain constructor parameter, not a property, so it can be read only while the
 * field initializers run; every provider has to be taken from it here, and inject never reaches
 * the component again.
 */
internal class BuyerSaleRefuseFragmentInjector(
    appComponent: AppComponentImpl,
    private val fragment: BuyerSaleRefuseFragment
) : AndroidInjector<Any> {
    /**
     * Fields initialize top to bottom, and each factory below reads fields declared above it, so
     * an input must stay declared before the factory that consumes it.
     */
    private val constantProviderA: ConstantProviderA = ConstantProviderA.getInstance()
    /**
     * This is one of three fields filled through getRemoteToggleProvider. This one and
     * constantProviderA serve only homeRepository, while sellerRepositoryProvider and provider32
     * make their own calls to the same getter for other factories.
     */
    private val provider3: Provider<RemoteToggleProvider> = AppComponent.getRemoteToggleProvider(appComponent)
    /**
     * Unlike the surrounding fields, homeRepository is a built object rather than a Provider, and
     * HomeModelFactory takes it as its twelfth argument, between appSettingsProvider and
     * timeProvider.
     */
    private val homeRepository: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        constantProviderA,
        provider3, 5
    )
    /**
     * This field and the eleven declared after it, through timeProvider, are the twelve Provider
     * inputs of HomeModelFactory, declared in the order that factory takes them. Because the
     * wiring is by position, go by each field's declared type.
     */
    private val homeDependencyFactory: Provider<HomeViewStateProvider> =
        AppComponent.getHomeDependencyFactory(
            appComponent
        )
    /**
     * getNetworkModule is called six times in this class, from networkModule through
     * networkModule6. Each factory that takes a DispatcherProvider gets its own field instead of
     * sharing one.
     */
    private val networkModule: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        appComponent
    )
    /**
     * nagesterScopes, nagesterScopes2 and nagesterScopes3 all hold a SearchStateHolder provider
     * from getHashEncoder, and they go to HomeModelFactory, LastSearchModelFactory and
     * ModelFactory respectively.
     */
    private val nagesterScopes: Provider<SearchStateHolder> = AppComponent.getHashEncoder(
        appComponent
    )
    private val listingRepository: Provider<TermsOfServiceRouter> =
        AppComponent.getListingRepository(appComponent)
    /**
     * This Tracker2 comes from getPushTokenProvider, as do pushTokenProvider2 and
     * pushTokenProvider3. Only pushTokenProvider4, the one for the refusal interactor, comes from
     * trackerProvider instead.
     */
    private val pushTokenProvider: Provider<Tracker2> =
        AppComponent.getPushTokenProvider(appComponent)
    private val quasaRenOneUseCase: Provider<ShowToSDisclaimerStatusUseCase> =
        AppComponent.getQuasaRenOneUseCase(appComponent)
    private val bannerConfig: Provider<ActionUseCase> =
        AppComponent.getBannerConfig(appComponent)
    private val local: Provider<GetSurveyUseCase> = AppComponent.getLocalDeeplinkResolver(
        appComponent
    )
    private val remoteConfig: Provider<SurveyEligibilityUseCase> = AppComponent.getRemoteConfig(
        appComponent
    )
    private val surveyLoader: Provider<SurveyProvider2> = AppComponent.getSurveyLoader(
        appComponent
    )
    /**
     * The appSettingsProvider getter is called four times, from appSettingsProvider through
     * appSettingsProvider4, for the home, last search, last saved search and carousel factories.
     */
    private val appSettingsProvider: Provider<CounterRepository> =
        AppComponent.appSettingsProvider(appComponent)
    /**
     * getTimeProvider is called six times here. Its HoustonTracker goes in as the last argument of
     * every factory except SellerWidgetModelProvider, LastSavedSearchModelFactory and
     * interactorProvider.
     */
    private val timeProvider: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(appComponent)
    /**
     * There are thirteen positional arguments. pushTokenProvider, surveyLoader and
     * appSettingsProvider all go in as a plain Provider, so a swap among them compiles silently.
     */
    private val homeModelFactory: HomeModelFactory = HomeModelFactory(
        homeDependencyFactory, networkModule, nagesterScopes,
        listingRepository, pushTokenProvider, quasaRenOneUseCase,
        bannerConfig, local, remoteConfig, surveyLoader,
        appSettingsProvider, homeRepository, timeProvider
    )
    /**
     * This is the second getRemoteToggleProvider call. Together with the ConstantProviderC
     * singleton it builds sellerRepository, which SellerWidgetModelProvider takes in its third
     * slot as a ready object rather than as a Provider.
     */
    private val sellerRepositoryProvider: Provider<RemoteToggleProvider> =
        AppComponent.getRemoteToggleProvider(appComponent)
    private val providerC: ConstantProviderC = ConstantProviderC.getInstance()
    private val sellerRepository: SellerRepository = SellerRepository(
        sellerRepositoryProvider, providerC
    )
    /**
     * savedAdsUseCase, networkModule2 and authRepository are the Provider inputs of
     * SellerWidgetModelProvider. savedAdsUseCase2 later makes a separate getSavedAdsUseCase call
     * for the carousel factory.
     */
    private val savedAdsUseCase: Provider<UrlRouter> = AppComponent.getSavedAdsUseCase(
        appComponent
    )
    private val networkModule2: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        appComponent
    )
    private val authRepository: Provider<NightModeProvider> = AppComponent.getAuthRepository(
        appComponent
    )
    /**
     * The four arguments follow constructor order: UrlRouter, DispatcherProvider, the
     * SellerRepository instance and NightModeProvider. The map stores this factory under
     * SellerWidgetModelImpl.
     */
    private val sellerWidgetModelFactory: SellerWidgetModelProvider =
        SellerWidgetModelProvider(
            savedAdsUseCase, networkModule2, sellerRepository,
            authRepository
        )
    /**
     * feedTracker through timeProvider2 are the nine inputs of LastSearchModelFactory.
     * feedTracker2 and feedTracker3 repeat the getAppInfo call for the recommender and last saved
     * search factories.
     */
    private val feedTracker: Provider<IntentFactory> = AppComponent.getAppInfo(
        appComponent
    )
    private val networkModule3: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        appComponent
    )
    private val adLimiter: Provider<LocationFormatter> =
        AppComponent.getAdLimiter(appComponent)
    private val nagesterScopes2: Provider<SearchStateHolder> = AppComponent.getHashEncoder(
        appComponent
    )
    private val resultRouter: Provider<SearchIntentProvider> =
        AppComponent.getResultRouter(appComponent)
    /**
     * getLocalResolver is called three times, each result typed SyncScheduler: local2 for the last
     * search factory, recommenderProvider for the recommender factory and local3 for the last
     * saved search factory.
     */
    private val local2: Provider<SyncScheduler> = AppComponent.getLocalResolver(appComponent)
    private val appSettingsProvider2: Provider<CounterRepository> =
        AppComponent.appSettingsProvider(appComponent)
    private val pushTokenProvider2: Provider<Tracker2> =
        AppComponent.getPushTokenProvider(appComponent)
    private val timeProvider2: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(appComponent)
    /**
     * Only the declared types keep these nine arguments apart. They run from feedTracker first to
     * timeProvider2 last, in the same order as the fields above.
     */
    private val lastSearchModelFactory: LastSearchModelFactory = LastSearchModelFactory(
        feedTracker, networkModule3, adLimiter, nagesterScopes2,
        resultRouter, local2, appSettingsProvider2, pushTokenProvider2, timeProvider2
    )
    private val feedTracker2: Provider<IntentFactory> = AppComponent.getAppInfo(
        appComponent
    )
    private val networkModule4: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        appComponent
    )
    /**
     * Together with feedTracker2 and networkModule4 above, searchHistoryStore through
     * timeProvider3 make up the nine inputs of FenleliaRecommenderModelProvider, declared in the
     * order it takes them.
     */
    private val searchHistoryStore: Provider<FenleliaRecommenderService> =
        AppComponent.getSearchHistoryStore(appComponent)
    private val recommenderProvider: Provider<SyncScheduler> = AppComponent.getLocalResolver(
        appComponent
    )
    private val shopsRepository: Provider<TrackingListener> =
        AppComponent.getShopsRepository(appComponent)
    private val broadcastProvider: Provider<SessionState> =
        AppComponent.getBroadcastProvider(appComponent)
    /**
     * recommenderTimeProvider and rewardProvider share the type Provider<Scheduler> and sit side
     * by side, seventh and eighth, so only their getters, getRecommenderTimeProvider and
     * rewardProvider, tell them apart.
     */
    private val recommenderTimeProvider: Provider<Scheduler> =
        AppComponent.getRecommenderTimeProvider(appComponent)
    private val rewardProvider: Provider<Scheduler> =
        AppComponent.rewardProvider(appComponent)
    private val timeProvider3: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(appComponent)
    /**
     * recommenderTimeProvider in the seventh slot and timeProvider3 in the ninth are both
     * a provider, and the constructor's types do not keep them apart.
     */
    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            feedTracker2, networkModule4, searchHistoryStore, recommenderProvider,
            shopsRepository, broadcastProvider, recommenderTimeProvider,
            rewardProvider, timeProvider3
        )
    /**
     * feedTracker3 through appSettingsProvider3 feed LastSavedSearchModelFactory.
     * lastSavedSearchProvider, from getSavedSearchesProvider, is the only SavedSearchesRepository
     * in the class.
     */
    private val feedTracker3: Provider<IntentFactory> = AppComponent.getAppInfo(
        appComponent
    )
    private val networkModule5: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        appComponent
    )
    private val adLimiter2: Provider<LocationFormatter> =
        AppComponent.getAdLimiter(appComponent)
    private val resultRouter2: Provider<SearchIntentProvider> =
        AppComponent.getResultRouter(appComponent)
    private val lastSavedSearchProvider: Provider<SavedSearchesRepository> =
        AppComponent.getSavedSearchesProvider(appComponent)
    private val local3: Provider<SyncScheduler> = AppComponent.getLocalResolver(appComponent)
    private val appSettingsProvider3: Provider<CounterRepository> =
        AppComponent.appSettingsProvider(appComponent)
    /**
     * All seven arguments go in as any Provider, so positions matter more than types here.
     */
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            feedTracker3, networkModule5, adLimiter2, resultRouter2,
            lastSavedSearchProvider, local3, appSettingsProvider3
        )
    /**
     * providerC2 and provider32 are separate fetches used only by configProvider, which
     * ModelFactory takes as its fourth argument.
     */
    private val providerC2: ConstantProviderC = ConstantProviderC.getInstance()
    private val provider32: Provider<RemoteToggleProvider> = AppComponent.getRemoteToggleProvider(appComponent)
    private val configProvider: ConfigProvider = ConfigProvider(
        providerC2, provider32, 1
    )
    /**
     * This singleton comes from getInstance rather than from the app component, and it is
     * ModelFactory's first argument. The map registers ModelFactory under
     * VerticalsWidgetModelImpl.
     */
    private val verticalsWidgetModelFactory: VerticalsWidgetFactory =
        VerticalsWidgetFactory.getInstance()
    private val nagesterScopes3: Provider<SearchStateHolder> = AppComponent.getHashEncoder(
        appComponent
    )
    private val pushTokenProvider3: Provider<Tracker2> =
        AppComponent.getPushTokenProvider(appComponent)
    private val timeProvider5: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(appComponent)
    private val modelFactory: ModelFactory = ModelFactory(
        verticalsWidgetModelFactory, nagesterScopes3, pushTokenProvider3,
        configProvider, timeProvider5
    )
    /**
     * Each of the carousel factory's seven inputs comes from a different getter: getServiceFactory
     * supplies the CarouselItemsSource and getCarouselSettingsProvider the CarouselActions.
     */
    private val carouselDependencies: Provider<CarouselItemsSource> =
        AppComponent.getServiceFactory(appComponent)
    private val savedAdsUseCase2: Provider<UrlRouter> = AppComponent.getSavedAdsUseCase(
        appComponent
    )
    private val networkModule6: Provider<DispatcherProvider> = AppComponent.getNetworkModule(
        appComponent
    )
    private val bannerRepository: Provider<CarouselActions> =
        AppComponent.getCarouselSettingsProvider(appComponent)
    /**
     * getCarouselAdsRepository yields a ResourcesProvider and is called three times, for the
     * carousel, promote carousel and refusal interactor factories.
     */
    private val authRepository2: Provider<ResourcesProvider> = AppComponent.getCarouselAdsRepository(
        appComponent
    )
    private val appSettingsProvider4: Provider<CounterRepository> =
        AppComponent.appSettingsProvider(appComponent)
    private val timeProvider6: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(appComponent)
    private val carouselModelFactory: CarouselModelFactory = CarouselModelFactory(
        carouselDependencies, savedAdsUseCase2, networkModule6,
        bannerRepository, authRepository2, appSettingsProvider4, timeProvider6
    )
    /**
     * These are PromoteCarouselModelFactory's five inputs, in order: the item source from
     * getMessagingRules, the intent factory from getThreadRepository, the actions from
     * getFeedTracker, then the ResourcesProvider and the HoustonTracker.
     */
    private val featureProvider2: Provider<PromoteCarouselItemsSource> =
        AppComponent.getMessagingRules(appComponent)
    private val routerProvider: Provider<PromoteIntentFactory> =
        AppComponent.getThreadRepository(appComponent)
    private val adDetailRouter: Provider<PromoteCarouselActions> =
        AppComponent.getFeedTracker(appComponent)
    private val authRepository3: Provider<ResourcesProvider> = AppComponent.getCarouselAdsRepository(
        appComponent
    )
    private val timeProvider7: Provider<HoustonTracker> =
        AppComponent.getTimeProvider(appComponent)
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            featureProvider2, routerProvider, adDetailRouter,
            authRepository3, timeProvider7
        )
    /**
     * This wraps the fragment given to the constructor, not the one inject later receives.
     * transactionArgsProvider is built on this wrapper, so the refusal interactor is tied to that
     * fragment.
     */
    private val fragmentProvider: FragmentProvider<*> = FragmentProvider.create(fragment)
    private val transactionArgsProvider: TransactionArgsProvider =
        TransactionArgsProvider(
            fragmentProvider, 2
        )
    /**
     * interactorProvider takes a TransactionRemoteService from getAdTrackingAdapter, a
     * ResourcesProvider, a Tracker2 from trackerProvider and the transaction arguments built just
     * above.
     */
    private val locationService: Provider<TransactionRemoteService> =
        AppComponent.getAdTrackingAdapter(appComponent)
    private val authRepository4: Provider<ResourcesProvider> = AppComponent.getCarouselAdsRepository(
        appComponent
    )
    private val pushTokenProvider4: Provider<Tracker2> =
        AppComponent.trackerProvider(appComponent)
    /**
     * The map registers this factory under BuyerSaleRefuseModelImpl, the class that inject
     * requests.
     */
    private val interactorProvider: InteractorProvider = InteractorProvider(
        1, authRepository4, pushTokenProvider4, transactionArgsProvider,
        locationService
    )

    /**
     * The map and MviViewModelProvider are rebuilt on every call, while the nine factories were
     * built once at construction and are reused across calls.
     */
    override fun inject(`arg`: Any) {
        // The cast throws ClassCastException for any argument that is not a
        // BuyerSaleRefuseFragment. This local shadows the fragment property, which is why the
        // create call below names this.fragment.
        val fragment = `arg` as BuyerSaleRefuseFragment
        // builderWithExpectedSize(9) only presizes the builder for the nine entries. Guava's
        // build() throws IllegalArgumentException if the same class is put twice, so each view
        // model class may appear only once.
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
                        .put(BuyerSaleRefuseModelImpl::class.java, interactorProvider)
                        .build()
                ))
            )
        // create is given the constructor's fragment and the BuyerSaleRefuseModelImpl class, which
        // the map pairs with interactorProvider. The result is then cast to
        // BuyerSaleRefuseContract, and a model that does not implement it throws
        // ClassCastException.
        val model: BuyerSaleRefuseContract = mviViewModelProvider.create(
            this.fragment, BuyerSaleRefuseModelImpl::class
        ) as BuyerSaleRefuseContract
        Preconditions2.checkNotNull(model)
        // model and factory are written on the cast argument, not on this.fragment, and a new
        // StableMarker is created on each inject.
        fragment.model = model
        fragment.factory = StableMarker()
    }
}
