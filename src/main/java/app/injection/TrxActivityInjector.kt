/*
 * Wires a TrxActivity by hand in the same two stages as the main injector. The constructor builds
 * the model factories from the AppComponent. inject then maps them by model class, wraps the map
 * in a view model factory and requests the TrxModelImpl for the activity. Besides eight other
 * model factories, initialize builds a transactions chain in which two toggle-backed state
 * objects, a deep link provider and a router all feed TrxModelProvider. Only the model member is
 * set on the activity.
 */
package app.injection

import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.address.FragmentProvider
import androidx.lifecycle.ViewModel
import dagger.internal.Preconditions
import javax.inject.Provider
import com.google.common.collect.ImmutableMap
import toggles.addetail.ConfigProvider
import dagger.android.AndroidInjector
import app.factories.DatasourceArgProvider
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
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxModelImpl
import app.lifecycle.factory.MapViewModelFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.servicepoint.TrxRouter
import transactions.toggles.SellerRepository
import transactions.toggles.SwitchingProvider
import transactions.toggles.TransactionsProviderFactory
import app.transactions.TrxModelProvider
import app.transactions.TrxViewModel
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory

/**
 * component is a plain constructor parameter, not a field, so it is used during initialize and not
 * retained afterwards. Only the activity is kept.
 */
internal class TrxActivityInjector(component: AppComponent, private val activity: TrxActivity) : AndroidInjector<TrxActivity> {
  /**
   * Each lateinit below is assigned only in initialize, which the init block runs. Reading one
   * before construction completes throws UninitializedPropertyAccessException.
   */
  private lateinit var pricingProvider: SavedSearchesToggleFactory

  private lateinit var homeModelProvider: HomeModelFactory

  private lateinit var sellerRepositoryProvider: SellerRepository

  private lateinit var sellerWidgetModelProvider: SellerWidgetModelProvider

  private lateinit var lastSearchModelProvider: LastSearchModelFactory

  private lateinit var fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider

  private lateinit var lastSavedSearchModelProvider: LastSavedSearchModelFactory

  private lateinit var configProvider: ConfigProvider

  private lateinit var verticalsWidgetModelProvider: ModelFactory

  private lateinit var carouselModelProvider: CarouselModelFactory

  private lateinit var promoteCarouselModelProvider: PromoteCarouselModelFactory

  /**
   * Read only by TrxModelProvider in initialize.
   */
  private lateinit var trxStateProvider: SwitchingProvider

  private lateinit var trxStateHolderProvider: TransactionsProviderFactory

  /**
   * Built from the activity instance with a constant argument; read only when TrxModelProvider is
   * constructed.
   */
  private lateinit var trxDeepLinkProvider: DatasourceArgProvider

  private lateinit var trxRouterProvider: TrxRouter

  private lateinit var trxModelProvider: TrxModelProvider

  /**
   * Runs during construction, so the whole factory graph exists before inject is first called.
   */
  init {
    initialize(component)
  }

