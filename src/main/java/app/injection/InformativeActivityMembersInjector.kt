/*
 * Builds, once at construction, the same eight model factories as the autocomplete injector plus a
 * factory for the informative model. That last factory shares one TransactionArgsProvider, built
 * from the activity module and the activity. Each inject call puts the nine factories into a map
 * keyed by model class, wraps it in MapViewModelFactory and MviViewModelProvider, and asks for
 * InformativeModelImpl, the key paired with informativeModel. Only the activity's model field is
 * set. The factories are created once per injector and reused, while the map and provider are
 * rebuilt on every call.
 */
package app.injection

import adin.di.InformativeBlocksFactory
import adin.di.InformativeModule
import androidx.lifecycle.ViewModel
import app.address.FragmentProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.preconditions.Preconditions2
import app.factories.TransactionArgsProvider
import app.lifecycle.factory.MapViewModelFactory
import app.listener.InformativeModel
import transactions.toggles.SellerRepository
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import toggles.addetail.ConfigProvider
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
 * appComponent and activityModule are plain constructor parameters, not properties, so only init
 * can read them. inject works solely with the stored factories and activity.
 */
internal class InformativeActivityMembersInjector(
  appComponent: AppComponent,
  activityModule: InformativeModule,
  private val activity: InformativeActivity
) : AndroidInjector<InformativeActivity> {
  /**
   * This field and the eight factory fields below it are vals assigned exactly once in init, which
   * Kotlin checks at compile time.
   */
  private val homeModel: HomeModelFactory

  private val sellerWidgetModel: SellerWidgetModelProvider

  private val lastSearchModel: LastSearchModelFactory

  private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

  private val lastSavedSearchModel: LastSavedSearchModelFactory

  private val verticalsWidgetModel: ModelFactory

  private val carouselModel: CarouselModelFactory

  private val promoteCarouselModel: PromoteCarouselModelFactory

  /**
   * This is the factory for the activity's own model, the only one whose class key inject
   * requests.
   */
  private val informativeModel: InformativeModelProvider

  // Resolves the activity's model from the factories of all home widgets.
  override fun inject(instance: InformativeActivity) {
    // The builder is sized for the nine puts; a repeated class key would make build() throw
    // IllegalArgumentException.
    val provider = MviViewModelProvider(
      MapViewModelFactory(
        ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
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
    // The model is created against the activity stored at construction, and the as-cast throws
    // ClassCastException unless the result implements InformativeModel.
    val model = provider.create(activity, InformativeModelImpl::class) as InformativeModel
    Preconditions2.checkNotNull(model)
    // Unlike the autocomplete injector, this inject assigns nothing else, so the model is the only
    // member it sets.
    instance.model = model
  }

  /**
   * Runs once during construction and fills in the factories in declaration order; only
   * informativeModel depends on the local transactionArgs.
   */
  init {
    // Built with the same arguments as in the autocomplete injector, including the inline
    // SavedSearchesToggleFactory with the literal 5.
    homeModel =
      HomeModelFactory(AppComponent.getHomeDependencyFactory(appComponent), AppComponent.getNetworkModule(appComponent), AppComponent.getHashEncoder(appComponent),
        AppComponent.getListingRepository(appComponent), AppComponent.getPushTokenProvider(appComponent), AppComponent.getQuasaRenOneUseCase(appComponent), AppComponent.getBannerConfig(appComponent),
        AppComponent.getLocalDeeplinkResolver(appComponent), AppComponent.getRemoteConfig(appComponent), AppComponent.getSurveyLoader(appComponent), AppComponent.appSettingsProvider(appComponent),
        SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 5),
        AppComponent.getTimeProvider(appComponent))
    // The inline SellerRepository takes the remote toggle provider and a ConstantProviderC
    // instance.
    sellerWidgetModel =
      SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(appComponent), AppComponent.getNetworkModule(appComponent),
        SellerRepository(AppComponent.getRemoteToggleProvider(appComponent), ConstantProviderC.getInstance()), AppComponent.getAuthRepository(appComponent))
    lastSearchModel = LastSearchModelFactory(AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent),
      AppComponent.getAdLimiter(appComponent), AppComponent.getHashEncoder(appComponent), AppComponent.getResultRouter(appComponent),
      AppComponent.getLocalResolver(appComponent), AppComponent.appSettingsProvider(appComponent), AppComponent.getPushTokenProvider(appComponent),
      AppComponent.getTimeProvider(appComponent))
    fenleliaRecommenderModel =
      FenleliaRecommenderModelProvider(AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent),
        AppComponent.getSearchHistoryStore(appComponent), AppComponent.getLocalResolver(appComponent), AppComponent.getShopsRepository(appComponent),
        AppComponent.getBroadcastProvider(appComponent), AppComponent.getRecommenderTimeProvider(appComponent), AppComponent.rewardProvider(appComponent),
        AppComponent.getTimeProvider(appComponent))
    // Like lastSearchModel, but the saved searches provider takes the place of the hash encoder,
    // the push token provider and the time provider.
    lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent),
      AppComponent.getAdLimiter(appComponent), AppComponent.getResultRouter(appComponent), AppComponent.getSavedSearchesProvider(appComponent),
      AppComponent.getLocalResolver(appComponent), AppComponent.appSettingsProvider(appComponent))
    // ConfigProvider is built inline from a ConstantProviderC instance, the remote toggle provider
    // and the literal 1.
    verticalsWidgetModel =
      ModelFactory(VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(appComponent), AppComponent.getPushTokenProvider(appComponent),
        ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 1),
        AppComponent.getTimeProvider(appComponent))
    carouselModel =
      CarouselModelFactory(AppComponent.getServiceFactory(appComponent), AppComponent.getSavedAdsUseCase(appComponent), AppComponent.getNetworkModule(appComponent),
        AppComponent.getCarouselSettingsProvider(appComponent), AppComponent.getCarouselAdsRepository(appComponent), AppComponent.appSettingsProvider(appComponent),
        AppComponent.getTimeProvider(appComponent))
    promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.getMessagingRules(appComponent),
      AppComponent.getThreadRepository(appComponent), AppComponent.getFeedTracker(appComponent), AppComponent.getCarouselAdsRepository(appComponent),
      AppComponent.getTimeProvider(appComponent))
    // Built before informativeModel because one TransactionArgsProvider is shared by both the
    // blocks' factory and FactoryProvider, each over the same activityModule.
    val transactionArgs = TransactionArgsProvider(activityModule, FragmentProvider.create(activity))
    // Unlike the widget factories, this one takes no component getter except the carousel ads
    // repository; everything else comes from the activity module.
    informativeModel =
      InformativeModelProvider(AppComponent.getCarouselAdsRepository(appComponent),
        InformativeBlocksFactory(activityModule, transactionArgs),
        FactoryProvider(activityModule, transactionArgs))
  }
}
