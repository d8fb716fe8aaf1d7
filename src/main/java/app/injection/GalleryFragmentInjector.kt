/*
 * Builds a set of view model providers once from the AppComponent, then on inject gives a gallery
 * fragment its model and a snackbar factory. The init block pulls each dependency with its own
 * static getter call and passes the results to the factories in constructor order, so getters such
 * as getNetworkModule are called several times. Three objects are built first and fed into later
 * ones: homeDispatcher into homeModel, sellerUseCase into sellerWidgetModel and verticalsConfig
 * into verticalsWidgetModel. inject puts the nine providers into a map keyed by model class and
 * asks for the GalleryModelImpl instance scoped to the fragment given at construction.
 */
package app.injection

import toggles.addetail.ConfigProvider
import com.google.common.collect.ImmutableMap
import androidx.lifecycle.ViewModel
import dagger.android.AndroidInjector
import it.subito.adingallery.api.GalleryImage
import it.subito.adingallery.impl.GalleryActivity
import it.subito.common.ui.snackbar.SnackbarFactory
import javax.inject.Provider
import app.preconditions.Preconditions2
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adingallery.impl.gallery.GalleryContract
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
import transactions.toggles.SellerRepository
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory

/**
 * Keeps the component and the fragment for its whole life. The fragment is read twice: to reach
 * its hosting activity when the gallery providers are asked for values, and as the owner in
 * inject, so one injector is tied to one fragment.
 */