  /**
   * Order matters here. Every instance passed to a later constructor is assigned above its user:
   * pricingProvider, sellerRepositoryProvider, configProvider, the two trx state objects,
   * trxDeepLinkProvider and trxRouterProvider. Reading an unassigned lateinit would throw.
   */
  private fun initialize(component: AppComponent) {
    // Passed to HomeModelFactory on the next line, so the home model factory receives this
    // instance.
    this.pricingProvider = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(component), 5)
    this.homeModelProvider = HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component), AppComponent.getHashEncoder(component), AppComponent.getListingRepository(component), AppComponent.getPushTokenProvider(component), AppComponent.getQuasaRenOneUseCase(component), AppComponent.getBannerConfig(component), AppComponent.getLocalDeeplinkResolver(component), AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.appSettingsProvider(component), pricingProvider, AppComponent.getTimeProvider(component))
    this.sellerRepositoryProvider = SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())
    this.sellerWidgetModelProvider = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), sellerRepositoryProvider, AppComponent.getAuthRepository(component))
    this.lastSearchModelProvider = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getHashEncoder(component), AppComponent.getResultRouter(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component), AppComponent.getPushTokenProvider(component), AppComponent.getTimeProvider(component))
    this.fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getSearchHistoryStore(component), AppComponent.getLocalResolver(component), AppComponent.getShopsRepository(component), AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component), AppComponent.rewardProvider(component), AppComponent.getTimeProvider(component))
    this.lastSavedSearchModelProvider = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component))
    // Used only by the verticals ModelFactory on the next line.
    this.configProvider = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1)
    this.verticalsWidgetModelProvider = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(component), AppComponent.getPushTokenProvider(component), configProvider, AppComponent.getTimeProvider(component))
    this.carouselModelProvider = CarouselModelFactory(AppComponent.getServiceFactory(component), AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), AppComponent.getCarouselSettingsProvider(component), AppComponent.getCarouselAdsRepository(component), AppComponent.appSettingsProvider(component), AppComponent.getTimeProvider(component))
    this.promoteCarouselModelProvider = PromoteCarouselModelFactory(AppComponent.getMessagingRules(component), AppComponent.getThreadRepository(component), AppComponent.getFeedTracker(component), AppComponent.getCarouselAdsRepository(component), AppComponent.getTimeProvider(component))
    // Both trx state objects are built on the same remote toggle provider.
    this.trxStateProvider = SwitchingProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 0)
    this.trxStateHolderProvider = TransactionsProviderFactory(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 0)
    // The activity instance is shared by the deep link provider and the router
    val activityInstance = FragmentProvider.create(activity)
    // activityInstance is created from the constructor's activity. As a result, the deep link
    // provider and the router reach the activity this injector was built for.
    this.trxDeepLinkProvider = DatasourceArgProvider(activityInstance, 2)
    // Besides the activity instance, the router takes the component's dependencies and broadcast
    // providers.
    this.trxRouterProvider = TrxRouter(activityInstance, AppComponent.getDependenciesProvider(component), AppComponent.getBroadcastProvider(component))
    // Combines both state objects, the component's getHyperwalletProvider result, the deep link
    // provider and the router. It is the only factory in the map that nothing else in initialize
    // reads.
    this.trxModelProvider = TrxModelProvider(trxStateProvider, trxStateHolderProvider, AppComponent.getHyperwalletProvider(component), trxDeepLinkProvider, trxRouterProvider)
  }

  /**
   * Builds the map, the view model factory and the view model provider afresh on each call,
   * reusing the factories created in initialize.
   */
  override fun inject(activity: TrxActivity) {
    // View model factories keyed by the model class they create
    val provider = ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9).put(HomeModelImpl::class.java, homeModelProvider).put(SellerWidgetModelImpl::class.java, sellerWidgetModelProvider).put(LastSearchModelImpl::class.java, lastSearchModelProvider).put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModelProvider).put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelProvider).put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModelProvider).put(CarouselModelImpl::class.java, carouselModelProvider).put(PromoteCarouselModelImpl::class.java, promoteCarouselModelProvider).put(TrxModelImpl::class.java, trxModelProvider).build()
    // Nine entries, matching the expected size, with TrxModelImpl as the ninth key. Duplicate keys
    // would make Guava's build throw IllegalArgumentException.
    val factory = MapViewModelFactory(provider)
    val viewModelProvider = MviViewModelProvider(factory)
    // The model is created against the activity held from construction and cast to TrxViewModel. A
    // returned object of another type throws ClassCastException before the null check runs.
    val model = viewModelProvider.create(this.activity, TrxModelImpl::class) as TrxViewModel
    // checkNotNull throws NullPointerException, so the activity is never given a null model.
    Preconditions.checkNotNull(model)
    activity.model = model
  }
}
