/*
 * Builds the same home widget providers as the gallery injector, then on inject gives a prefixes
 * list bottom sheet its model. The init block calls the static AppComponent getters one dependency
 * at a time and passes the results positionally. homeDispatcher, sellerUseCase and verticalsConfig
 * are built first and handed to later constructors. inject adds
 * PrefixesListModelProvider.getInstance() as the ninth map entry, creates the
 * PrefixesListModelImpl model scoped to the constructor's bottom sheet, and sets it on the target.
 */
package app.injection

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import toggles.addetail.ConfigProvider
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
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListBottomSheet
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListModelImpl
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListModelProvider
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListViewModel
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory

/**
 * component is a plain constructor parameter, not a property, so it is only reachable inside init.
 * bottomSheet is kept because inject uses it as the owner of the created model.
 */
internal class PrefixesListBottomSheetInjector(
  component: AppComponent,
  private val bottomSheet: PrefixesListBottomSheet
) : AndroidInjector<PrefixesListBottomSheet> {

  /**
   * These eleven fields are built in the same order and from the same getters as the matching
   * fields of the gallery injector. A wiring change to one widget has to be repeated in each
   * injector that copies it.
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
   * Order inside init matters only where one field feeds another: homeDispatcher before homeModel,
   * sellerUseCase before sellerWidgetModel, and verticalsConfig before verticalsWidgetModel.
   */
  init {
    val constantProviderA = ConstantProviderA.getInstance()
    val configSource = AppComponent.getRemoteToggleProvider(component)
    // Built from ConstantProviderA.getInstance() and the remote toggle provider; the trailing 5 is
    // passed on unchanged.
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
    // homeDispatcher goes in twelfth place among thirteen arguments. The rest come from the twelve
    // getters above in the order they were fetched.
    homeModel = HomeModelFactory(
        homeDependencyFactory, advBottomProvider, searchFavoritesProvider,
        locationServiceProvider, refreshProvider, quasaRenOneUseCaseProvider,
        serviceProvider, localResolverProvider, componentProvider,
        surveyProvider, appSettingsProvider, homeDispatcher, subscriptionProvider
    )
    val sellerProvider = AppComponent.getRemoteToggleProvider(component)
    val constantProviderC = ConstantProviderC.getInstance()
    // Gets its own getRemoteToggleProvider call and ConstantProviderC.getInstance() call rather
    // than sharing the ones above.
    sellerUseCase = SellerRepository(sellerProvider, constantProviderC)
    val componentProvider2 = AppComponent.getSavedAdsUseCase(component)
    val advBottomProvider2 = AppComponent.getNetworkModule(component)
    val appServiceProvider = AppComponent.getAuthRepository(component)
    // Takes the saved ads use case, network module, sellerUseCase and auth repository, in that
    // order.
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
    // Nine arguments. The hash encoder, push token and time providers are the ones this factory
    // has that the last saved search factory below lacks.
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
    // The recommender time provider is the seventh argument and the general time provider is the
    // ninth. Both are fetched separately, so keep them in that order.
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
    // Seven arguments, ending with the saved searches provider, LocalResolver and app settings.
    lastSavedSearchModel = LastSavedSearchModelFactory(
        adDetailRouterFactory3, advBottomProvider5, componentProvider4,
        searchHistoryProvider2, savedSearchProvider, appServiceProvider3, appSettingsProvider3
    )
    val constantProviderC2 = ConstantProviderC.getInstance()
    val configSource2 = AppComponent.getRemoteToggleProvider(component)
    // A second ConstantProviderC.getInstance() call and toggle lookup feed this config; the
    // trailing 1 is passed on unchanged.
    verticalsConfig = ConfigProvider(constantProviderC2, configSource2, 1)
    val verticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
    val searchFavoritesProvider3 = AppComponent.getHashEncoder(component)
    val refreshProvider3 = AppComponent.getPushTokenProvider(component)
    val subscriptionProvider5 = AppComponent.getTimeProvider(component)
    // Depends on verticalsConfig, so the line above must run first;
    // VerticalsWidgetFactory.getInstance() supplies the first argument.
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
    // Reads the carousel settings provider and carousel ads repository along with the service
    // factory, saved ads, network module, app settings and time provider.
    carouselModel = CarouselModelFactory(
        serviceFactory, componentProvider5, advBottomProvider6,
        bannerRepository, appServiceProvider4, appSettingsProvider4, subscriptionProvider6
    )
    val featureProvider = AppComponent.getMessagingRules(component)
    val routerProvider = AppComponent.getThreadRepository(component)
    val adTargetingProvider2 = AppComponent.getFeedTracker(component)
    val appServiceProvider5 = AppComponent.getCarouselAdsRepository(component)
    val subscriptionProvider7 = AppComponent.getTimeProvider(component)
    // The last field assigned in init. Its carousel ads repository is fetched apart from the one
    // given to the carousel factory.
    promoteCarouselModel = PromoteCarouselModelFactory(
        featureProvider, routerProvider, adTargetingProvider2,
        appServiceProvider5, subscriptionProvider7
    )
  }

  /**
   * Builds a fresh nine-entry map on each call. Eight entries reuse the providers from init; the
   * ninth comes from PrefixesListModelProvider.getInstance() at call time. The model is created
   * for the bottomSheet captured at construction, so calling this with a different instance still
   * scopes it to that bottom sheet. ImmutableMap's build throws IllegalArgumentException if a key
   * class is repeated.
   */
  public override fun inject(instance: PrefixesListBottomSheet) {
    // View model providers keyed by model class
    val viewModelFactory = MviViewModelProvider(
        MapViewModelFactory(
            ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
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
                    PrefixesListModelImpl::class.java,
                    PrefixesListModelProvider.getInstance()
                ).build()
        )
    )
    // PrefixesListModelImpl must be one of the map keys. The result is cast to
    // PrefixesListViewModel, so a model of another type fails here with ClassCastException.
    val model = viewModelFactory.create(bottomSheet, PrefixesListModelImpl::class) as PrefixesListViewModel
    Preconditions2.checkNotNull(model)
    // Set only after Preconditions2.checkNotNull(model) returns. Unlike the gallery injector, no
    // snackbar proxy is assigned.
    instance.model = model
  }
}
