package app.injection

import toggles.addetail.ConfigProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import inject.InstanceProvider
import app.preconditions.Preconditions2
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adingallery.impl.gallery.GalleryFragment
import it.subito.adingallery.impl.gallery.GalleryModelImpl
import it.subito.adingallery.impl.gallery.GalleryModelProvider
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
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.screen.args.ActivityDependencyProvider
import app.screen.args.GalleryArgumentProvider
import app.screen.args.ScreenDependencyProvider
import transactions.toggles.SellerRepository
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import wrappers.ProviderWrapper

/**
 * The component is kept as a property, unlike the other constructor uses, because inject still
 * reads snackbarProxyProvider from it after construction.
 */
class GalleryFragmentInjector(
  private val component: AppComponent,
  private val fragment: GalleryFragment
) : AndroidInjector<GalleryFragment> {

  /**
   * All of these are assigned once in init, in dependency order.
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
   * Unlike the widget factories, this one is built from the fragment passed to the constructor, so
   * it belongs to that fragment.
   */
  private val galleryModel: GalleryModelProvider

  init {
    val constantProviderA = ConstantProviderA.getInstance()
    val configSource = AppComponent.configSourceProvider(component)
    // Must precede homeModel, which takes homeDispatcher as an argument.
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
    // The arguments are positional and must match the HomeModelFactory constructor order.
    homeModel = HomeModelFactory(
        homeDependencyFactory, advBottomProvider, searchFavoritesProvider,
        locationServiceProvider, refreshProvider, quasaRenOneUseCaseProvider,
        serviceProvider, localResolverProvider, componentProvider,
        surveyProvider, appSettingsProvider, homeDispatcher, subscriptionProvider
    )
    val sellerProvider = AppComponent.getRemoteToggleProvider(component)
    val constantProviderC = ConstantProviderC.getInstance()
    // Needed by SellerWidgetModelProvider below, so it is assigned first.
    sellerUseCase = SellerRepository(sellerProvider, constantProviderC)
    val componentProvider2 = AppComponent.widgetComponentProvider(component)
    val advBottomProvider2 = AppComponent.advBottomProvider(component)
    val appServiceProvider = AppComponent.sellerServiceProvider(component)
    sellerWidgetModel = SellerWidgetModelProvider(
        componentProvider2, advBottomProvider2, sellerUseCase, appServiceProvider
    )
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
    // Assigned before verticalsWidgetModel, which takes verticalsConfig as its fourth argument.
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
    // Gallery screen dependencies are derived from the fragment instance
    val fragmentInstance = InstanceProvider.create(fragment)
    // A single GalleryArgumentProvider feeds both providers below, so screen and activity
    // dependencies read from the same fragment wrapper.
    val galleryArgumentProvider = GalleryArgumentProvider(fragmentInstance, 0)
    val screenDependencyProvider = ScreenDependencyProvider(galleryArgumentProvider, 0)
    val activityDependencyProvider = ActivityDependencyProvider(galleryArgumentProvider, 0)
    val imagePickerProvider = AppComponent.imagePickerProvider(component)
    val appServiceProvider6 = AppComponent.appServiceProvider(component)
    // Built last in init because it needs the fragment-derived providers above. It is not used by
    // any of the other factories.
    galleryModel = GalleryModelProvider(
        screenDependencyProvider, activityDependencyProvider, imagePickerProvider,
        appServiceProvider6
    )
  }

  /**
   * The map and factory are rebuilt on every call. Guava's ImmutableMap builder throws at build()
   * on a repeated key, so each model class appears once. The size hint of 9 matches the eight
   * widget entries plus the gallery entry.
   */
  public override fun inject(instance: GalleryFragment) {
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
                .put(GalleryModelImpl::class.java, galleryModel).build()
        )
    )
    // The owner is the fragment captured at construction, and GalleryModelImpl must be the key
    // that galleryModel was put under.
    val model = viewModelFactory.create(fragment, GalleryModelImpl::class)
    // Runs before either field on instance is written.
    Preconditions2.checkNotNull(model)
    instance.model = model
    // Set after the model. The component provider is looked up and wrapped again on every inject
    // call instead of being cached in init.
    instance.snackbarProxy = ProviderWrapper.wrap(AppComponent.snackbarProxyProvider(component))
  }
}
