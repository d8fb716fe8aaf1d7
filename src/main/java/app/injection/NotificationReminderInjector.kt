/*
 * Builds, for one NotificationReminderActivity, the nine model factories it registers, using
 * lookups on the AppComponent plus the activity itself, then gives that activity its notification
 * reminder model on inject. The constructor fills every field in dependency order: commonProvider
 * feeds HomeModelFactory, widgetProvider feeds the seller widget factory, verticalsProvider feeds
 * the verticals ModelFactory, and the navigator and presenter feed
 * NotificationReminderModelProvider. Each inject call wraps the nine factories in a class-keyed
 * MapViewModelFactory behind an MviViewModelProvider and asks it only for
 * NotificationReminderModelImpl; the home and widget entries are registered but never requested
 * here. The result passes through Preconditions2 and is written to the target's model field.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import app.address.FragmentProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.home.widgets.VerticalsWidgetFactory
import app.home.widgets.ModelFactory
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
import it.subito.notifications.permission.impl.reminder.NotificationReminderActivity
import it.subito.notifications.permission.impl.reminder.NotificationReminderModelImpl

/**
 * The activity passed here, not the inject target, is what the reminder model is scoped to and
 * what the navigator and presenter wrap; inject writes the model to whatever target it casts, so
 * both are meant to be the same activity.
 */