class GalleryFragmentInjector(
  private val component: AppComponent,
  private val fragment: GalleryFragment
) : AndroidInjector<GalleryFragment> {

  /**
   * Assigned before homeModel because HomeModelFactory takes it as its twelfth argument; after
   * init nothing reads it again.
   */
  private val homeDispatcher: SavedSearchesToggleFactory
  private val homeModel: HomeModelFactory
  /**
   * Read only in init, where it becomes the third argument of SellerWidgetModelProvider.
   */
  private val sellerUseCase: SellerRepository
  private val sellerWidgetModel: SellerWidgetModelProvider
  private val lastSearchModel: LastSearchModelFactory
  private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
  private val lastSavedSearchModel: LastSavedSearchModelFactory
  /**
   * Read only in init, where it becomes the fourth argument of ModelFactory for the verticals
   * widget.
   */
  private val verticalsConfig: ConfigProvider
  private val verticalsWidgetModel: ModelFactory
  private val carouselModel: CarouselModelFactory
  private val promoteCarouselModel: PromoteCarouselModelFactory
  /**
   * The only provider specific to this screen. Its first two inputs are lambdas over the host
   * activity's intent, so the intent is read when the provider asks for them, not when the
   * injector is built.
   */
  private val galleryModel: GalleryModelProvider

  /**
   * Each group of locals feeds one constructor. The local names do not match the getters they
   * hold: advBottomProvider holds getNetworkModule and subscriptionProvider holds getTimeProvider.
   * When reordering arguments, follow the getter and not the variable name.
   */
  init {
    val constantProviderA = ConstantProviderA.getInstance()
    val configSource = AppComponent.getRemoteToggleProvider(component)
    // This has to stay ahead of the HomeModelFactory call, which reads homeDispatcher; the
    // trailing 5 is passed on unchanged.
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
    // Thirteen positional arguments. If two arguments of matching type are swapped, the compiler
    // will not catch it, so check the order against the getters above.
    homeModel = HomeModelFactory(
        homeDependencyFactory, advBottomProvider, searchFavoritesProvider,
        locationServiceProvider, refreshProvider, quasaRenOneUseCaseProvider,
        serviceProvider, localResolverProvider, componentProvider,
        surveyProvider, appSettingsProvider, homeDispatcher, subscriptionProvider
    )
    // The remote toggle provider is fetched again rather than reusing configSource. It is paired
    // with ConstantProviderC.getInstance() for SellerRepository.
    val sellerProvider = AppComponent.getRemoteToggleProvider(component)
    val constantProviderC = ConstantProviderC.getInstance()
    sellerUseCase = SellerRepository(sellerProvider, constantProviderC)
    val componentProvider2 = AppComponent.getSavedAdsUseCase(component)
    val advBottomProvider2 = AppComponent.getNetworkModule(component)
    val appServiceProvider = AppComponent.getAuthRepository(component)
    // sellerUseCase is read as the third argument here, so its assignment above must come first.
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
    // The last search and last saved search factories share six inputs: AppInfo, network module,
    // AdLimiter, ResultRouter, LocalResolver and app settings. Only this one also takes the hash
    // encoder, push token and time providers.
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
    // Takes two time sources: getRecommenderTimeProvider in seventh place and getTimeProvider
    // last.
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
    // Unlike the last search factory, this one takes the saved searches provider and no hash
    // encoder, push token or time provider.
    lastSavedSearchModel = LastSavedSearchModelFactory(
        adDetailRouterFactory3, advBottomProvider5, componentProvider4,
        searchHistoryProvider2, savedSearchProvider, appServiceProvider3, appSettingsProvider3
    )
    val constantProviderC2 = ConstantProviderC.getInstance()
    val configSource2 = AppComponent.getRemoteToggleProvider(component)
    // Uses its own ConstantProviderC.getInstance() call and remote toggle lookup, separate from
    // the ones given to SellerRepository; the trailing 1 is passed on unchanged.
    verticalsConfig = ConfigProvider(constantProviderC2, configSource2, 1)
    val verticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
    val searchFavoritesProvider3 = AppComponent.getHashEncoder(component)
    val refreshProvider3 = AppComponent.getPushTokenProvider(component)
    val subscriptionProvider5 = AppComponent.getTimeProvider(component)
    // verticalsConfig is the fourth argument, so the ConfigProvider above must be built first.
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
    // getCarouselAdsRepository is fetched separately for this factory, the promote carousel
    // factory and the gallery provider.
    carouselModel = CarouselModelFactory(
        serviceFactory, componentProvider5, advBottomProvider6,
        bannerRepository, appServiceProvider4, appSettingsProvider4, subscriptionProvider6
    )
    val featureProvider = AppComponent.getMessagingRules(component)
    val routerProvider = AppComponent.getThreadRepository(component)
    val adTargetingProvider2 = AppComponent.getFeedTracker(component)
    val appServiceProvider5 = AppComponent.getCarouselAdsRepository(component)
    val subscriptionProvider7 = AppComponent.getTimeProvider(component)
    // The only widget factory here that takes neither the network module nor app settings.
    promoteCarouselModel = PromoteCarouselModelFactory(
        featureProvider, routerProvider, adTargetingProvider2,
        appServiceProvider5, subscriptionProvider7
    )
    // The minifier merged the gallery's argument providers with other screens' (GalleryArgumentProvider,
    // ScreenDependencyProvider, ActivityDependencyProvider, ImagePickerModelProvider); their gallery cases run here in
    // place: the limit and the photos from the hosting GalleryActivity's intent, the picker's router.
    val activity = { fragment.requireActivity() as GalleryActivity }
    val imagePickerProvider = AppComponent.getImagePickerRouter(component)
    val appServiceProvider6 = AppComponent.getCarouselAdsRepository(component)
    // A missing photo limit extra gives 0, and a missing photo list extra gives a new empty
    // ArrayList, so this provider never hands the model a null list. Each Provider runs its
    // lambda, and so the activity lambda, on every get. That lambda calls requireActivity, which
    // throws IllegalStateException if the fragment is detached, and casts the result to
    // GalleryActivity, which fails with ClassCastException for any other host.
    galleryModel = GalleryModelProvider(
        Provider { activity().intent.getIntExtra("arg.photo.limit", 0) },
        Provider { activity().intent.getParcelableArrayListExtra<GalleryImage>("arg.photo") ?: ArrayList<GalleryImage>() },
        imagePickerProvider,
        appServiceProvider6
    )
  }

  /**
   * The map and factory are rebuilt on every call, but the nine providers inside are the ones
   * created once in init. The nine puts match the expected size of 9, and ImmutableMap's build
   * throws IllegalArgumentException if a key class is put twice. The model is scoped to the
   * constructor's fragment, not to instance; instance only receives the result.
   */
  public override fun inject(instance: GalleryFragment) {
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
                .put(GalleryModelImpl::class.java, galleryModel).build()
        )
    )
    // The GalleryModelImpl key must be in the map for the factory to find its provider. The result
    // is cast to GalleryContract, so a model that does not implement it fails here with
    // ClassCastException.
    val model = viewModelFactory.create(fragment, GalleryModelImpl::class) as GalleryContract
    Preconditions2.checkNotNull(model)
    // Assigned only after Preconditions2.checkNotNull(model) has returned.
    instance.model = model
    // A new SnackbarFactory is made on each inject call; the other two injectors in this package
    // set no snackbar proxy.
    instance.snackbarProxy = SnackbarFactory()
  }
}
