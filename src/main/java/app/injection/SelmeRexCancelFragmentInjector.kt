/*
 * Wires the home and widget factory set together with a seller purchase cancel model factory for
 * one fragment. Every dependency comes from a static AppComponent accessor taking appComponent,
 * and the factories are built with positional arguments, so each argument list must follow its
 * constructor's parameter order. Fields are assigned in init so that commonProvider,
 * widgetProvider and verticalsProvider exist before the factories that take them, and
 * selmeRexCancelModel comes last because it needs the fragment-backed DependencyProvider. inject
 * rebuilds the view-model map each call, resolves the cancel model through create, and writes it
 * plus a StableMarker to the target.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import app.address.FragmentProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.home.widgets.VerticalsWidgetFactory
import app.home.widgets.ModelFactory
import app.transactions.di.DependencyProvider
import app.lifecycle.factory.MapViewModelFactory
import app.viewmodel2.MviViewModelProvider
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.carousel.CarouselModelFactory
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.transactions.impl.actions.sellerpurchasecancel.SelmeRexCancelFragment
import it.subito.transactions.impl.actions.sellerpurchasecancel.SelmeRexCancelModelImpl

/**
 * Builds every model factory once for one SelmeRexCancelFragment. On each inject call it
 * gives that fragment its SelmeRexCancelModel and a view-model factory. The same map also
 * resolves the home and widget model classes.
 */