@Suppress("ClassName", "unused")
class NotificationReminderInjector(
    appComponent: AppComponent,
    private val notificationReminderActivity: NotificationReminderActivity
) : AndroidInjector<Any> {
  /**
   * Built from the ConstantProviderA instance, the component's remote toggle provider and the
   * literal 5; HomeModelFactory takes it as its commonProvider, so it must be assigned before
   * homeModelProvider.
   */
  private val commonProvider
      : app.toggles.savedsearches.SavedSearchesToggleFactory
  private val homeModelProvider: HomeModelFactory
  /**
   * SellerRepository combining the component's buy-now toggle module with the ConstantProviderC
   * instance; sellerWidgetModel receives this field, so it is assigned first.
   */
  private val widgetProvider: transactions.toggles.SellerRepository
  private val sellerWidgetModel:
      it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
  private val lastSearchModel: LastSearchModelFactory
  private val fenleliaRecommenderModel:
      it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
  private val lastSavedSearchModel: LastSavedSearchModelFactory
  /**
   * Passed to the verticals ModelFactory as togglesProviderProvider, so it must exist before
   * verticalsWidgetModel is built.
   */
  private val verticalsProvider: toggles.addetail.ConfigProvider
  private val verticalsWidgetModel: ModelFactory
  private val carouselModel: CarouselModelFactory
  private val promoteCarouselModel: PromoteCarouselModelFactory
  /**
   * This navigator and the presenter below are both inputs to NotificationReminderModelProvider,
   * and each receives the literal 2 next to the fragment provider.
   */
  private val reminderNavigator:
      app.reminder.NotificationReminderNavigator
  private val reminderPresenter:
      app.reminder.NotificationReminderPresenter
  /**
   * The only factory inject resolves; the other eight map entries sit beside it unused by this
   * injector.
   */
  private val notificationReminderModel:
      it.subito.notifications.permission.impl.reminder.NotificationReminderModelProvider
  /**
   * Each factory gets its own set of lookups on appComponent, so getNetworkModule() and
   * getTimeProvider() are each called six times; whether those calls return one shared object
   * depends on AppComponent. Moving a factory above a field it takes (commonProvider,
   * widgetProvider, verticalsProvider, reminderNavigator, reminderPresenter) would read that val
   * before assignment, which Kotlin rejects at compile time.
   */
  init {
    val constantProviderA = ConstantProviderA.getInstance()
    val remoteToggleProvider = appComponent.remoteToggleProvider()
    commonProvider = app.toggles.savedsearches.SavedSearchesToggleFactory(constantProviderA, remoteToggleProvider, 5)
    val homeDependencyFactory = appComponent.homeDependencyFactory()
    val homeNetworkModuleProvider = appComponent.getNetworkModule()
    val homeHashEncoderProvider = appComponent.getHashEncoder()
    val listingRepositoryProvider = appComponent.getListingRepository()
    val pushTokenProvider = appComponent.getPushTokenProvider()
    val quasaRenOneUseCaseProvider = appComponent.getQuasaRenOneUseCase2()
    val bannerConfigProvider = appComponent.getBannerConfig()
    val localResolverProvider = appComponent.getLocalDeeplinkResolver()
    val remoteConfigProvider = appComponent.getRemoteConfig()
    val surveyLoaderProvider = appComponent.getSurveyLoader()
    val appSettingsProvider = appComponent.appSettingsProvider()
    val timeProvider = appComponent.getTimeProvider()
    // Named arguments bind each lookup to its parameter, so the lookups above can be reordered
    // freely; commonProvider, though, must already be assigned when this runs.
    homeModelProvider = HomeModelFactory(
        providerForModuleOrImpl = homeDependencyFactory,
        networkModuleProvider = homeNetworkModuleProvider,
        builderUrlProvider = homeHashEncoderProvider,
        listingRepositoryProvider = listingRepositoryProvider,
        pushTokenProvider = pushTokenProvider,
        quasaRenOneUseCaseProvider = quasaRenOneUseCaseProvider,
        bannerConfigProvider = bannerConfigProvider,
        localResolverProvider = localResolverProvider,
        remoteConfigProvider = remoteConfigProvider,
        surveyLoaderProvider = surveyLoaderProvider,
        appSettingsProvider = appSettingsProvider,
        commonProvider = commonProvider,
        timeProvider = timeProvider)
    val buyNowToggleModuleProvider = appComponent.buyNowToggleModule()
    val constantProviderC = ConstantProviderC.getInstance()
    widgetProvider =
        transactions.toggles.SellerRepository(buyNowToggleModuleProvider = buyNowToggleModuleProvider,
            remoteToggleProvider = constantProviderC)
    val savedAdsUseCaseProvider = appComponent.getSavedAdsUseCase()
    val sellerNetworkModuleProvider = appComponent.getNetworkModule()
    val authRepositoryProvider = appComponent.getAuthRepository()
    // Takes the widgetProvider field rather than building its own SellerRepository, so the seller
    // widget factory and this injector share one repository instance.
    sellerWidgetModel =
        it.subito.home.impl.widgets.seller.SellerWidgetModelProvider(savedAdsUseCase = savedAdsUseCaseProvider,
            networkModuleProvider = sellerNetworkModuleProvider, widgetProvider = widgetProvider,
            authRepositoryProvider = authRepositoryProvider)
    val appInfoProvider = appComponent.getAppInfo()
    val lastSearchNetworkModuleProvider = appComponent.getNetworkModule()
    val adLimiterProvider = appComponent.getAdLimiter()
    val lastSearchHashEncoderProvider = appComponent.getHashEncoder()
    val resultRouterProvider = appComponent.getResultRouter()
    val localResolverProvider2 = appComponent.localResolver()
    val appSettingsProvider3 = appComponent.appSettingsProvider()
    val pushTokenProvider2 = appComponent.getPushTokenProvider()
    val timeProvider2 = appComponent.getTimeProvider()
    // Its localResolverProvider comes from localResolver(), while HomeModelFactory received
    // getLocalDeeplinkResolver() for the parameter of the same name.
    lastSearchModel = LastSearchModelFactory(appInfoProvider = appInfoProvider,
        networkModuleProvider = lastSearchNetworkModuleProvider, adLimiterProvider = adLimiterProvider,
        urlBuilderProvider = lastSearchHashEncoderProvider, resultRouterProvider = resultRouterProvider,
        localResolverProvider = localResolverProvider2,
        appSettingsProvider = appSettingsProvider3, pushTokenProvider = pushTokenProvider2,
        timeProvider = timeProvider2)
    val appInfoProvider2 = appComponent.getAppInfo()
    val networkModuleProvider = appComponent.getNetworkModule()
    val searchHistoryStoreProvider = appComponent.getSearchHistoryStore()
    val recommenderDependencyProvider = appComponent.getRecommenderDependency()
    val shopsRepositoryProvider = appComponent.getShopsRepository()
    val broadcastProvider = appComponent.broadcastProvider()
    val recommenderTimeProvider = appComponent.getRecommenderTimeProvider()
    val rewardProvider = appComponent.rewardProvider()
    val timeProvider3 = appComponent.getTimeProvider()
    // Nine lookups feed the recommender factory by name; appInfoProvider2 goes to the parameter
    // called appInfo rather than appInfoProvider.
    fenleliaRecommenderModel =
        it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider(appInfo = appInfoProvider2,
            networkModuleProvider = networkModuleProvider,
            searchHistoryStoreProvider = searchHistoryStoreProvider,
            recommenderDependencyProvider = recommenderDependencyProvider,
            shopsRepositoryProvider = shopsRepositoryProvider, broadcastProvider = broadcastProvider,
            recommenderTimeProvider = recommenderTimeProvider, rewardProvider = rewardProvider,
            timeProvider = timeProvider3)
    val appInfoProvider3 = appComponent.getAppInfo()
    val lastSavedSearchNetworkModuleProvider = appComponent.getNetworkModule()
    val adLimiterProvider2 = appComponent.getAdLimiter()
    val resultRouterProvider2 = appComponent.getResultRouter()
    val savedSearchProvider = appComponent.savedSearchProvider()
    val localResolverProvider3 = appComponent.localResolver()
    val appSettingsProvider4 = appComponent.appSettingsProvider()
    lastSavedSearchModel = LastSavedSearchModelFactory(appInfoProvider = appInfoProvider3,
        networkModuleProvider = lastSavedSearchNetworkModuleProvider, adLimiterProvider = adLimiterProvider2,
        resultRouterProvider = resultRouterProvider2, provider = savedSearchProvider,
        localResolverProvider = localResolverProvider3,
        appSettingsProvider = appSettingsProvider4)
    val constantProviderC2 = ConstantProviderC.getInstance()
    val remoteToggleProvider2 = appComponent.remoteToggleProvider()
    // ConstantProviderC fills remoteToggleProvider and the component's remoteToggleProvider()
    // fills verticalsToggleModuleProvider, followed by the positional literal 1.
    verticalsProvider =
        toggles.addetail.ConfigProvider(remoteToggleProvider = constantProviderC2,
            verticalsToggleModuleProvider = remoteToggleProvider2, 1)
    val verticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
    val verticalsHashEncoderProvider = appComponent.getHashEncoder()
    val pushTokenProvider3 = appComponent.getPushTokenProvider()
    val timeProvider4 = appComponent.getTimeProvider()
    // Uses the verticalsProvider field as togglesProviderProvider and the VerticalsWidgetFactory
    // instance as factory.
    verticalsWidgetModel = ModelFactory(factory = verticalsWidgetFactory,
        builderUrlProvider = verticalsHashEncoderProvider, pushTokenProvider = pushTokenProvider3,
        togglesProviderProvider = verticalsProvider, timeProvider = timeProvider4)
    val serviceFactoryProvider = appComponent.serviceFactory()
    val savedAdsUseCaseProvider2 = appComponent.getSavedAdsUseCase()
    val carouselNetworkModuleProvider = appComponent.getNetworkModule()
    val bannerRepositoryProvider = appComponent.getBannerRepository()
    val localResolverProvider4 = appComponent.getAccountRepository()
    val appSettingsProvider5 = appComponent.appSettingsProvider()
    val timeProvider5 = appComponent.getTimeProvider()
    carouselModel = CarouselModelFactory(serviceFactoryProvider = serviceFactoryProvider,
        savedAdsUseCase = savedAdsUseCaseProvider2, networkModuleProvider = carouselNetworkModuleProvider,
        bannerRepositoryProvider = bannerRepositoryProvider,
        localResolverProvider = localResolverProvider4, appSettingsProvider = appSettingsProvider5,
        timeProvider = timeProvider5)
    val messagingRulesProvider = appComponent.getMessagingRules()
    val threadRepositoryProvider = appComponent.threadRepository()
    val feedTrackerProvider = appComponent.getFeedTracker()
    val localResolverProvider5 = appComponent.getAccountRepository()
    val timeProvider6 = appComponent.getTimeProvider()
    promoteCarouselModel =
        PromoteCarouselModelFactory(messagingRulesProvider = messagingRulesProvider,
            threadRepositoryProvider = threadRepositoryProvider,
            feedTrackerProvider = feedTrackerProvider,
            localResolverProvider = localResolverProvider5, timeProvider = timeProvider6)
    // One FragmentProvider<*> wrapping the constructor's activity is shared by the navigator and the
    // presenter, so both act on the activity the model is later scoped to.
    val fragmentProvider = FragmentProvider.create(notificationReminderActivity)
    // Wraps the shared fragmentProvider; the same second argument, 2, is passed to the presenter.
    reminderNavigator =
        app.reminder.NotificationReminderNavigator(fragmentProvider, 2)
    reminderPresenter =
        app.reminder.NotificationReminderPresenter(fragmentProvider, 2)
    val externalServicesViewProvider = appComponent.externalServicesViewProvider()
    val appInfoProvider4 = appComponent.getAccountRepository()
    val authRepositoryProvider2 = appComponent.getPushTokenProvider()
    val externalServicesRepositoryProvider = appComponent.externalServicesRepository()
    // ErrorEffect comes from its own getInstance() accessor rather than from appComponent, like
    // the ConstantProvider and VerticalsWidgetFactory instances above.
    val effectProvider = AdDetailLoaderContentScope.ErrorEffect.getInstance()
    // Receives reminderNavigator and reminderPresenter directly as its navigator and presenter
    // providers, which is why both are assigned just above; it is the last field set in init.
    notificationReminderModel =
        it.subito.notifications.permission.impl.reminder.NotificationReminderModelProvider(externalServicesViewProvider = externalServicesViewProvider,
            reminderNavigatorProvider = reminderNavigator,
            reminderPresenterProvider = reminderPresenter,
            appInfoProvider = appInfoProvider4,
            authRepositoryProvider = authRepositoryProvider2,
            externalServicesRepositoryProvider = externalServicesRepositoryProvider,
            effectProvider = effectProvider)
  }

  /**
   * Casts target first, so a null target or one that is not a NotificationReminderActivity throws
   * before any map or model is built.
   */
  override fun inject(target: Any?): Unit {
    val component = target as NotificationReminderActivity
    // A new nine-entry map, MapViewModelFactory and MviViewModelProvider are built on every inject
    // call from the same field factories. Keys are the nine distinct Impl classes; Guava's
    // ImmutableMap builder throws at build() when a key is added twice, so a new entry needs its
    // own class.
    val viewModelProvider = MviViewModelProvider(MapViewModelFactory(
        ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
            .put(HomeModelImpl::class.java, homeModelProvider)
            .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
            .put(LastSearchModelImpl::class.java, lastSearchModel)
            .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
            .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
            .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
            .put(CarouselModelImpl::class.java, carouselModel)
            .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
            .put(NotificationReminderModelImpl::class.java, notificationReminderModel)
            .build()))
    // The model is scoped to the activity this injector was created for
    val model =
        viewModelProvider.get(notificationReminderActivity, NotificationReminderModelImpl::class)
            as it.subito.notifications.permission.impl.reminder.NotificationReminderModel
    // Runs before the field write, so component.model is assigned only after this check returns.
    Preconditions2.checkNotNullFromComponent(model)

    // Written to the cast target, even though the model was obtained for
    // notificationReminderActivity.
    component.model = model
  }
}
