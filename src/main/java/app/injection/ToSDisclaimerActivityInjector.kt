/*
 * Wires a ToSDisclaimerActivity. The constructor builds the eight home and widget providers plus a
 * disclaimer provider from the AppComponent. Each inject call collects them in a map keyed by
 * model class for MapViewModelFactory. MviViewModelProvider creates the ToSDisclaimerModelImpl
 * entry with the constructor's activity as owner, and the result, cast to ToSDisclaimerViewModel,
 * becomes the activity's model. The providers live in fields, so repeated inject calls on one
 * injector reuse them, while the map itself is rebuilt each time.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.home.widgets.VerticalsWidgetFactory
import app.home.widgets.ModelFactory
import app.lifecycle.factory.MapViewModelFactory
import app.viewmodel2.MviViewModelProvider
import app.behaviour.BehaviourProvider
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.deeplink.impl.search.DisclaimerModelProvider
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
import it.subito.tos.impl.disclaimer.ToSDisclaimerActivity
import it.subito.tos.impl.disclaimer.ToSDisclaimerModelImpl
import it.subito.tos.impl.disclaimer.ToSDisclaimerViewModel

/**
 * Same shape as the fragment injectors, but it holds an activity. component is only a constructor
 * parameter, so nothing after construction can read it.
 */
internal class ToSDisclaimerActivityInjector(
    component: AppComponent,
    private val activity: ToSDisclaimerActivity,
) : AndroidInjector<Any> {

    /**
     * Must stay above homeModel, its only reader here. Initializers run in declaration order, and
     * an earlier read would see null.
     */
    private val homeConfig = SavedSearchesToggleFactory(ConstantProviderA.getInstance(),
        AppComponent.getRemoteToggleProvider(component), 5)
    private val homeModel = HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component),
        AppComponent.getHashEncoder(component), AppComponent.getListingRepository(component), AppComponent.getPushTokenProvider(component),
        AppComponent.getQuasaRenOneUseCase(component), AppComponent.getBannerConfig(component), AppComponent.getLocalDeeplinkResolver(component),
        AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.appSettingsProvider(component),
        homeConfig, AppComponent.getTimeProvider(component))
    private val sellerDataSource = SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())
    /**
     * Second home widget provider. Its sellerDataSource argument is the field just above, which is
     * why that field comes first.
     */
    private val sellerWidgetModel = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component),
        sellerDataSource, AppComponent.getAuthRepository(component))
    private val lastSearchModel = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component), AppComponent.getHashEncoder(component), AppComponent.getResultRouter(component),
        AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component), AppComponent.getPushTokenProvider(component),
        AppComponent.getTimeProvider(component))
    private val fenleliaRecommenderModel = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component), AppComponent.getSearchHistoryStore(component), AppComponent.getLocalResolver(component),
        AppComponent.getShopsRepository(component), AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component),
        AppComponent.rewardProvider(component), AppComponent.getTimeProvider(component))
    private val lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component),
        AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component))
    /**
     * Only verticalsWidgetModel on the next field reads this, so the two keep their relative
     * order.
     */
    private val verticalsDependencies = ConfigProvider(ConstantProviderC.getInstance(),
        AppComponent.getRemoteToggleProvider(component), 1)
    private val verticalsWidgetModel = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(component),
        AppComponent.getPushTokenProvider(component), verticalsDependencies, AppComponent.getTimeProvider(component))
    private val carouselModel = CarouselModelFactory(AppComponent.getServiceFactory(component),
        AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), AppComponent.getCarouselSettingsProvider(component),
        AppComponent.getCarouselAdsRepository(component), AppComponent.appSettingsProvider(component), AppComponent.getTimeProvider(component))
    private val promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.getMessagingRules(component), AppComponent.getThreadRepository(component),
        AppComponent.getFeedTracker(component), AppComponent.getCarouselAdsRepository(component), AppComponent.getTimeProvider(component))
    /**
     * The provider specific to this screen. It takes BehaviourProvider.getInstance() together with
     * the component's disclaimer-shown handler and push token provider, and it is mapped to
     * ToSDisclaimerModelImpl in inject.
     */
    private val toSDisclaimerModel = DisclaimerModelProvider(BehaviourProvider.getInstance(),
        AppComponent.getDisclaimerShownHandler(component), AppComponent.getPushTokenProvider(component))

    override fun inject(instance: Any) {
        // Throws ClassCastException for any instance that is not a ToSDisclaimerActivity.
        val toSDisclaimerActivityArg = instance as ToSDisclaimerActivity

        // The key type is written with the full androidx.lifecycle.ViewModel name because this
        // file does not import it. Nine entries go in, matching the expected size, which only
        // presizes the Guava builder; a repeated class key makes build throw. create receives the
        // constructor's activity and the ToSDisclaimerModelImpl class. The cast throws if the
        // created object is not a ToSDisclaimerViewModel.
        val viewModel = MviViewModelProvider(MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out androidx.lifecycle.ViewModel>, javax.inject.Provider<*>>(9)
                        .put(HomeModelImpl::class.java, homeModel)
                        .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                        .put(LastSearchModelImpl::class.java, lastSearchModel)
                        .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                        .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                        .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                        .put(CarouselModelImpl::class.java, carouselModel)
                        .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                        .put(ToSDisclaimerModelImpl::class.java, toSDisclaimerModel)
                        .build())).create(activity,
                ToSDisclaimerModelImpl::class) as ToSDisclaimerViewModel
        Preconditions2.checkNotNull(viewModel)
        // Written onto the cast instance argument, not onto the activity field passed to create
        // above.
        toSDisclaimerActivityArg.model = viewModel
    }

}
