package app.injection

import app.preconditions.Preconditions2
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConsentGuardFactory
import app.providers2.ConsumerPlatformFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adin.impl.renbeto.steptwo.valuelist.AdInValueListModel
import it.subito.adin.impl.renbeto.steptwo.valuelist.AdInValueListModelImpl
import it.subito.adin.impl.renbeto.steptwo.valuelist.AdInValueListModelProvider
import it.subito.adin.impl.renbeto.steptwo.valuelist.AdinValueListBottomSheet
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
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

/**
 * Builds the model factories once per injector. Each inject call wraps them in a provider and
 * hands the value-list model to the target.
 */
internal class AdinValueListBottomSheetInjector(

  component: AppComponent,

  private val sheet: AdinValueListBottomSheet

) : AndroidInjector<AdinValueListBottomSheet> {

  /**
   * Kotlin runs property initializers in declaration order, so this must stay above homeModel,
   * which reads it. Moved below, homeModel would receive null for stateFactory.
   */
  private val stateFactory = SavedSearchesToggleFactory(
    consumerPlatformProvider = ConsumerPlatformFactory.getInstance(),
    userFeaturesTogglesConfiguration = AppComponent.getUserFeaturesTogglesConfiguration(component),
    5,
  )

  private val homeModel = HomeModelFactory(
    homeDependencyFactory = AppComponent.createHomeDependencyFactory(component),
    advBottomProvider = AppComponent.getNetworkModule(component),
    hashEncoderProvider = AppComponent.getHashEncoder(component),
    searchFormatterProvider = AppComponent.getListingRepository(component),
    pushTokenProvider = AppComponent.getPushTokenProvider(component),
    quasaRenOneUseCaseProvider = AppComponent.getQuasaRenOneUseCase2(component),
    bannerConfigProvider = AppComponent.getBannerConfig(component),
    localDeeplinkResolverProvider = AppComponent.getLocalDeeplinkResolver(component),
    remoteConfigProvider = AppComponent.getRemoteConfig(component),
    surveyLoaderProvider = AppComponent.getSurveyLoader(component),
    appSettingsProvider = AppComponent.getAppSettingsProvider(component),
    stateFactory = stateFactory,
    timeProvider = AppComponent.getTimeProvider(component),
  )

  /**
   * Declared before sellerWidgetModel for the same initializer-order reason, since that factory
   * takes it as its seller data source.
   */
  private val sellerDataSource = SellerRepository(
    sellerDataSourceProvider = AppComponent.getSellerProvider(component),
    consentGuardProvider = ConsentGuardFactory.getInstance()
  )

  private val sellerWidgetModel = SellerWidgetModelProvider(
    savedAdsUseCaseProvider = AppComponent.getSavedAdsUseCase(component),
    advBottomProvider = AppComponent.getNetworkModule(component),
    sellerDataSourceProvider = sellerDataSource,
    authRepositoryProvider = AppComponent.getAuthRepository(component),
  )

  private val lastSearchModel = LastSearchModelFactory(
    adDetailRouterFactory = AppComponent.getAdDetailRouterFactory(component),
    advBottomProvider = AppComponent.getNetworkModule(component),
    adLimiterProvider = AppComponent.getAdLimiter(component),
    hashEncoderProvider = AppComponent.getHashEncoder(component),
    searchLocalizerProvider = AppComponent.getResultRouter(component),
    search = AppComponent.getLocalResolver(component),
    appSettingsProvider = AppComponent.getAppSettingsProvider(component),
    pushTokenProvider = AppComponent.getPushTokenProvider(component),
    timeProvider = AppComponent.getTimeProvider(component),
  )

  private val fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
    searchFormatterProvider = AppComponent.getAdDetailRouterFactory(component),
    advBottomProvider = AppComponent.getNetworkModule(component),
    adRepositoryProvider = AppComponent.getSearchHistoryStore(component),
    criteriaProvider = AppComponent.getCriteriaProvider(component),
    shopsRepository = AppComponent.getShopsRepository(component),
    trackerProvider = AppComponent.getBroadcastProvider(component),
    favoritesManagerFactory = AppComponent.getSchedulerFactory(component),
    mainThreadSchedulerProvider = AppComponent.getMainThreadSchedulerProvider(component),
    timeProvider = AppComponent.getTimeProvider(component),
  )

  private val lastSavedSearchModel = LastSavedSearchModelFactory(
    adDetailRouterFactory = AppComponent.getAdDetailRouterFactory(component),
    advBottomProvider = AppComponent.getNetworkModule(component),
    adLimiterProvider = AppComponent.getAdLimiter(component),
    configProvider = AppComponent.getResultRouter(component),
    searchRepositoryProvider = AppComponent.getSearchRepository(component),
    search = AppComponent.getLocalResolver(component),
    appSettingsProvider = AppComponent.getAppSettingsProvider(component),
  )

  /**
   * Must stay above verticalsWidgetModel, which takes it as its configProvider. Declared later,
   * that argument would be null.
   */
  private val verticalsFactory: ConfigProvider = ConfigProvider(
    consumerPlatformProvider = ConsentGuardFactory.getInstance(),
    userFeaturesTogglesConfiguration = AppComponent.getUserFeaturesTogglesConfiguration(component),
    1,
  )
  private val verticalsWidgetModel = ModelFactory(
    widgetFactory = VerticalsWidgetFactory.getInstance(),
    hashEncoderProvider = AppComponent.getHashEncoder(component),
    pushTokenProvider = AppComponent.getPushTokenProvider(component),
    configProvider = verticalsFactory,
    timeProvider = AppComponent.getTimeProvider(component),
  )

  private val carouselModel = CarouselModelFactory(
    serviceFactory = AppComponent.getServiceFactory(component),
    savedAdsUseCaseProvider = AppComponent.getSavedAdsUseCase(component),
    advBottomProvider = AppComponent.getNetworkModule(component),
    bannerRepository = AppComponent.getBannerRepository(component),
    bannerConfigurationFactory = AppComponent.getBannerConfigurationFactory(component),
    appSettingsProvider = AppComponent.getAppSettingsProvider(component),
    timeProvider = AppComponent.getTimeProvider(component),
  )

  private val promoteCarouselModel = PromoteCarouselModelFactory(
    messagingRulesProvider = AppComponent.getMessagingRules(component),
    navigatorProvider = AppComponent.getThreadRepository(component),
    trackerProvider = AppComponent.getFeedTracker(component),
    bannerConfigurationFactory = AppComponent.getBannerConfigurationFactory(component),
    timeProvider = AppComponent.getTimeProvider(component),
  )

  override fun inject(target: AdinValueListBottomSheet) {
    // A fresh map and provider are built on every call, but the home and widget factories are this
    // injector's fields and are shared between calls. The value-list entry uses the instance from
    // AdInValueListModelProvider.getInstance() rather than a field. ImmutableMap rejects a
    // duplicate key at build() with IllegalArgumentException, so each model class may appear only
    // once. The expected size of 9 matches the nine entries.
    val viewModelProvider = MviViewModelProvider(
      MapViewModelFactory(
        ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
          .put(HomeModelImpl::class.java, homeModel)
          .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
          .put(LastSearchModelImpl::class.java, lastSearchModel)
          .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
          .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
          .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
          .put(CarouselModelImpl::class.java, carouselModel)
          .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
          .put(AdInValueListModelImpl::class.java, AdInValueListModelProvider.getInstance())
          .build()
      ),
    )

    // The model is created against the sheet given to the constructor, not against target. Its
    // key, AdInValueListModelImpl, must match the map entry above. The cast throws
    // ClassCastException if the provider returns something that is not an AdInValueListModel.
    val model =
      viewModelProvider.create(sheet, AdInValueListModelImpl::class) as AdInValueListModel

    // Checked before assignment so target.model is never set from a missing result.
    Preconditions2.checkNotNull(model)
    target.model = model
  }
}
