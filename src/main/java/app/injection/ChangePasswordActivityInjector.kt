/*
 * Wires a ChangePasswordActivity to its model by building one provider per home widget model, plus
 * a change-password provider, from AppComponent dependencies when the injector is constructed.
 * Each inject call places those providers in a class-keyed map, wraps it in MapViewModelFactory
 * and MviViewModelProvider, and requests the ChangePasswordModelImpl entry. The model is created
 * against the activity held from construction, cast to ChangePasswordStore, checked for null and
 * assigned to the target. Providers live as long as the injector, while the map is rebuilt per
 * call.
 */
package app.injection

import androidx.lifecycle.ViewModel
import app.preconditions.Preconditions2
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adin.impl.renbeto.steptwo.validation.ValidationModelProvider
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
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.changepassword.impl.ChangePasswordStore
import it.subito.settings.changepassword.impl.ChangePasswordModelImpl
import it.subito.settings.changepassword.impl.networking.ChangePasswordViewModelProvider
import it.subito.settings.changepassword.impl.networking.ErrorMapperProvider
import toggles.addetail.ConfigProvider
import javax.inject.Provider
import transactions.toggles.SellerRepository

/**
 * The activity passed here is the owner of the created model; the inject target only receives it.
 */
internal class ChangePasswordActivityInjector(

  component: AppComponent,

  private val activity: ChangePasswordActivity

) : AndroidInjector<ChangePasswordActivity> {

  /**
   * Must stay above homeModel, which takes it as an argument; Kotlin initializes properties in
   * declaration order and rejects a forward reference.
   */
  private val stateFactory = SavedSearchesToggleFactory(
    ConstantProviderA.getInstance(),
    AppComponent.getRemoteToggleProvider(component),
    5,
  )

  /**
   * Registered under HomeModelImpl in the map; this one instance serves every request for that key
   * through this injector.
   */
  private val homeModel = HomeModelFactory(
    AppComponent.getHomeDependencyFactory(component),
    AppComponent.getNetworkModule(component),
    AppComponent.getHashEncoder(component),
    AppComponent.getListingRepository(component),
    AppComponent.getPushTokenProvider(component),
    AppComponent.getQuasaRenOneUseCase(component),
    AppComponent.getBannerConfig(component),
    AppComponent.getLocalDeeplinkResolver(component),
    AppComponent.getRemoteConfig(component),
    AppComponent.getSurveyLoader(component),
    AppComponent.appSettingsProvider(component),
    stateFactory,
    AppComponent.getTimeProvider(component),
  )

  /**
   * Only sellerWidgetModel uses this, so it must be declared first.
   */
  private val sellerDataSource = SellerRepository(
    AppComponent.getRemoteToggleProvider(component),
    ConstantProviderC.getInstance()
  )

  private val sellerWidgetModel = SellerWidgetModelProvider(
    AppComponent.getSavedAdsUseCase(component),
    AppComponent.getNetworkModule(component),
    sellerDataSource,
    AppComponent.getAuthRepository(component),
  )

  private val lastSearchModel = LastSearchModelFactory(
    AppComponent.getAppInfo(component),
    AppComponent.getNetworkModule(component),
    AppComponent.getAdLimiter(component),
    AppComponent.getHashEncoder(component),
    AppComponent.getResultRouter(component),
    AppComponent.getLocalResolver(component),
    AppComponent.appSettingsProvider(component),
    AppComponent.getPushTokenProvider(component),
    AppComponent.getTimeProvider(component),
  )

  private val fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
    AppComponent.getAppInfo(component),
    AppComponent.getNetworkModule(component),
    AppComponent.getSearchHistoryStore(component),
    AppComponent.getLocalResolver(component),
    AppComponent.getShopsRepository(component),
    AppComponent.getBroadcastProvider(component),
    AppComponent.getRecommenderTimeProvider(component),
    AppComponent.rewardProvider(component),
    AppComponent.getTimeProvider(component),
  )

  private val lastSavedSearchModel = LastSavedSearchModelFactory(
    AppComponent.getAppInfo(component),
    AppComponent.getNetworkModule(component),
    AppComponent.getAdLimiter(component),
    AppComponent.getResultRouter(component),
    AppComponent.getSavedSearchesProvider(component),
    AppComponent.getLocalResolver(component),
    AppComponent.appSettingsProvider(component),
  )

  /**
   * Declared before verticalsWidgetModel, which receives it as its fourth argument.
   */
  private val verticalsFactory: ConfigProvider = ConfigProvider(
    ConstantProviderC.getInstance(),
    AppComponent.getRemoteToggleProvider(component),
    1,
  )
  private val verticalsWidgetModel = ModelFactory(
    VerticalsWidgetFactory.getInstance(),
    AppComponent.getHashEncoder(component),
    AppComponent.getPushTokenProvider(component),
    verticalsFactory,
    AppComponent.getTimeProvider(component),
  )

  private val carouselModel = CarouselModelFactory(
    AppComponent.getServiceFactory(component),
    AppComponent.getSavedAdsUseCase(component),
    AppComponent.getNetworkModule(component),
    AppComponent.getCarouselSettingsProvider(component),
    AppComponent.getCarouselAdsRepository(component),
    AppComponent.appSettingsProvider(component),
    AppComponent.getTimeProvider(component),
  )

  private val promoteCarouselModel = PromoteCarouselModelFactory(
    AppComponent.getMessagingRules(component),
    AppComponent.getThreadRepository(component),
    AppComponent.getFeedTracker(component),
    AppComponent.getCarouselAdsRepository(component),
    AppComponent.getTimeProvider(component),
  )

  /**
   * This is the provider reached by the ChangePasswordModelImpl key; its nested
   * ChangePasswordViewModelProvider is built once here and shared by every model this provider
   * creates.
   */
  private val changePasswordModel = ValidationModelProvider(
    AppComponent.getPasswordStrengthChecker(component),
    AppComponent.getPushTokenProvider(component),
    ChangePasswordViewModelProvider(
      AppComponent.getBroadcastProvider(component),
      AppComponent.getDateFormatter(component),
      AppComponent.getTemplateWallFactory(component),
      ErrorMapperProvider.getInstance(),
    ),
    1,
  )

  /**
   * Each call builds a fresh map and view-model provider around the same provider fields, so
   * repeated injections reuse those providers.
   */
  override fun inject(target: ChangePasswordActivity) {
    // The expected size of 9 matches the nine put calls. Guava's builder throws
    // NullPointerException on a null key or value and IllegalArgumentException at build() on a
    // repeated key, so each model class may be registered once.
    val viewModelProvider = MviViewModelProvider(
      MapViewModelFactory(
        ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
          .put(HomeModelImpl::class.java, homeModel)
          .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
          .put(LastSearchModelImpl::class.java, lastSearchModel)
          .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
          .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
          .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
          .put(CarouselModelImpl::class.java, carouselModel)
          .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
          .put(ChangePasswordModelImpl::class.java, changePasswordModel)
          .build()
      ),
    )

    // The model is created against the activity given to the constructor, not against target;
    // target only receives the result. The cast throws ClassCastException if the provider returns
    // something that is not a ChangePasswordStore.
    Preconditions2.checkNotNull(activity)
    // The requested class must be a key in the map above; here it resolves to changePasswordModel.
    val model =
      viewModelProvider.create(activity, ChangePasswordModelImpl::class) as ChangePasswordStore

    Preconditions2.checkNotNull(model)
    // The assignment goes to target, which may be a different instance from the activity the model
    // was created for.
    target.model = model
  }
}
