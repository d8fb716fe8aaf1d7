/*
 * Builds the dependencies of a UserDataSettingsFragment. The init block creates one provider per
 * view model class, fed by getters on AppComponent. On each inject call those providers go into a
 * class-keyed map behind MapViewModelFactory, and MviViewModelProvider is asked for
 * UserDataSettingsModelImpl. The result is cast to UserDataSettingsStore and set on the fragment,
 * along with a thread provider and a towns autocomplete router. The providers are built once per
 * injector, while the map and factory are rebuilt on every inject call.
 */
package app.injection

import app.preconditions.Preconditions2
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.home.widgets.VerticalsWidgetFactory
import app.home.widgets.ModelFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers.WeltaToProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import androidx.lifecycle.ViewModel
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
import it.subito.textualreview.impl.TextualReviewProvider
import it.subito.userdata.impl.UserDataInteractorProvider
import it.subito.userdata.impl.UserDataRouterProvider
import it.subito.userdata.impl.UserDataSettingsFragment
import it.subito.userdata.impl.UserDataSettingsModelImpl
import it.subito.userdata.impl.UserDataSettingsStore
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

/**
 * Injects the dependencies of [UserDataSettingsFragment].
 */
internal class UserDataSettingsFragmentInjector(
  private val component: AppComponentImpl,
  private val fragment: UserDataSettingsFragment
) : AndroidInjector<Any> {
  /**
   * Not registered in the view model map; it reaches the map only as a constructor argument of
   * homeModelImplProvider.
   */
  private val homeConfigProvider: SavedSearchesToggleFactory

  private val homeModelImplProvider: HomeModelFactory

  /**
   * Used only as an argument to sellerWidgetModelImplProvider, which receives this same instance.
   */
  private val sellerRepositoryProvider: SellerRepository

  private val sellerWidgetModelImplProvider: SellerWidgetModelProvider

  private val lastSearchModelImplProvider: LastSearchModelFactory

  private val fenleliaRecommenderModelImplProvider: FenleliaRecommenderModelProvider

  private val lastSavedSearchModelImplProvider: LastSavedSearchModelFactory

  /**
   * Consumed only by verticalsWidgetModelImplProvider; it has no key of its own in the map.
   */
  private val configProvider: ConfigProvider

  private val verticalsWidgetModelImplProvider: ModelFactory

  private val carouselModelImplProvider: CarouselModelFactory

  private val promoteCarouselModelImplProvider: PromoteCarouselModelFactory

  /**
   * Consumed only by userDataSettingsModelImplProvider, the provider behind the fragment's model.
   */
  private val weltaToProvider: WeltaToProvider

  /**
   * Although its type is TextualReviewProvider, this is the entry the map stores under
   * UserDataSettingsModelImpl. It is therefore the provider whose product becomes the fragment's
   * model after the cast to UserDataSettingsStore.
   */
  private val userDataSettingsModelImplProvider: TextualReviewProvider

  /**
   * Assignment order matters here. homeConfigProvider, sellerRepositoryProvider, configProvider
   * and weltaToProvider are each read by a later constructor call in this block. Kotlin rejects
   * reading a val before it is assigned, so moving one below its user stops compilation.
   */
  init {
    this.homeConfigProvider =
      SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(component), 5)
    // The AppComponent getters are called once, at construction, so every later inject reuses
    // whatever they returned then.
    this.homeModelImplProvider =
      HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component), AppComponent.getHashEncoder(component), AppComponent.getListingRepository(component), AppComponent.getPushTokenProvider(component), AppComponent.getQuasaRenOneUseCase(component), AppComponent.getBannerConfig(component), AppComponent.getLocalDeeplinkResolver(component), AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.appSettingsProvider(component), homeConfigProvider, AppComponent.getTimeProvider(component))
    // Built before sellerWidgetModelImplProvider, which takes it as its third argument.
    this.sellerRepositoryProvider = SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())
    this.sellerWidgetModelImplProvider =
        SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component),
        sellerRepositoryProvider, AppComponent.getAuthRepository(component))
    this.lastSearchModelImplProvider =
      LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getHashEncoder(component), AppComponent.getResultRouter(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component), AppComponent.getPushTokenProvider(component), AppComponent.getTimeProvider(component))
    this.fenleliaRecommenderModelImplProvider =
        FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component), AppComponent.getSearchHistoryStore(component),
        AppComponent.getLocalResolver(component), AppComponent.getShopsRepository(component),
        AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component), AppComponent.rewardProvider(component), AppComponent.getTimeProvider(component))
    this.lastSavedSearchModelImplProvider =
        LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component))
    // Assigned before verticalsWidgetModelImplProvider, which takes this instance as its fourth
    // argument.
    this.configProvider = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1)
    this.verticalsWidgetModelImplProvider =
        ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(component), AppComponent.getPushTokenProvider(component), configProvider, AppComponent.getTimeProvider(component))
    this.carouselModelImplProvider =
        CarouselModelFactory(AppComponent.getServiceFactory(component), AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), AppComponent.getCarouselSettingsProvider(component), AppComponent.getCarouselAdsRepository(component), AppComponent.appSettingsProvider(component), AppComponent.getTimeProvider(component))
    this.promoteCarouselModelImplProvider =
        PromoteCarouselModelFactory(AppComponent.getMessagingRules(component), AppComponent.getThreadRepository(component), AppComponent.getFeedTracker(component), AppComponent.getCarouselAdsRepository(component), AppComponent.getTimeProvider(component))
    // Assigned just before userDataSettingsModelImplProvider, its only reader.
    this.weltaToProvider = WeltaToProvider(AppComponent.getRemoteToggleProvider(component),
        ConstantProviderA.getInstance())
    this.userDataSettingsModelImplProvider =
        TextualReviewProvider(AppComponent.userPublicNameRepository(component), AppComponent.getTrustRepository(component),
        AppComponent.getRemoteResolverProvider(component), UserDataRouterProvider.getInstance(),
        UserDataInteractorProvider.getInstance(), AppComponent.getBroadcastProvider(component),
        AppComponent.getActionFactoryProvider(component), weltaToProvider, AppComponent.getPushTokenProvider(component))
  }

  /**
   * The value returned by injectUserDataSettingsFragment is discarded; the fragment is changed in
   * place.
   */
  override fun inject(instance: Any) {
    injectUserDataSettingsFragment(instance)
  }

  /**
   * The model is created against the fragment passed to the constructor, while the fields are set
   * on instance. Both refer to the same object only when the caller injects the fragment this
   * injector was made with.
   */
  private fun injectUserDataSettingsFragment(instance: Any): Any {
    // This cast throws ClassCastException for any other type. In the map below, the expected size
    // 9 matches the nine put calls, and Guava's ImmutableMap builder throws
    // IllegalArgumentException from build on a duplicate key, so each model class may be listed
    // once.
    val input = instance as UserDataSettingsFragment
    // View model factories keyed by the model class they create
    val model =
        MviViewModelProvider(
        MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
        .put(HomeModelImpl::class.java, homeModelImplProvider)
        .put(SellerWidgetModelImpl::class.java, sellerWidgetModelImplProvider)
        .put(LastSearchModelImpl::class.java, lastSearchModelImplProvider)
        .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModelImplProvider)
        .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelImplProvider)
        .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModelImplProvider)
        .put(CarouselModelImpl::class.java, carouselModelImplProvider)
        .put(PromoteCarouselModelImpl::class.java, promoteCarouselModelImplProvider)
        .put(UserDataSettingsModelImpl::class.java, userDataSettingsModelImplProvider)
        .build()))
        .create(fragment, UserDataSettingsModelImpl::class) as UserDataSettingsStore
    // The check runs before any field is assigned, so if it throws, the fragment is left without a
    // model, thread provider or router.
    Preconditions2.checkNotNullFromProvides(model)
    // The model is set before threadProvider and townsAutocompleteRouter, but those two do not
    // depend on it.
    input.model = model
    // Unlike the providers built in init, threadApi is asked again on every inject call.
    input.threadProvider = AppComponent.threadApi(component)
    // The router is resolved now, so the fragment holds that instance rather than something that
    // resolves later.
    input.townsAutocompleteRouter = AppComponent.townsAutocompleteRouter(component)
    // inject ignores this value.
    return input
  }
}
