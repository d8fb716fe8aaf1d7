/*
 * Builds model factories once in the constructor and, on each inject, places them in a class-keyed
 * map from which MviViewModelProvider produces the SingleSelectionModel for a
 * SingleSelectionBottomSheetDialogFragmentImpl. Eight map entries are home screen and widget
 * factories; the one requested here is SingleSelectionModelImpl. Construction order matters
 * because later factories read fields set earlier: the saved-searches toggle factory, the seller
 * repository and the verticals toggle factory. The sheet passed to the constructor feeds every
 * argument provider of the single-selection factory and serves as the lookup owner, while the
 * sheet passed to inject only receives the results.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import dagger.android.AndroidInjector
import transactions.error.BoundInstance
import transactions.error.ProvisionChecks
import app.factories.FilterOriginArgProvider
import filterargs.ViewModelProviderA
import filterargs.ViewModelProviderB
import app.screen.args.GalleryArgumentProvider
import interactors.VerticalInteractor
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
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionModel
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionModelImpl
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionModelProvider
import remotetoggles.RemoteToggleFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.di.fragments.SavedSectionsFactory
import app.di.fragments.ScreenFactory
import transactions.toggles.MultiTypeProvider
import transactions.toggles.SellerRepository
import app.home.widgets.ModelFactory
import verticalswidget.VerticalsProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * Bound to the sheet given at construction; its factories and lookup owner are fixed for the life
 * of the injector.
 */
