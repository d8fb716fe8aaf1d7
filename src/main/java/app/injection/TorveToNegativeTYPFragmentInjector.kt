/*
 * Builds the home widget providers from the AppComponent once, then on inject gives a
 * TorveToNegativeTYPFragment its model. The init block fetches each dependency with a separate
 * static getter call and passes the results positionally. homeDispatcher, sellerUseCase and
 * verticalsConfig are made first because later constructors take them. inject registers
 * AccountActivationModel.getInstance() under the TorveToNegativeTYPModelImpl key, creates the
 * model for the captured fragment, checks it and casts it on assignment.
 */
package app.injection

import toggles.addetail.ConfigProvider
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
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
import it.subito.transactions.impl.actions.close.negativetyp.TorveToNegativeTYPFragment
import it.subito.transactions.impl.actions.close.negativetyp.TorveToNegativeTYPModelImpl
import app.lifecycle.factory.MapViewModelFactory
import observers.AccountActivationModel
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory

/**
 * component is used only in init and is not stored. fragment is stored because inject creates the
 * model with it as the owner.
 */
class TorveToNegativeTYPFragmentInjector(
  component: AppComponent,
  private val fragment: TorveToNegativeTYPFragment
) : AndroidInjector<TorveToNegativeTYPFragment> {

  /**
   * The same eleven provider fields as the other two injectors, built in the same order from the
   * same getters.
   */
  private val homeDispatcher: SavedSearchesToggleFactory
  private val homeModel: HomeModelFactory
  private val sellerUseCase: SellerRepository
  private val sellerWidgetModel: SellerWidgetModelProvider
  private val lastSearchModel: LastSearchModelFactory
  private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
  private val lastSavedSearchModel: LastSavedSearchModelFactory
  private val verticalsConfig: ConfigProvider
  private val verticalsWidgetModel: ModelFactory
  private val carouselModel: CarouselModelFactory
  private val promoteCarouselModel: PromoteCarouselModelFactory

  /**
   * Where one field feeds another, it must come first: homeDispatcher before homeModel,
   * sellerUseCase before sellerWidgetModel, verticalsConfig before verticalsWidgetModel.
   */
  init {
    val constantProviderA = ConstantProviderA.getInstance()
    val configSource = AppComponent.getRemoteToggleProvider(component)
    // ConstantProviderA.getInstance() and the remote toggle provider go in with a trailing 5,
    // which is passed on unchanged.
    homeDispatcher = SavedSearchesToggleFactory(constantProviderA, configSource, 5)
    val homeDependencyFactory = AppComponent.getHomeDependencyFactory(component)
    val advBottomProvider = AppComponent.getNetworkModule(component)
    val searchFavoritesProvider = AppComponent.getHashEncoder(component)
    val locationServiceProvider = AppComponent.getListingRepository(component)
    val refreshProvider = AppComponent.getPushTokenProvider(component)
    val quasaRenOneUseCaseProvider = AppComponent.getQuasaRenOneUseCase(component)
    val serviceProvider = AppComponent.getBannerConfig(component)
    val localResolverProvider = AppComponent.getLocalDeeplinkResolver(component)
    val componentProvider = AppComponent.getRemoteConfig(component)
    val surveyProvider = AppComponent.getSurveyLoader(component)
    val appSettingsProvider = AppComponent.appSettingsProvider(component)
    val subscriptionProvider = AppComponent.getTimeProvider(component)
    // Of the thirteen arguments, only homeDispatcher is a field; the rest are locals fetched just
    // above, in argument order.
    homeModel = HomeModelFactory(
        homeDependencyFactory, advBottomProvider, searchFavoritesProvider,
        locationServiceProvider, refreshProvider, quasaRenOneUseCaseProvider,
        serviceProvider, localResolverProvider, componentProvider,
        surveyProvider, appSettingsProvider, homeDispatcher, subscriptionProvider
    )
    val sellerProvider = AppComponent.getRemoteToggleProvider(component)
    val constantProviderC = ConstantProviderC.getInstance()
    // The remote toggle provider is fetched a second time for this constructor instead of reusing
    // configSource.
    sellerUseCase = SellerRepository(sellerProvider, constantProviderC)
    val componentProvider2 = AppComponent.getSavedAdsUseCase(component)
    val advBottomProvider2 = AppComponent.getNetworkModule(component)
    val appServiceProvider = AppComponent.getAuthRepository(component)
    // sellerUseCase is the third of four arguments, between the network module and the auth
    // repository.
    sellerWidgetModel = SellerWidgetModelProvider(
        componentProvider2, advBottomProvider2, sellerUseCase, appServiceProvider
    )
    val adDetailRouterFactory = AppComponent.getAppInfo(component)
    val advBottomProvider3 = AppComponent.getNetworkModule(component)
    val componentProvider3 = AppComponent.getAdLimiter(component)
    val searchFavoritesProvider2 = AppComponent.getHashEncoder(component)
    val searchHistoryProvider = AppComponent.getResultRouter(component)
    val appServiceProvider2 = AppComponent.getLocalResolver(component)
    val appSettingsProvider2 = AppComponent.appSettingsProvider(component)
    val refreshProvider2 = AppComponent.getPushTokenProvider(component)
    val subscriptionProvider2 = AppComponent.getTimeProvider(component)
    // Needs AppInfo, network module, AdLimiter, hash encoder, ResultRouter, LocalResolver, app
    // settings, push token and time providers, in that order.
    lastSearchModel = LastSearchModelFactory(
        adDetailRouterFactory, advBottomProvider3, componentProvider3,
        searchFavoritesProvider2, searchHistoryProvider, appServiceProvider2,
        appSettingsProvider2, refreshProvider2, subscriptionProvider2
    )
    val adDetailRouterFactory2 = AppComponent.getAppInfo(component)
    val advBottomProvider4 = AppComponent.getNetworkModule(component)
    val adTargetingProvider = AppComponent.getSearchHistoryStore(component)
    val recommenderProvider = AppComponent.getLocalResolver(component)
    val serviceProvider2 = AppComponent.getShopsRepository(component)
    val recommenderSettingsProvider = AppComponent.getBroadcastProvider(component)
    val subscriptionProvider3 = AppComponent.getRecommenderTimeProvider(component)
    val recommenderFactoryProvider = AppComponent.rewardProvider(component)
    val subscriptionProvider4 = AppComponent.getTimeProvider(component)
    // Nine arguments with two time sources: getRecommenderTimeProvider seventh and getTimeProvider
    // ninth.
    fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
        adDetailRouterFactory2, advBottomProvider4, adTargetingProvider,
        recommenderProvider, serviceProvider2, recommenderSettingsProvider, subscriptionProvider3,
        recommenderFactoryProvider, subscriptionProvider4
    )
    val adDetailRouterFactory3 = AppComponent.getAppInfo(component)
    val advBottomProvider5 = AppComponent.getNetworkModule(component)
    val componentProvider4 = AppComponent.getAdLimiter(component)
    val searchHistoryProvider2 = AppComponent.getResultRouter(component)
    val savedSearchProvider = AppComponent.getSavedSearchesProvider(component)
    val appServiceProvider3 = AppComponent.getLocalResolver(component)
    val appSettingsProvider3 = AppComponent.appSettingsProvider(component)
    // Shares its first four getters with the last search factory, except that the hash encoder is
    // absent; the saved searches provider is fifth.
    lastSavedSearchModel = LastSavedSearchModelFactory(
        adDetailRouterFactory3, advBottomProvider5, componentProvider4,
        searchHistoryProvider2, savedSearchProvider, appServiceProvider3, appSettingsProvider3
    )
    val constantProviderC2 = ConstantProviderC.getInstance()
    val configSource2 = AppComponent.getRemoteToggleProvider(component)
    // A separate ConstantProviderC.getInstance() call and toggle lookup go in with a trailing 1,
    // which is passed on unchanged.
    verticalsConfig = ConfigProvider(constantProviderC2, configSource2, 1)
    val verticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
    val searchFavoritesProvider3 = AppComponent.getHashEncoder(component)
    val refreshProvider3 = AppComponent.getPushTokenProvider(component)
    val subscriptionProvider5 = AppComponent.getTimeProvider(component)
    // verticalsConfig is the fourth argument; VerticalsWidgetFactory.getInstance() is the first.
    verticalsWidgetModel = ModelFactory(
        verticalsWidgetFactory, searchFavoritesProvider3, refreshProvider3,
        verticalsConfig, subscriptionProvider5
    )
    val serviceFactory = AppComponent.getServiceFactory(component)
    val componentProvider5 = AppComponent.getSavedAdsUseCase(component)
    val advBottomProvider6 = AppComponent.getNetworkModule(component)
    val bannerRepository = AppComponent.getCarouselSettingsProvider(component)
    val appServiceProvider4 = AppComponent.getCarouselAdsRepository(component)
    val appSettingsProvider4 = AppComponent.appSettingsProvider(component)
    val subscriptionProvider6 = AppComponent.getTimeProvider(component)
    // Seven arguments, with the carousel settings provider fourth and the carousel ads repository
    // fifth.
    carouselModel = CarouselModelFactory(
        serviceFactory, componentProvider5, advBottomProvider6,
        bannerRepository, appServiceProvider4, appSettingsProvider4, subscriptionProvider6
    )
    val featureProvider = AppComponent.getMessagingRules(component)
    val routerProvider = AppComponent.getThreadRepository(component)
    val adTargetingProvider2 = AppComponent.getFeedTracker(component)
    val appServiceProvider5 = AppComponent.getCarouselAdsRepository(component)
    val subscriptionProvider7 = AppComponent.getTimeProvider(component)
    // The messaging rules, thread repository and feed tracker come before a separately fetched
    // carousel ads repository and the time provider.
    promoteCarouselModel = PromoteCarouselModelFactory(
        featureProvider, routerProvider, adTargetingProvider2,
        appServiceProvider5, subscriptionProvider7
    )
  }

  /**
   * The map and factory are rebuilt on every call around the eight providers made in init. The
   * ninth entry is read from AccountActivationModel.getInstance() each time this runs.
   * ImmutableMap's build throws IllegalArgumentException if any key class appears twice. Only
   * instance is written; model creation does not read it.
   */
  public override fun inject(instance: TorveToNegativeTYPFragment) {
    // View model providers keyed by model class
    val viewModelFactory = MviViewModelProvider(
        MapViewModelFactory(
            ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
                .put(HomeModelImpl::class.java, homeModel).put(SellerWidgetModelImpl::class.java,
                sellerWidgetModel
            ).put(LastSearchModelImpl::class.java, lastSearchModel)
                .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel).put(
                LastSavedSearchModelImpl::class.java,
                lastSavedSearchModel
            ).put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel).put(
                CarouselModelImpl::class.java,
                carouselModel
            ).put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                .put(
                    TorveToNegativeTYPModelImpl::class.java,
                    AccountActivationModel.getInstance()
                ).build()
        )
    )
    // Uses the fragment captured at construction as the owner. TorveToNegativeTYPModelImpl
    // must be present as a key in the map above.
    val model = viewModelFactory.create(
        fragment,
        TorveToNegativeTYPModelImpl::class
    )
    // Here the null check runs before any cast, while the other two injectors cast at the create
    // call.
    Preconditions2.checkNotNull(model)
    // The target type is written by its full name, ui.observers.TorveToNegativeTYPModel, since it
    // is not imported. A model of another type fails with ClassCastException at this assignment.
    instance.model = model as ui.observers.TorveToNegativeTYPModel
  }
}
