package app.injection

import adin.di.InformativeBlocksFactory
import adin.di.InformativeNavigatorFactory
import androidx.lifecycle.ViewModel
import app.coroutines.DispatcherHolder
import app.coroutines.ScopeHolder
import app.preconditions.Preconditions2
import app.di.ProviderFactory
import app.factories.TransactionArgsProvider
import app.lifecycle.factory.MapViewModelFactory
import app.listener.InformativeModel
import transactions.toggles.SellerRepository
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.toggles.verticals.VerticalsToggleFactory
import app.verticals.VerticalsListFactory
import app.verticals.VerticalsWidgetModelFactory
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adin.impl.informative.InformativeActivity
import it.subito.adin.impl.informative.InformativeModelImpl
import it.subito.adin.impl.informative.InformativeModelProvider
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
import javax.inject.Provider

/**
 * Builds every factory once in init, so repeated inject calls share these factory instances; only
 * the map and provider are rebuilt on each call.
 */
internal class InformativeActivityMembersInjector(
  appComponent: AppComponent,
  activityModule: InformativeBlocksFactory,
  private val activity: InformativeActivity
) : AndroidInjector<InformativeActivity> {
  private val homeModel: HomeModelFactory

  private val sellerWidgetModel: SellerWidgetModelProvider

  private val lastSearchModel: LastSearchModelFactory

  private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

  private val lastSavedSearchModel: LastSavedSearchModelFactory

  private val verticalsWidgetModel: VerticalsWidgetModelFactory

  private val carouselModel: CarouselModelFactory

  private val promoteCarouselModel: PromoteCarouselModelFactory

  private val informativeModel: InformativeModelProvider

  // Resolves the activity's model from the factories of all home widgets.
  override fun inject(instance: InformativeActivity) {
    // The map holds nine entries, matching the size hint of 9. Guava's build() throws
    // IllegalArgumentException if two entries use the same class key, so each model class may
    // appear only once.
    val provider = MviViewModelProvider(
      MapViewModelFactory(
        ImmutableMap.builderWithExpectedSize<Class<*>, Provider<ViewModel>>(9)
      .put(HomeModelImpl::class.java, this.homeModel)
      .put(SellerWidgetModelImpl::class.java, this.sellerWidgetModel)
      .put(LastSearchModelImpl::class.java, this.lastSearchModel)
      .put(FenleliaRecommenderModelImpl::class.java, this.fenleliaRecommenderModel)
      .put(LastSavedSearchModelImpl::class.java, this.lastSavedSearchModel)
      .put(VerticalsWidgetModelImpl::class.java, this.verticalsWidgetModel)
      .put(CarouselModelImpl::class.java, this.carouselModel)
      .put(PromoteCarouselModelImpl::class.java, this.promoteCarouselModel)
      .put(InformativeModelImpl::class.java, this.informativeModel).build()
      )
    )
    // The model is resolved with the constructor's activity as owner, not with instance. The cast
    // throws ClassCastException if InformativeModelImpl stops implementing InformativeModel.
    val model = provider.get(activity, InformativeModelImpl::class) as InformativeModel
    Preconditions2.checkNotNull(model)
    instance.model = model
  }

  /**
   * None of the factory vals has an initializer, so each must be assigned exactly once here before
   * the object can be used.
   */
  init {
    // Same arguments as homeModel in AutocompleteFragmentMembersInjector; keep the two in step
    // when a dependency changes.
    homeModel =
      HomeModelFactory(AppComponent.homeDependencyFactory(appComponent), AppComponent.trackerFactory(appComponent), AppComponent.searchPreferencesFactory(appComponent),
        AppComponent.categoriesFactory(appComponent), AppComponent.searchRepositoryProvider(appComponent), AppComponent.calvoViaUseCaseFactory(appComponent), AppComponent.locationResolverFactory(appComponent),
        AppComponent.localSearchResolverFactory(appComponent), AppComponent.accountStateFactory(appComponent), AppComponent.remoteConfigProvider(appComponent), AppComponent.routerProvider(appComponent),
        SavedSearchesToggleFactory(DispatcherHolder.getInstance(), AppComponent.featureTogglesProvider(appComponent), 5),
        AppComponent.coroutineDispatchersFactory(appComponent))
    // The SellerRepository is created here for this injector instead of being taken from the
    // component.
    sellerWidgetModel =
      SellerWidgetModelProvider(AppComponent.userAccountFactory(appComponent), AppComponent.trackerFactory(appComponent),
        SellerRepository(AppComponent.sellerServiceProvider(appComponent), ScopeHolder.getInstance()), AppComponent.sellerResourcesFactory(appComponent))
    // The widget factories below repeat the ones in AutocompleteFragmentMembersInjector argument
    // for argument.
    lastSearchModel = LastSearchModelFactory(AppComponent.adsRepositoryFactory(appComponent), AppComponent.trackerFactory(appComponent),
      AppComponent.sessionFactory(appComponent), AppComponent.searchPreferencesFactory(appComponent), AppComponent.savedSearchesProvider(appComponent),
      AppComponent.searchFormatterFactory(appComponent), AppComponent.routerProvider(appComponent), AppComponent.searchRepositoryProvider(appComponent),
      AppComponent.coroutineDispatchersFactory(appComponent))
    fenleliaRecommenderModel =
      FenleliaRecommenderModelProvider(AppComponent.adsRepositoryFactory(appComponent), AppComponent.trackerFactory(appComponent),
        AppComponent.recommenderServiceFactory(appComponent), AppComponent.recommenderConfigProvider(appComponent), AppComponent.adMapperFactory(appComponent),
        AppComponent.favoritesProvider(appComponent), AppComponent.ioDispatcherFactory(appComponent), AppComponent.experimentsFactory(appComponent),
        AppComponent.coroutineDispatchersFactory(appComponent))
    lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.adsRepositoryFactory(appComponent), AppComponent.trackerFactory(appComponent),
      AppComponent.sessionFactory(appComponent), AppComponent.savedSearchesProvider(appComponent), AppComponent.lastSavedSearchProvider(appComponent),
      AppComponent.searchFormatterFactory(appComponent), AppComponent.routerProvider(appComponent))
    verticalsWidgetModel =
      VerticalsWidgetModelFactory(VerticalsListFactory.getInstance(),
        AppComponent.searchPreferencesFactory(appComponent), AppComponent.searchRepositoryProvider(appComponent),
        VerticalsToggleFactory(ScopeHolder.getInstance(), AppComponent.featureTogglesProvider(appComponent), 1),
        AppComponent.coroutineDispatchersFactory(appComponent))
    carouselModel =
      CarouselModelFactory(AppComponent.carouselServiceFactory(appComponent), AppComponent.userAccountFactory(appComponent), AppComponent.trackerFactory(appComponent),
        AppComponent.imageLoaderFactory(appComponent), AppComponent.resourcesProvider(appComponent), AppComponent.routerProvider(appComponent),
        AppComponent.coroutineDispatchersFactory(appComponent))
    promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.promoteRepositoryFactory(appComponent),
      AppComponent.billingFactory(appComponent), AppComponent.promoteServiceFactory(appComponent), AppComponent.resourcesProvider(appComponent),
      AppComponent.coroutineDispatchersFactory(appComponent))
    // Built before informativeModel because one TransactionArgsProvider is shared by both the
    // navigator factory and FactoryProvider, each over the same activityModule.
    val transactionArgs = TransactionArgsProvider(activityModule, ProviderFactory.getInstance(activity))
    informativeModel =
      InformativeModelProvider(AppComponent.resourcesProvider(appComponent),
        InformativeNavigatorFactory(activityModule, transactionArgs),
        FactoryProvider(activityModule, transactionArgs))
  }
}
