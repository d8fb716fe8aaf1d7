package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adv.impl.banners.adsense.AdSenseProvider
import it.subito.assistant.impl.AssistantActivity
import it.subito.assistant.impl.AssistantModel
import it.subito.assistant.impl.AssistantModelImpl
import it.subito.assistant.impl.AssistantModelProvider
import it.subito.assistant.impl.command.AssistantCommandImpl
import it.subito.assistant.impl.repository.AssistantRepositoryProvider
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
import app.address.DoubleCheck
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider3
import arguments.DeepLinkArgsProvider
import arguments.FlowArgsProvider
import arguments.StatusArgsProvider
import app.di.providers.ArgumentProvider
import app.factories.FilterOriginProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.intentargs.IntentArgsProvider
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import renravel.AssistantToggleFactory

/**
 * Builds every provider for AssistantActivity once, when the injector is constructed. inject()
 * only assembles the view model map and assigns fields. The activity passed here owns the view
 * model scope.
 */
internal class AssistantActivityInjector(private val component: AppComponent, private val activity: AssistantActivity) : AndroidInjector<Any> {

    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val verticalsWidgetModel: ModelFactory
    private val homeModel: HomeModelFactory
    private val lastSearchModel: LastSearchModelFactory
    private val sellerWidgetPresenter: SellerRepository
    private val promoteCarouselModel: PromoteCarouselModelFactory
    private val carouselModel: CarouselModelFactory
    private val commentsModel: SavedSearchesToggleFactory
    private val assistantCache: ArgumentProvider
    private val bannerCommandHandler: Provider3<AssistantCommandImpl>
    private val assistantRepository: AssistantRepositoryProvider
    private val assistantModel: AssistantModelProvider

    private val activityHolder: FragmentProvider<*>
    private val statusArgs: StatusArgsProvider
    private val deepLinkArgs: DeepLinkArgsProvider
    private val filterOrigin: FilterOriginProvider
    private val flowArgs: FlowArgsProvider
    private val assistantPresenter: AssistantToggleFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val searchSuggestions: ConfigProvider

    init {
        // This must be created before homeModel, which takes it as an argument. The trailing
        // integers here and in the other provider constructors are passed through exactly as
        // given.
        commentsModel = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getFeatureToggleProvider(component), 5)
        homeModel = HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component), AppComponent.getHomeWidgetsRepository(component), AppComponent.getListingRepository(component), AppComponent.getTrackerProvider(component), AppComponent.getQuasaRenOneUseCase2(component), AppComponent.getBannerConfig(component), AppComponent.getLocalDeeplinkResolver(component), AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.getAppSettingsProvider(component), commentsModel, AppComponent.getTimeProvider(component))
        // This must be created before sellerWidgetModel, which receives it.
        sellerWidgetPresenter = SellerRepository(AppComponent.getSellerApi(component), ConstantProviderC.getInstance())
        sellerWidgetModel = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), sellerWidgetPresenter, AppComponent.getAuthRepository(component))
        lastSearchModel = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getHomeWidgetsRepository(component), AppComponent.getResultRouter(component), AppComponent.getLocalResolver(component), AppComponent.getAppSettingsProvider(component), AppComponent.getTrackerProvider(component), AppComponent.getTimeProvider(component))
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getSearchHistoryStore(component), AppComponent.getRecommenderSettingsProvider(component), AppComponent.getShopsRepository(component), AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component), AppComponent.getRewardProvider(component), AppComponent.getTimeProvider(component))
        lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component), AppComponent.getLocalResolver(component), AppComponent.getAppSettingsProvider(component))
        // This must be created before verticalsWidgetModel, which receives it.
        searchSuggestions = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getFeatureToggleProvider(component), 1)
        verticalsWidgetModel = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHomeWidgetsRepository(component), AppComponent.getTrackerProvider(component), searchSuggestions, AppComponent.getTimeProvider(component))
        carouselModel = CarouselModelFactory(AppComponent.getServiceFactory(component), AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), AppComponent.getCarouselAdsRepository(component), AppComponent.getAccountRepository(component), AppComponent.getAppSettingsProvider(component), AppComponent.getTimeProvider(component))
        promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.getMessagingRules(component), AppComponent.getThreadRepository(component), AppComponent.getFeedTracker(component), AppComponent.getAccountRepository(component), AppComponent.getTimeProvider(component))

        // This is used only to build assistantRepository and is not kept as a field.
        val serviceFactoryTracking = it.subito.assistant.impl.di.ServiceFactory(AppComponent.getRetrofitProvider(component), AppComponent.getEventsProvider(component), AppComponent.getTrackingHelper(component), 1)
        assistantRepository = AssistantRepositoryProvider(serviceFactoryTracking, AppComponent.getNetworkModule(component), 0)
        // The argument providers below all wrap this one holder, so they all refer to the same
        // activity.
        activityHolder = FragmentProvider.create(activity)
        assistantCache = ArgumentProvider(activityHolder, 3)
        // assistantModel receives the wrapped provider, not the bare AdSenseProvider. Every
        // consumer therefore goes through the same wrapper.
        bannerCommandHandler = DoubleCheck.wrap(AdSenseProvider(assistantRepository, assistantCache, IntentArgsProvider(activityHolder, 0), AppComponent.getNetworkModule(component), 1))
        statusArgs = StatusArgsProvider(activityHolder, 1)
        deepLinkArgs = DeepLinkArgsProvider(activityHolder, 2)
        filterOrigin = FilterOriginProvider(activityHolder, 1)
        flowArgs = FlowArgsProvider(activityHolder, 2)
        assistantPresenter = AssistantToggleFactory(ConstantProviderC.getInstance(), AppComponent.getFeatureToggleProvider(component), 2)
        // This is built last because it takes bannerCommandHandler, assistantCache,
        // assistantPresenter and the four argument providers. All of these must already be
        // assigned.
        assistantModel = AssistantModelProvider(AppComponent.getAccountRepository(component), bannerCommandHandler, AppComponent.getTrackerProvider(component), statusArgs, deepLinkArgs, filterOrigin, flowArgs, assistantCache, CurrentTimeProvider.InstanceHolder.getInstance(), assistantPresenter)
    }

    /**
     * Throws ClassCastException if given anything other than an AssistantActivity. A fresh map and
     * view model provider are built on every call, but they reuse the factories created in init.
     */
    override fun inject(instance: Any) {
        (instance as AssistantActivity).apply {
            // The map has nine entries, matching the expected size. Guava's build() throws
            // IllegalArgumentException if a class key is added twice. The lookup below depends on
            // the AssistantModelImpl entry being present.
            val viewModelProvider = MviViewModelProvider(MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(AssistantModelImpl::class.java, assistantModel)
                    .build()
            ))
            // The view model is scoped to the activity this injector was created for
            val resolvedModel = viewModelProvider.getModel(this@AssistantActivityInjector.activity, AssistantModelImpl::class) as AssistantModel
            Preconditions2.checkNotNull(resolvedModel)
            model = resolvedModel
            // navigator is taken straight from the component, not through the view model map.
            navigator = AppComponent.getCmpConfig(component)
        }
    }
}