@Suppress("ClassName", "unused")
class SelmeRexCancelFragmentInjector(
    appComponent: AppComponent,
    private val selmeRexCancelFragment: SelmeRexCancelFragment
) : AndroidInjector<Any> {
  /**
   * Made from the ConstantProviderA instance, the remote toggle provider and the literal 5, then
   * passed twelfth to HomeModelFactory, so it is assigned first.
   */
  private val commonProvider
      : app.toggles.savedsearches.SavedSearchesToggleFactory
  private val homeModelProvider: HomeModelFactory
  /**
   * Passed third to SellerWidgetModelProvider, so it must be assigned before sellerWidgetModel.
   */
  private val widgetProvider: transactions.toggles.SellerRepository
  private val sellerWidgetModel:
      it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
  private val lastSearchModel: LastSearchModelFactory
  private val fenleliaRecommenderModel:
      it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
  private val lastSavedSearchModel: LastSavedSearchModelFactory
  /**
   * Passed fourth to the verticals ModelFactory; it must be built before verticalsWidgetModel.
   */
  private val verticalsProvider: toggles.addetail.ConfigProvider
  private val verticalsWidgetModel: ModelFactory
  private val carouselModel: CarouselModelFactory
  private val promoteCarouselModel: PromoteCarouselModelFactory
  /**
   * Built last in init from the fragment-backed DependencyProvider; the only factory inject
   * resolves.
   */
  private val selmeRexCancelModel:
      it.subito.transactions.impl.actions.sellerpurchasecancel.SelmeRexCancelModelFactory
  /**
   * getNetworkModule and getTimeProvider are each looked up six times, and whether that yields one
   * shared object depends on AppComponent. Referencing a field before its assignment in this block
   * fails to compile, which keeps the ordering rules enforced.
   */
  init {
    val constantProviderA = ConstantProviderA.getInstance()
    val remoteToggleProvider = AppComponent.getRemoteToggleProvider(appComponent)
    commonProvider = app.toggles.savedsearches.SavedSearchesToggleFactory(constantProviderA, remoteToggleProvider, 5)
    val homeDependencyFactory = AppComponent.getHomeDependencyFactory(appComponent)
    val homeNetworkModuleProvider = AppComponent.getNetworkModule(appComponent)
    val homeHashEncoderProvider = AppComponent.getHashEncoder(appComponent)
    val listingRepositoryProvider = AppComponent.getListingRepository(appComponent)
    val pushTokenProvider = AppComponent.getPushTokenProvider(appComponent)
    val quasaRenOneUseCaseProvider = AppComponent.getQuasaRenOneUseCase(appComponent)
    val bannerConfigProvider = AppComponent.getBannerConfig(appComponent)
    val localResolverProvider = AppComponent.getLocalDeeplinkResolver(appComponent)
    val remoteConfigProvider = AppComponent.getRemoteConfig(appComponent)
    val surveyLoaderProvider = AppComponent.getSurveyLoader(appComponent)
    val appSettingsProvider = AppComponent.appSettingsProvider(appComponent)
    val timeProvider = AppComponent.getTimeProvider(appComponent)
    // Thirteen positional arguments: swapping two of the same type would still compile and hand a
    // factory the wrong dependency, so keep this list in HomeModelFactory's parameter order.
    homeModelProvider = HomeModelFactory(
        homeDependencyFactory,
        homeNetworkModuleProvider,
        homeHashEncoderProvider,
        listingRepositoryProvider,
        pushTokenProvider,
        quasaRenOneUseCaseProvider,
        bannerConfigProvider,
        localResolverProvider,
        remoteConfigProvider,
        surveyLoaderProvider,
        appSettingsProvider,
        commonProvider,
        timeProvider)
    val buyNowToggleModuleProvider = AppComponent.getRemoteToggleProvider(appComponent)
    val constantProviderC = ConstantProviderC.getInstance()
    // Positionally, the first argument fills buyNowToggleModuleProvider and the ConstantProviderC
    // instance fills remoteToggleProvider.
    widgetProvider =
        transactions.toggles.SellerRepository(buyNowToggleModuleProvider,
            constantProviderC)
    val savedAdsUseCaseProvider = AppComponent.getSavedAdsUseCase(appComponent)
    val sellerNetworkModuleProvider = AppComponent.getNetworkModule(appComponent)
    val authRepositoryProvider = AppComponent.getAuthRepository(appComponent)
    // Reuses the widgetProvider field as its third argument, so the seller widget factory and this
    // injector share one SellerRepository.
    sellerWidgetModel =
        it.subito.home.impl.widgets.seller.SellerWidgetModelProvider(savedAdsUseCaseProvider,
            sellerNetworkModuleProvider, widgetProvider,
            authRepositoryProvider)
    val appInfoProvider = AppComponent.getAppInfo(appComponent)
    val lastSearchNetworkModuleProvider = AppComponent.getNetworkModule(appComponent)
    val adLimiterProvider = AppComponent.getAdLimiter(appComponent)
    val lastSearchHashEncoderProvider = AppComponent.getHashEncoder(appComponent)
    val resultRouterProvider = AppComponent.getResultRouter(appComponent)
    val localResolverProvider2 = AppComponent.getLocalResolver(appComponent)
    val appSettingsProvider3 = AppComponent.appSettingsProvider(appComponent)
    val pushTokenProvider2 = AppComponent.getPushTokenProvider(appComponent)
    val timeProvider2 = AppComponent.getTimeProvider(appComponent)
    // Nine positional arguments in LastSearchModelFactory order: app info, network module, ad
    // limiter, hash encoder, result router, local resolver, app settings, push token, time.
    lastSearchModel = LastSearchModelFactory(appInfoProvider,
        lastSearchNetworkModuleProvider, adLimiterProvider,
        lastSearchHashEncoderProvider, resultRouterProvider,
        localResolverProvider2,
        appSettingsProvider3, pushTokenProvider2,
        timeProvider2)
    val appInfoProvider2 = AppComponent.getAppInfo(appComponent)
    val networkModuleProvider = AppComponent.getNetworkModule(appComponent)
    val searchHistoryStoreProvider = AppComponent.getSearchHistoryStore(appComponent)
    val recommenderDependencyProvider = AppComponent.getLocalResolver(appComponent)
    val shopsRepositoryProvider = AppComponent.getShopsRepository(appComponent)
    val broadcastProvider = AppComponent.getBroadcastProvider(appComponent)
    val recommenderTimeProvider = AppComponent.getRecommenderTimeProvider(appComponent)
    val rewardProvider = AppComponent.rewardProvider(appComponent)
    val timeProvider3 = AppComponent.getTimeProvider(appComponent)
    // Positional order follows FenleliaRecommenderModelProvider: app info, network module, search
    // history, recommender dependency, shops, broadcast, recommender time, reward, time.
    fenleliaRecommenderModel =
        it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider(appInfoProvider2,
            networkModuleProvider,
            searchHistoryStoreProvider,
            recommenderDependencyProvider,
            shopsRepositoryProvider, broadcastProvider,
            recommenderTimeProvider, rewardProvider,
            timeProvider3)
    val appInfoProvider3 = AppComponent.getAppInfo(appComponent)
    val lastSavedSearchNetworkModuleProvider = AppComponent.getNetworkModule(appComponent)
    val adLimiterProvider2 = AppComponent.getAdLimiter(appComponent)
    val resultRouterProvider2 = AppComponent.getResultRouter(appComponent)
    val savedSearchProvider = AppComponent.getSavedSearchesProvider(appComponent)
    val localResolverProvider3 = AppComponent.getLocalResolver(appComponent)
    val appSettingsProvider4 = AppComponent.appSettingsProvider(appComponent)
    // Seven positional arguments; savedSearchProvider sits fifth, in the slot named provider.
    lastSavedSearchModel = LastSavedSearchModelFactory(appInfoProvider3,
        lastSavedSearchNetworkModuleProvider, adLimiterProvider2,
        resultRouterProvider2, savedSearchProvider,
        localResolverProvider3,
        appSettingsProvider4)
    val constantProviderC2 = ConstantProviderC.getInstance()
    val remoteToggleProvider2 = AppComponent.getRemoteToggleProvider(appComponent)
    // ConstantProviderC instance first, remote toggle provider second, then the literal 1.
    verticalsProvider =
        toggles.addetail.ConfigProvider(constantProviderC2,
            remoteToggleProvider2, 1)
    val verticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
    val verticalsHashEncoderProvider = AppComponent.getHashEncoder(appComponent)
    val pushTokenProvider3 = AppComponent.getPushTokenProvider(appComponent)
    val timeProvider4 = AppComponent.getTimeProvider(appComponent)
    // Takes the VerticalsWidgetFactory instance first and verticalsProvider fourth.
    verticalsWidgetModel = ModelFactory(verticalsWidgetFactory,
        verticalsHashEncoderProvider, pushTokenProvider3,
        verticalsProvider, timeProvider4)
    val serviceFactoryProvider = AppComponent.getServiceFactory(appComponent)
    val savedAdsUseCaseProvider2 = AppComponent.getSavedAdsUseCase(appComponent)
    val carouselNetworkModuleProvider = AppComponent.getNetworkModule(appComponent)
    val bannerRepositoryProvider = AppComponent.getCarouselSettingsProvider(appComponent)
    val localResolverProvider4 = AppComponent.getCarouselAdsRepository(appComponent)
    val appSettingsProvider5 = AppComponent.appSettingsProvider(appComponent)
    val timeProvider5 = AppComponent.getTimeProvider(appComponent)
    carouselModel = CarouselModelFactory(serviceFactoryProvider,
        savedAdsUseCaseProvider2, carouselNetworkModuleProvider,
        bannerRepositoryProvider,
        localResolverProvider4, appSettingsProvider5,
        timeProvider5)
    val messagingRulesProvider = AppComponent.getMessagingRules(appComponent)
    val threadRepositoryProvider = AppComponent.getThreadRepository(appComponent)
    val feedTrackerProvider = AppComponent.getFeedTracker(appComponent)
    val localResolverProvider5 = AppComponent.getCarouselAdsRepository(appComponent)
    val timeProvider6 = AppComponent.getTimeProvider(appComponent)
    promoteCarouselModel =
        PromoteCarouselModelFactory(messagingRulesProvider,
            threadRepositoryProvider,
            feedTrackerProvider,
            localResolverProvider5, timeProvider6)
    // This FragmentProvider<*> wraps the constructor's fragment. Through DependencyProvider, it is
    // the only input here tied to that fragment.
    val fragmentProvider = FragmentProvider.create(selmeRexCancelFragment)
    val appProvider = DependencyProvider(fragmentProvider, 0)
    val trackingAdapterProvider = AppComponent.getAdTrackingAdapter(appComponent)
    val appInfoProvider4 = AppComponent.getCarouselAdsRepository(appComponent)
    val authRepositoryProvider2 = AppComponent.getPushTokenProvider(appComponent)
    // Assigned last because its first argument, appProvider, is the fragment-backed provider built
    // just above; the other three come from appComponent.
    selmeRexCancelModel =
        it.subito.transactions.impl.actions.sellerpurchasecancel.SelmeRexCancelModelFactory(appProvider, trackingAdapterProvider,
            appInfoProvider4, authRepositoryProvider2)
  }

  /**
   * A target that is null or not a SelmeRexCancelFragment fails this cast with an exception,
   * so nothing below runs for it.
   */
  override fun inject(target: Any?): Unit {
    val component = target as SelmeRexCancelFragment
    // The map is rebuilt with a new MapViewModelFactory and MviViewModelProvider on every call;
    // its types require each value to be a javax.inject.Provider, so the compiler rejects a
    // factory that is not one. The nine keys are distinct Impl classes, and Guava's builder throws
    // at build() on a duplicate key.
    val viewModelProvider = MviViewModelProvider(MapViewModelFactory(
        ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
            .put(HomeModelImpl::class.java, homeModelProvider)
            .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
            .put(LastSearchModelImpl::class.java, lastSearchModel)
            .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
            .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
            .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
            .put(CarouselModelImpl::class.java, carouselModel)
            .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
            .put(SelmeRexCancelModelImpl::class.java, selmeRexCancelModel)
            .build()))
    // The model is scoped to the fragment this injector was created for
    val model =
        viewModelProvider.create(selmeRexCancelFragment, SelmeRexCancelModelImpl::class)
            as it.subito.transactions.impl.actions.sellerpurchasecancel.SelmeRexCancelModel
    // Runs before either field is written, so model and viewModelFactory are set only after this
    // check returns.
    Preconditions2.checkNotNullFromComponent(model)

    // Assigned to the cast target, while the model was obtained for selmeRexCancelFragment.
    component.model = model
    // A new StableMarker each call, not the MapViewModelFactory built above.
    component.viewModelFactory =
        app.clicks2.StableMarker()
  }
}
