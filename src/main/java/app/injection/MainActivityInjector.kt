/*
 * Wires a MainActivity by hand in two stages. The constructor builds one factory per screen model
 * from the shared AppComponent. inject then puts those factories in a map keyed by model class,
 * wraps the map in a view model factory and asks it for the activity's main model. After the model
 * is set, inject fills the activity's remaining members straight from the component. The factories
 * are created once per injector, so repeated inject calls reuse them.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import toggles.addetail.ConfigProvider
import dagger.android.AndroidInjector
import dagger.internal.Preconditions
import javax.inject.Provider
import app.favorites.provider.FavoritesProvider
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionStability
import it.subito.deprecation.impl.Deprecation
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeStabilityMarker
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
import it.subito.main.impl.FragmentNavigator
import it.subito.main.impl.MainActivity
import it.subito.main.impl.MainModelFactory
import it.subito.main.impl.MainModelImpl
import it.subito.main.impl.MainView
import it.subito.syvonex.impl.SyvoNexStability
import it.subito.saved.impl.SavedSectionsFragmentFactory
import app.lifecycle.factory.MapViewModelFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import it.subito.common.ui.snackbar.SnackbarFactory
import transactions.toggles.SellerRepository
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory

/**
 * Keeps the component and the activity it was built for. inject creates the model and reads the
 * fragment manager from this stored activity, but writes every member onto the activity passed in
 * as the argument.
 */
internal class MainActivityInjector(private val component: AppComponent, private val activity: MainActivity) : AndroidInjector<MainActivity> {
  /**
   * Each lateinit factory below is assigned only in initialize. Reading one before the init block
   * finishes would throw UninitializedPropertyAccessException.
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
   * Read only by MainModelFactory in initialize, so it must be assigned before mainModelProvider.
   */
  private lateinit var mainStateHolderProvider: FavoritesProvider

  private lateinit var mainModelProvider: MainModelFactory

  /**
   * Runs during construction, so every factory exists before inject can first be called.
   */
  init {
    initialize()
  }