internal class SingleSelectionMembersInjector : AndroidInjector<Any> {
  /**
   * Only consumed by HomeModelFactory, which reads it through this.cacheProvider, so it must be
   * set before homeModel is built.
   */
  private val cacheProvider: SavedSearchesToggleFactory
  private val homeModel: HomeModelFactory
  /**
   * Only consumed by SellerWidgetModelProvider, which receives this.sellerProvider.
   */
  private val sellerProvider: SellerRepository
  private val sellerWidgetModel: SellerWidgetModelProvider
  private val lastSearchModel: LastSearchModelFactory
  private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
  private val lastSavedSearchModel: LastSavedSearchModelFactory
  /**
   * Only consumed by the ModelFactory stored in verticalsWidgetModel.
   */
  private val verticalsToggleFactory: RemoteToggleFactory
  private val verticalsWidgetModel: ModelFactory
  private val carouselModel: CarouselModelFactory
  /**
   * Factory registered under PromoteCarouselModelImpl in the map that inject builds.
   */
  private val promoteCarouselModel: PromoteCarouselModelFactory
  /**
   * Factory registered under SingleSelectionModelImpl; all seven of its argument providers are
   * bound to the constructor's sheet.
   */
  private val singleSelectionModel: SingleSelectionModelProvider
  /**
   * Lookup owner for the model; inject uses this field instead of its own argument for the lookup.
   */
  private val sheet: SingleSelectionBottomSheetDialogFragmentImpl
  /**
   * Fields are assigned in dependency order: a factory that takes another field is built only
   * after that field is set, since Kotlin rejects reading an unassigned val inside the
   * constructor.
   */
  internal constructor(
    appComponent: AppComponent,
    sheet: SingleSelectionBottomSheetDialogFragmentImpl,
  ) {
    this.sheet = sheet

    val cacheProvider: SavedSearchesToggleFactory = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 5)
    this.cacheProvider = cacheProvider
    // Reads this.cacheProvider, assigned on the line above.
    val homeModel: HomeModelFactory = HomeModelFactory(AppComponent.createHomeDependencyFactory(appComponent), AppComponent.getDependencyProvider(appComponent), AppComponent.getSearchFavoritesProvider(appComponent), AppComponent.getLocationServiceProvider(appComponent), AppComponent.getAnalyticsProvider(appComponent), AppComponent.getQuasaRenOneUseCaseProvider(appComponent), AppComponent.getLocalResolverProvider(appComponent), AppComponent.getLocalDeeplinkResolver(appComponent), AppComponent.getSavedSearchesInteractor(appComponent), AppComponent.getSurveyLoader(appComponent), AppComponent.getSettingsStore(appComponent), this.cacheProvider, AppComponent.getAppServiceProvider(appComponent))
    this.homeModel = homeModel
    val sellerProvider: SellerRepository = SellerRepository(AppComponent.getSellerCacheProvider(appComponent), ConstantProviderC.getInstance())
    this.sellerProvider = sellerProvider
    // Reads this.sellerProvider from the step before.
    val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(AppComponent.getSavedAdsProvider(appComponent), AppComponent.getDependencyProvider(appComponent), this.sellerProvider, AppComponent.getAppServiceProviderB(appComponent))
    this.sellerWidgetModel = sellerWidgetModel
    val lastSearchModel: LastSearchModelFactory = LastSearchModelFactory(AppComponent.getCategoryFactory(appComponent), AppComponent.getDependencyProvider(appComponent), AppComponent.getLocalResolverFactory(appComponent), AppComponent.getSearchFavoritesProvider(appComponent), AppComponent.getThreadProvider(appComponent), AppComponent.getSessionProvider(appComponent), AppComponent.getSettingsStore(appComponent), AppComponent.getAnalyticsProvider(appComponent), AppComponent.getAppServiceProvider(appComponent))
    this.lastSearchModel = lastSearchModel
    val fenleliaRecommenderModel: FenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(AppComponent.getCategoryFactory(appComponent), AppComponent.getDependencyProvider(appComponent), AppComponent.getTargetingProvider(appComponent), AppComponent.getUserProvider(appComponent), AppComponent.getAlertProvider(appComponent), AppComponent.getThreadProviderB(appComponent), AppComponent.getBroadcastProvider(appComponent), AppComponent.getProviderFactory(appComponent), AppComponent.getAppServiceProvider(appComponent))
    this.fenleliaRecommenderModel = fenleliaRecommenderModel
    val lastSavedSearchModel: LastSavedSearchModelFactory = LastSavedSearchModelFactory(AppComponent.getCategoryFactory(appComponent), AppComponent.getDependencyProvider(appComponent), AppComponent.getLocalResolverFactory(appComponent), AppComponent.getThreadProvider(appComponent), AppComponent.getSearchProvider(appComponent), AppComponent.getSessionProvider(appComponent), AppComponent.getSettingsStore(appComponent))
    this.lastSavedSearchModel = lastSavedSearchModel
    val verticalsToggleFactory: RemoteToggleFactory = RemoteToggleFactory(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 1)
    this.verticalsToggleFactory = verticalsToggleFactory
    // Reads this.verticalsToggleFactory, so it has to follow that assignment.
    val verticalsWidgetModel: ModelFactory = ModelFactory(VerticalsProvider.getInstance(), AppComponent.getSearchFavoritesProvider(appComponent), AppComponent.getAnalyticsProvider(appComponent), this.verticalsToggleFactory, AppComponent.getAppServiceProvider(appComponent))
    this.verticalsWidgetModel = verticalsWidgetModel
    val carouselModel: CarouselModelFactory = CarouselModelFactory(AppComponent.getStringProvider(appComponent), AppComponent.getSavedAdsProvider(appComponent), AppComponent.getDependencyProvider(appComponent), AppComponent.getObserverProvider(appComponent), AppComponent.getAppServiceProviderC(appComponent), AppComponent.getSettingsStore(appComponent), AppComponent.getAppServiceProvider(appComponent))
    this.carouselModel = carouselModel
    val promoteCarouselModel: PromoteCarouselModelFactory = PromoteCarouselModelFactory(AppComponent.getRouterProvider(appComponent), AppComponent.getRouterProviderB(appComponent), AppComponent.getTargetingProviderB(appComponent), AppComponent.getAppServiceProviderC(appComponent), AppComponent.getAppServiceProvider(appComponent))
    this.promoteCarouselModel = promoteCarouselModel
    // All argument providers read from the bottom sheet instance being injected
    val sheetInstance = BoundInstance.of(sheet)
    // Seven constructor arguments are providers built on sheetInstance, each with the int shown,
    // and the remaining four are AppComponent accessors; binding a different sheet here would
    // change the source for all seven.
    val singleSelectionModel: SingleSelectionModelProvider = SingleSelectionModelProvider(ViewModelProviderA(sheetInstance, 0), ViewModelProviderB(sheetInstance, 0), MultiTypeProvider(sheetInstance, 1), FilterOriginArgProvider(sheetInstance, 0), SavedSectionsFactory(sheetInstance), ScreenFactory(sheetInstance, 2), GalleryArgumentProvider(sheetInstance, 1), AppComponent.getTargetingProviderC(appComponent), AppComponent.getAppServiceProvider(appComponent), AppComponent.getSavedSearchProvider(appComponent), AppComponent.getAnalyticsProvider(appComponent))
    this.singleSelectionModel = singleSelectionModel
  }
  /**
   * Builds a fresh MviViewModelProvider on every call, fetches the SingleSelectionModelImpl entry
   * for the bound sheet, stores it on the target and adds a new VerticalInteractor.
   */
  override fun inject(instance: Any) {
    val target: SingleSelectionBottomSheetDialogFragmentImpl = instance as SingleSelectionBottomSheetDialogFragmentImpl
    // Model providers keyed by the model class they create
    val viewModelProvider: MviViewModelProvider = MviViewModelProvider(MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9).put(HomeModelImpl::class.java, this.homeModel).put(SellerWidgetModelImpl::class.java, this.sellerWidgetModel).put(LastSearchModelImpl::class.java, this.lastSearchModel).put(FenleliaRecommenderModelImpl::class.java, this.fenleliaRecommenderModel).put(LastSavedSearchModelImpl::class.java, this.lastSavedSearchModel).put(VerticalsWidgetModelImpl::class.java, this.verticalsWidgetModel).put(CarouselModelImpl::class.java, this.carouselModel).put(PromoteCarouselModelImpl::class.java, this.promoteCarouselModel).put(SingleSelectionModelImpl::class.java, this.singleSelectionModel).build()))
    val owner: SingleSelectionBottomSheetDialogFragmentImpl = this.sheet
    // The lookup key is SingleSelectionModelImpl, and the cast to the SingleSelectionModel
    // interface throws ClassCastException if the created object does not implement it.
    val model: SingleSelectionModel = viewModelProvider.get(owner, SingleSelectionModelImpl::class) as SingleSelectionModel
    // The model goes through ProvisionChecks.requireProvided before it is assigned to the target.
    ProvisionChecks.requireProvided(model)
    target.model = model
    // A new VerticalInteractor is built on every inject rather than kept in a field or taken from
    // the AppComponent.
    target.verticalInteractor = VerticalInteractor()
  }
}
