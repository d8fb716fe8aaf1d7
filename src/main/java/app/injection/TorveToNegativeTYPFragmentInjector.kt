package app.injection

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
 * Creates the home widget model factories once, when the injector is built, and supplies the
 * dispute screen model on each inject call. The component is used only inside init, so the
 * constructor does not store it.
 */
class TorveToNegativeTYPFragmentInjector(
  component: AppComponent,
  private val fragment: TorveToNegativeTYPFragment
) : AndroidInjector<TorveToNegativeTYPFragment> {

  /**
   * Each val is assigned exactly once in init. The order there follows the dependencies between
   * factories.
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

  init {
    val constantProviderA = ConstantProviderA.getInstance()
    val configSource = AppComponent.configSourceProvider(component)
    // homeDispatcher has to be assigned before homeModel, because HomeModelFactory takes it as an
    // argument. Moving this line below would read an unassigned val.
    homeDispatcher = SavedSearchesToggleFactory(constantProviderA, configSource, 5)
    val homeDependencyFactory = AppComponent.homeDependencyFactory(component)
    val advBottomProvider = AppComponent.advBottomProvider(component)
    val searchFavoritesProvider = AppComponent.searchFavoritesProvider(component)
    val locationServiceProvider = AppComponent.locationServiceProvider(component)
    val refreshProvider = AppComponent.refreshProvider(component)
    val quasaRenOneUseCaseProvider = AppComponent.quasaRenOneUseCaseProvider(component)
    val serviceProvider = AppComponent.serviceProvider(component)
    val localResolverProvider = AppComponent.localResolverProvider(component)
    val componentProvider = AppComponent.homeComponentProvider(component)
    val surveyProvider = AppComponent.surveyProvider(component)
    val appSettingsProvider = AppComponent.appSettingsProvider(component)
    val subscriptionProvider = AppComponent.subscriptionProvider(component)
    // The thirteen arguments are passed by position and must follow the HomeModelFactory
    // constructor order.
    homeModel = HomeModelFactory(
        homeDependencyFactory, advBottomProvider, searchFavoritesProvider,
        locationServiceProvider, refreshProvider, quasaRenOneUseCaseProvider,
        serviceProvider, localResolverProvider, componentProvider,
        surveyProvider, appSettingsProvider, homeDispatcher, subscriptionProvider
    )
    val sellerProvider = AppComponent.getRemoteToggleProvider(component)
    val constantProviderC = ConstantProviderC.getInstance()
    // sellerUseCase feeds SellerWidgetModelProvider below, so it must be built first.
    sellerUseCase = SellerRepository(sellerProvider, constantProviderC)
    val componentProvider2 = AppComponent.widgetComponentProvider(component)
    val advBottomProvider2 = AppComponent.advBottomProvider(component)
    val appServiceProvider = AppComponent.sellerServiceProvider(component)
    sellerWidgetModel = SellerWidgetModelProvider(
        componentProvider2, advBottomProvider2, sellerUseCase, appServiceProvider
    )
    // The providers are fetched again per block rather than shared, which keeps each factory's
    // setup independent of the blocks around it.
    val adDetailRouterFactory = AppComponent.adDetailRouterFactory(component)
    val advBottomProvider3 = AppComponent.advBottomProvider(component)
    val componentProvider3 = AppComponent.searchComponentProvider(component)
    val searchFavoritesProvider2 = AppComponent.searchFavoritesProvider(component)
    val searchHistoryProvider = AppComponent.searchHistoryProvider(component)
    val appServiceProvider2 = AppComponent.searchServiceProvider(component)
    val appSettingsProvider2 = AppComponent.appSettingsProvider(component)
    val refreshProvider2 = AppComponent.refreshProvider(component)
    val subscriptionProvider2 = AppComponent.subscriptionProvider(component)
    lastSearchModel = LastSearchModelFactory(
        adDetailRouterFactory, advBottomProvider3, componentProvider3,
        searchFavoritesProvider2, searchHistoryProvider, appServiceProvider2,
        appSettingsProvider2, refreshProvider2, subscriptionProvider2
    )
    val adDetailRouterFactory2 = AppComponent.adDetailRouterFactory(component)
    val advBottomProvider4 = AppComponent.advBottomProvider(component)
    val adTargetingProvider = AppComponent.adTargetingProvider(component)
    val recommenderProvider = AppComponent.recommenderProvider(component)
    val serviceProvider2 = AppComponent.recommenderServiceProvider(component)
    val recommenderSettingsProvider = AppComponent.recommenderSettingsProvider(component)
    val subscriptionProvider3 = AppComponent.recommenderSubscriptionProvider(component)
    val recommenderFactoryProvider = AppComponent.recommenderFactoryProvider(component)
    val subscriptionProvider4 = AppComponent.subscriptionProvider(component)
    fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
        adDetailRouterFactory2, advBottomProvider4, adTargetingProvider,
        recommenderProvider, serviceProvider2, recommenderSettingsProvider, subscriptionProvider3,
        recommenderFactoryProvider, subscriptionProvider4
    )
    val adDetailRouterFactory3 = AppComponent.adDetailRouterFactory(component)
    val advBottomProvider5 = AppComponent.advBottomProvider(component)
    val componentProvider4 = AppComponent.searchComponentProvider(component)
    val searchHistoryProvider2 = AppComponent.searchHistoryProvider(component)
    val savedSearchProvider = AppComponent.savedSearchProvider(component)
    val appServiceProvider3 = AppComponent.searchServiceProvider(component)
    val appSettingsProvider3 = AppComponent.appSettingsProvider(component)
    lastSavedSearchModel = LastSavedSearchModelFactory(
        adDetailRouterFactory3, advBottomProvider5, componentProvider4,
        searchHistoryProvider2, savedSearchProvider, appServiceProvider3, appSettingsProvider3
    )
    val constantProviderC2 = ConstantProviderC.getInstance()
    val configSource2 = AppComponent.configSourceProvider(component)
    // verticalsConfig is passed to ModelFactory as its fourth argument, so it must be assigned
    // before verticalsWidgetModel.
    verticalsConfig = ConfigProvider(constantProviderC2, configSource2, 1)
    val verticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
    val searchFavoritesProvider3 = AppComponent.searchFavoritesProvider(component)
    val refreshProvider3 = AppComponent.refreshProvider(component)
    val subscriptionProvider5 = AppComponent.subscriptionProvider(component)
    verticalsWidgetModel = ModelFactory(
        verticalsWidgetFactory, searchFavoritesProvider3, refreshProvider3,
        verticalsConfig, subscriptionProvider5
    )
    val serviceFactory = AppComponent.serviceFactory(component)
    val componentProvider5 = AppComponent.widgetComponentProvider(component)
    val advBottomProvider6 = AppComponent.advBottomProvider(component)
    val bannerRepository = AppComponent.bannerRepository(component)
    val appServiceProvider4 = AppComponent.appServiceProvider(component)
    val appSettingsProvider4 = AppComponent.appSettingsProvider(component)
    val subscriptionProvider6 = AppComponent.subscriptionProvider(component)
    carouselModel = CarouselModelFactory(
        serviceFactory, componentProvider5, advBottomProvider6,
        bannerRepository, appServiceProvider4, appSettingsProvider4, subscriptionProvider6
    )
    val featureProvider = AppComponent.featureProvider(component)
    val routerProvider = AppComponent.routerProvider(component)
    val adTargetingProvider2 = AppComponent.promoteAdTargetingProvider(component)
    val appServiceProvider5 = AppComponent.appServiceProvider(component)
    val subscriptionProvider7 = AppComponent.subscriptionProvider(component)
    promoteCarouselModel = PromoteCarouselModelFactory(
        featureProvider, routerProvider, adTargetingProvider2,
        appServiceProvider5, subscriptionProvider7
    )
  }

  /**
   * Each call builds a fresh map and factory around the same field factories. Keys must be unique,
   * because Guava's builder rejects a duplicate key at build(). The expected size of 9 equals the
   * number of entries put.
   */
  public override fun inject(instance: TorveToNegativeTYPFragment) {
    // View model providers keyed by model class
    val viewModelFactory = MviViewModelProvider(
        MapViewModelFactory(
            ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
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
    // Checked before instance.model is written, so the assignment happens only after the check.
    Preconditions2.checkNotNull(model)
    instance.model = model
  }
}