  /**
   * Builds the factories in dependency order. pricingProvider, sellerRepositoryProvider,
   * configProvider and mainStateHolderProvider are passed to later constructors, so moving any of
   * them below its user would read an unassigned lateinit and throw. Every other argument comes
   * from a static AppComponent accessor that takes the component.
   */
  private fun initialize() {
    // This same instance is handed to HomeModelFactory on the next line, so the home model factory
    // depends on it rather than on a new copy.
    this.pricingProvider = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(component), 5)
    this.homeModelProvider = HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component), AppComponent.getHashEncoder(component), AppComponent.getListingRepository(component), AppComponent.getPushTokenProvider(component), AppComponent.getQuasaRenOneUseCase(component), AppComponent.getBannerConfig(component), AppComponent.getLocalDeeplinkResolver(component), AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.appSettingsProvider(component), pricingProvider, AppComponent.getTimeProvider(component))
    // Passed to SellerWidgetModelProvider on the next line; the seller widget factory is its only
    // user here.
    this.sellerRepositoryProvider = SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())
    this.sellerWidgetModelProvider = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), sellerRepositoryProvider, AppComponent.getAuthRepository(component))
    this.lastSearchModelProvider = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getHashEncoder(component), AppComponent.getResultRouter(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component), AppComponent.getPushTokenProvider(component), AppComponent.getTimeProvider(component))
    this.fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getSearchHistoryStore(component), AppComponent.getLocalResolver(component), AppComponent.getShopsRepository(component), AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component), AppComponent.rewardProvider(component), AppComponent.getTimeProvider(component))
    this.lastSavedSearchModelProvider = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component))
    // Passed to the verticals ModelFactory on the next line, which is its only user in this
    // injector.
    this.configProvider = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1)
    this.verticalsWidgetModelProvider = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(component), AppComponent.getPushTokenProvider(component), configProvider, AppComponent.getTimeProvider(component))
    this.carouselModelProvider = CarouselModelFactory(AppComponent.getServiceFactory(component), AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), AppComponent.getCarouselSettingsProvider(component), AppComponent.getCarouselAdsRepository(component), AppComponent.appSettingsProvider(component), AppComponent.getTimeProvider(component))
    this.promoteCarouselModelProvider = PromoteCarouselModelFactory(AppComponent.getMessagingRules(component), AppComponent.getThreadRepository(component), AppComponent.getFeedTracker(component), AppComponent.getCarouselAdsRepository(component), AppComponent.getTimeProvider(component))
    // The first argument is passed as null; the factory built next receives this instance together
    // with two component providers.
    this.mainStateHolderProvider = FavoritesProvider(null, AppComponent.getRemoteToggleProvider(component), 1)
    this.mainModelProvider = MainModelFactory(AppComponent.getMapsProviderProvider(component), mainStateHolderProvider, AppComponent.getTrackingProviderProvider(component))
  }

  /**
   * Each call builds a fresh map, view model factory and view model provider. The entries
   * themselves are the factory instances created once in initialize.
   */
  override fun inject(activity: MainActivity) {
    // View model factories keyed by the model class they create
    val provider = ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9).put(HomeModelImpl::class.java, homeModelProvider).put(SellerWidgetModelImpl::class.java, sellerWidgetModelProvider).put(LastSearchModelImpl::class.java, lastSearchModelProvider).put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModelProvider).put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelProvider).put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModelProvider).put(CarouselModelImpl::class.java, carouselModelProvider).put(PromoteCarouselModelImpl::class.java, promoteCarouselModelProvider).put(MainModelImpl::class.java, mainModelProvider).build()
    // The map has nine entries, matching the expected size given to the builder. Guava's build
    // throws IllegalArgumentException if the same class were put twice, so each model class can
    // map to one factory only.
    val factory = MapViewModelFactory(provider)
    val viewModelProvider = MviViewModelProvider(factory)
    // The model is requested for MainModelImpl against the activity stored at construction and
    // cast to MainView. The cast throws ClassCastException if the returned object does not
    // implement MainView.
    val model = viewModelProvider.create(this.activity, MainModelImpl::class) as MainView
    // checkNotNull throws NullPointerException, so a null model never reaches the activity.
    Preconditions.checkNotNull(model)
    activity.model = model
    // The members below come from the component. Accessors followed by get() are resolved here, at
    // injection time. The others are assigned exactly as the component returns them.
    activity.badgeManager = AppComponent.getBadgeInteractor(component)
    activity.savedSearchesRepository = AppComponent.getSavedSearchesProvider(component).get()
    activity.deltaAdSearchesInteractor = AppComponent.savedSearchesDeltaProvider(component)
    activity.updateManager = AppComponent.getUpdateManager(component)
    activity.newSavedSearchesFlowToggle = AppComponent.savedSearchesFeatureProvider(component).get()
    activity.tracker = AppComponent.getPushTokenProvider(component).get()
    activity.adsConfig = AppComponent.getAdsConfig(component)
    activity.savedSearchesToggle = AppComponent.adsFeatureProvider(component).get()
    activity.sessionStatusProvider = AppComponent.getBroadcastProvider(component).get()
    // The fragment manager comes from the constructor's activity and is checked for null before
    // FragmentNavigator receives it. The navigator also gets new instances of the saved sections
    // factory and the three stability objects on every inject call.
    val supportFragmentManager = this.activity.supportFragmentManager
    Preconditions.checkNotNull(supportFragmentManager)
    activity.navigationManager = FragmentNavigator(supportFragmentManager, SavedSectionsFragmentFactory(), AppComponent.messagingServiceProvider(component).get(), SyvoNexStability(), HomeStabilityMarker(), CategorySuggestionStability())
    // Resolved with get() here, so the activity holds the instance current at injection rather
    // than a provider.
    activity.badgeUpdateUseCase = AppComponent.startupManagerProvider(component).get()
    activity.notificationPermissionContract = AppComponent.notificationPermissionContractProvider(component)
    activity.notificationReminderRouter = AppComponent.createNotificationReminderRouterProvider(component)
    // Created new on each inject call, not taken from the component.
    activity.deprecationNavigator = Deprecation()
    // The component's RxJava io and main-thread schedulers.
    activity.backgroundScheduler = AppComponent.getRecommenderTimeProvider(component).get()
    activity.uiScheduler = AppComponent.rewardProvider(component).get()
    // Also created new per call, so it is not shared across injections.
    activity.snackbarProxy = SnackbarFactory()
  }
}
