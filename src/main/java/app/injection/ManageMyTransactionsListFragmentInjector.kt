package app.injection

import app.preconditions.Preconditions2
import app.home.HomeConfigProvider
import app.home.widgets.VerticalsWidgetFactory
import app.home.widgets.ModelFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.transactions.ManageMyTransactionsListModelFactory
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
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
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListContract
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListFragment
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListModelImpl
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

/**
 * Injects the dependencies of [ManageMyTransactionsListFragment].
 */
internal class ManageMyTransactionsListFragmentInjector(
  component: AppComponentImpl,
  private val fragment: ManageMyTransactionsListFragment
) : AndroidInjector<Any> {
  private val homeConfigProvider: HomeConfigProvider

  private val homeModelImplProvider: HomeModelFactory

  private val sellerRepositoryProvider: SellerRepository

  private val sellerWidgetModelImplProvider: SellerWidgetModelProvider

  private val lastSearchModelImplProvider: LastSearchModelFactory

  private val fenleliaRecommenderModelImplProvider: FenleliaRecommenderModelProvider

  private val lastSavedSearchModelImplProvider: LastSavedSearchModelFactory

  private val configProvider: ConfigProvider

  private val verticalsWidgetModelImplProvider: ModelFactory

  private val carouselModelImplProvider: CarouselModelFactory

  private val promoteCarouselModelImplProvider: PromoteCarouselModelFactory

  private val modelFactoryProvider: ManageMyTransactionsListModelFactory

  /**
   * Factories are created once here and shared by all inject calls. Values that feed a later
   * constructor come first; Kotlin rejects reading a val before its assignment.
   */
  init {
    // Must come before homeModelImplProvider, which takes it.
    this.homeConfigProvider =
      HomeConfigProvider(ConstantProviderA.create(), AppComponentImpl.togglesRepositoryProvider(component), 5)
    this.homeModelImplProvider =
      HomeModelFactory(AppComponentImpl.homeDependencyFactory(component), AppComponentImpl.getNetworkModule(component), AppComponentImpl.hashEncoderProvider(component), AppComponentImpl.listingRepositoryProvider(component), AppComponentImpl.pushTokenProvider(component), AppComponentImpl.provideQuasaRenOneUseCaseProvider(component), AppComponentImpl.repositoryConfigProvider(component), AppComponentImpl.localDeeplinkResolverProvider(component), AppComponentImpl.remoteConfigProvider(component), AppComponentImpl.surveyRepositoryProvider(component), AppComponentImpl.appSettingsProvider(component), homeConfigProvider, AppComponentImpl.timeProvider(component))
    // Must come before sellerWidgetModelImplProvider, which receives it.
    this.sellerRepositoryProvider = SellerRepository(AppComponentImpl.addressesQueriesProvider(component), ConstantProviderC.create())
    this.sellerWidgetModelImplProvider =
        SellerWidgetModelProvider(AppComponentImpl.savedAdsUseCaseProvider(component), AppComponentImpl.getNetworkModule(component),
        sellerRepositoryProvider, AppComponentImpl.getAuthRepositoryProvider(component))
    this.lastSearchModelImplProvider =
      LastSearchModelFactory(AppComponentImpl.provideAppInfoProvider(component), AppComponentImpl.getNetworkModule(component), AppComponentImpl.provideAdLimiterProvider(component), AppComponentImpl.hashEncoderProvider(component), AppComponentImpl.resultRouterProvider(component), AppComponentImpl.provideLocalResolverProvider(component), AppComponentImpl.appSettingsProvider(component), AppComponentImpl.pushTokenProvider(component), AppComponentImpl.timeProvider(component))
    this.fenleliaRecommenderModelImplProvider =
        FenleliaRecommenderModelProvider(AppComponentImpl.provideAppInfoProvider(component),
        AppComponentImpl.getNetworkModule(component), AppComponentImpl.getSearchHistoryStoreProvider(component),
        AppComponentImpl.recommenderDependencyProvider(component), AppComponentImpl.getShopsRepositoryProvider(component),
        AppComponentImpl.getBroadcastProvider(component), AppComponentImpl.recommenderConfigProvider(component), AppComponentImpl.rewardProvider(component), AppComponentImpl.timeProvider(component))
    this.lastSavedSearchModelImplProvider =
        LastSavedSearchModelFactory(AppComponentImpl.provideAppInfoProvider(component), AppComponentImpl.getNetworkModule(component), AppComponentImpl.provideAdLimiterProvider(component), AppComponentImpl.resultRouterProvider(component), AppComponentImpl.savedSearchRepositoryProvider(component), AppComponentImpl.provideLocalResolverProvider(component), AppComponentImpl.appSettingsProvider(component))
    // Must come before verticalsWidgetModelImplProvider, which receives it.
    this.configProvider = ConfigProvider(ConstantProviderC.create(), AppComponentImpl.togglesRepositoryProvider(component), 1)
    this.verticalsWidgetModelImplProvider =
        ModelFactory(VerticalsWidgetFactory.create(), AppComponentImpl.hashEncoderProvider(component), AppComponentImpl.pushTokenProvider(component), configProvider, AppComponentImpl.timeProvider(component))
    this.carouselModelImplProvider =
        CarouselModelFactory(AppComponentImpl.argumentsFactoryProvider(component), AppComponentImpl.savedAdsUseCaseProvider(component), AppComponentImpl.getNetworkModule(component), AppComponentImpl.bannerRepositoryProvider(component), AppComponentImpl.carouselDependencyProvider(component), AppComponentImpl.appSettingsProvider(component), AppComponentImpl.timeProvider(component))
    this.promoteCarouselModelImplProvider =
        PromoteCarouselModelFactory(AppComponentImpl.messagingRulesProvider(component), AppComponentImpl.threadRepositoryProvider(component), AppComponentImpl.feedTrackerProvider(component), AppComponentImpl.carouselDependencyProvider(component), AppComponentImpl.timeProvider(component))
    // Registered under ManageMyTransactionsListModelImpl, the class that create asks for below.
    // Without this entry that key has no factory.
    this.modelFactoryProvider = ManageMyTransactionsListModelFactory(3, AppComponentImpl.vehicleProvider(component), AppComponentImpl.pushTokenProvider(component))
  }

  /**
   * Fills the fragment in place and drops the returned value.
   */
  override fun inject(instance: Any) {
    injectManageMyTransactionsListFragment(instance)
  }

  /**
   * Each call builds a new map and MviViewModelProvider around the factories made in init. The map
   * expects nine entries, one per put, and Guava's build() throws on a repeated key. The created
   * model is cast to ManageMyTransactionsListContract and throws if it is not one.
   */
  private fun injectManageMyTransactionsListFragment(instance: Any): Any {
    // ClassCastException for any other type; AndroidInjector<Any> leaves the argument unchecked at
    // compile time.
    val input = instance as ManageMyTransactionsListFragment
    // View model factories keyed by the model class they create
    val model =
        MviViewModelProvider(
        MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
        .put(HomeModelImpl::class.java, homeModelImplProvider)
        .put(SellerWidgetModelImpl::class.java, sellerWidgetModelImplProvider)
        .put(LastSearchModelImpl::class.java, lastSearchModelImplProvider)
        .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModelImplProvider)
        .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelImplProvider)
        .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModelImplProvider)
        .put(CarouselModelImpl::class.java, carouselModelImplProvider)
        .put(PromoteCarouselModelImpl::class.java, promoteCarouselModelImplProvider)
        .put(ManageMyTransactionsListModelImpl::class.java, modelFactoryProvider)
        .build()))
        .create(fragment, ManageMyTransactionsListModelImpl::class) as ManageMyTransactionsListContract
    // Runs before input is written, so a throw leaves model unset.
    Preconditions2.checkNotNullFromProvides(model)
    // model is the only field set. component is a plain constructor parameter used only in init,
    // so the injector keeps no reference to it afterwards.
    input.model = model
    return input
  }
}
