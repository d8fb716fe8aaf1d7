/*
 * Builds a set of model factories once, in the constructor, and on each inject puts them in a
 * class-keyed map that MviViewModelProvider uses to supply an ImagePickerActivity's view model.
 * Eight of the nine map entries are home screen and widget factories; only the
 * ImagePickerViewModel entry is requested here. The constructor has to keep its order, because
 * later factories take earlier fields such as the saved-searches toggle factory, the seller
 * repository and the verticals toggle factory. The activity given to the constructor is both the
 * argument source for the image picker factory and the owner for the model lookup.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import dagger.android.AndroidInjector
import transactions.error.BoundInstance
import transactions.error.ProvisionChecks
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
import it.subito.imagepickercompose.impl.FactoryProvider
import it.subito.imagepickercompose.impl.ImagePickerActivity
import it.subito.imagepickercompose.impl.ImagePickerView
import it.subito.imagepickercompose.impl.ImagePickerViewModel
import pickerargs.ActivityArgumentProvider
import remotetoggles.RemoteToggleFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import app.home.widgets.ModelFactory
import verticalswidget.VerticalsProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * Bound to the activity given at construction; it is meant for injecting that same activity.
 */
internal class ImagePickerMembersInjector : AndroidInjector<Any> {
  /**
   * Only consumed by HomeModelFactory; it is a field because the constructor passes
   * this.cacheProvider rather than the local.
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
  /**
   * Factory registered under VerticalsWidgetModelImpl in the map that inject builds.
   */
  private val verticalsWidgetModel: ModelFactory
  private val carouselModel: CarouselModelFactory
  private val promoteCarouselModel: PromoteCarouselModelFactory
  /**
   * Factory registered under ImagePickerViewModel; it is the entry inject actually requests.
   */
  private val imagePickerModel: FactoryProvider
  /**
   * Lookup owner for the view model; inject uses this field rather than its own argument for the
   * lookup.
   */
  private val activity: ImagePickerActivity
  /**
   * Fields are assigned in dependency order: a factory that takes another field is built only
   * after that field is set, since Kotlin rejects reading an unassigned val inside the
   * constructor.
   */
  internal constructor(appComponent: AppComponent, activity: ImagePickerActivity) {
    this.activity = activity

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
    // Binding the constructor's activity ties ActivityArgumentProvider, and so the image picker
    // factory, to that activity rather than to whatever is passed to inject.
    val activityInstance = BoundInstance.of(activity)
    val imagePickerModel: FactoryProvider = FactoryProvider(ActivityArgumentProvider(activityInstance, 2), 0)
    this.imagePickerModel = imagePickerModel
  }
  /**
   * Builds a fresh MviViewModelProvider on every call, fetches the ImagePickerViewModel entry for
   * the bound activity and stores the result on the target.
   */
  override fun inject(instance: Any) {
    val target: ImagePickerActivity = instance as ImagePickerActivity
    // Model providers keyed by the model class they create
    val viewModelProvider: MviViewModelProvider = MviViewModelProvider(MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9).put(HomeModelImpl::class.java, this.homeModel).put(SellerWidgetModelImpl::class.java, this.sellerWidgetModel).put(LastSearchModelImpl::class.java, this.lastSearchModel).put(FenleliaRecommenderModelImpl::class.java, this.fenleliaRecommenderModel).put(LastSavedSearchModelImpl::class.java, this.lastSavedSearchModel).put(VerticalsWidgetModelImpl::class.java, this.verticalsWidgetModel).put(CarouselModelImpl::class.java, this.carouselModel).put(PromoteCarouselModelImpl::class.java, this.promoteCarouselModel).put(ImagePickerViewModel::class.java, this.imagePickerModel).build()))
    val owner: ImagePickerActivity = this.activity
    // The key is ImagePickerViewModel, and the result is cast to the ImagePickerView interface.
    val model: ImagePickerView = viewModelProvider.get(owner, ImagePickerViewModel::class) as ImagePickerView
    // The model goes through ProvisionChecks.requireProvided before it is assigned to the target's
    // viewModel field.
    ProvisionChecks.requireProvided(model)
    target.viewModel = model
  }
}
