/*
 * Supplies an AdInCategorySuggestionFragmentImpl with routers, factories and its view model.
 * Construction builds, once per injector, providers for eight home widget models and the category
 * suggestion model from appComponent's accessors, and keeps them in fields. Each inject call sets
 * the fragment's routers and helpers, maps each model class to its provider, and asks
 * MviViewModelProvider for AdInCategorySuggestionModelImpl, scoped to the constructor's fragment.
 * Properties initialize in declaration order, so each helper (scheduler, sellerWidgetHelper,
 * ioHelper, viewModelFactory) sits above the field that consumes it.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import javax.inject.Provider
import toggles.addetail.ConfigProvider
import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import renravel.BuyNowOnboardingEnabledToggle
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionFragmentImpl
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionModelImpl
import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionModelProvider
import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionView
import it.subito.adin.impl.threshold.ThresholdDialogs
import it.subito.adinweb.impl.WebNavigationDialogFragmentFactory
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
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import transactions.toggles.SellerRepository
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.login.impl.LoginRouterImpl
import onboarding.OnBoardingFactory
import adin.model.RenbeToRouter
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * Injector for [AdInCategorySuggestionFragmentImpl].
 */
internal class AdInCategorySuggestionFragmentInjector(
    private val appComponent: AppComponentImpl,
    private val fragment: AdInCategorySuggestionFragmentImpl
) : AndroidInjector<Any>{
    /**
     * Declared before homeModel, which takes it as its twelfth argument.
     */
    private val scheduler: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(),
        AppComponent.getRemoteToggleProvider(appComponent),
        5
    )

    /**
     * Registered under HomeModelImpl in inject; the same instance serves every inject call on this
     * injector, since only the map around it is rebuilt.
     */
    private val homeModel: HomeModelFactory = HomeModelFactory(
        AppComponent.getHomeDependencyFactory(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getHashEncoder(appComponent),
        AppComponent.getListingRepository(appComponent),
        AppComponent.getPushTokenProvider(appComponent),
        AppComponent.getQuasaRenOneUseCase(appComponent),
        AppComponent.getBannerConfig(appComponent),
        AppComponent.getLocalDeeplinkResolver(appComponent),
        AppComponent.getRemoteConfig(appComponent),
        AppComponent.getSurveyLoader(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        scheduler,
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Its only consumer is sellerWidgetModel below, which takes it as its third argument, so it
     * must be declared first.
     */
    private val sellerWidgetHelper: SellerRepository = SellerRepository(
        AppComponent.getRemoteToggleProvider(appComponent),
        ConstantProviderC.getInstance(),
    )

    /**
     * Registered under SellerWidgetModelImpl.
     */
    private val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(appComponent),
        AppComponent.getNetworkModule(appComponent),
        sellerWidgetHelper,
        AppComponent.getAuthRepository(appComponent)
    )


    /**
     * Registered under LastSearchModelImpl.
     */
    private val lastSearchModel: LastSearchModelFactory = LastSearchModelFactory(
        AppComponent.getAppInfo(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getAdLimiter(appComponent),
        AppComponent.getHashEncoder(appComponent),
        AppComponent.getResultRouter(appComponent),
        AppComponent.getLocalResolver(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        AppComponent.getPushTokenProvider(appComponent),
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Registered under FenleliaRecommenderModelImpl.
     */
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(
        AppComponent.getAppInfo(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getSearchHistoryStore(appComponent),
        AppComponent.getLocalResolver(appComponent),
        AppComponent.getShopsRepository(appComponent),
        AppComponent.getBroadcastProvider(appComponent),
        AppComponent.getRecommenderTimeProvider(appComponent),
        AppComponent.rewardProvider(appComponent),
        AppComponent.getTimeProvider(appComponent),
    )

    /**
     * The type is inferred as LastSavedSearchModelFactory; registered under
     * LastSavedSearchModelImpl.
     */
    private val lastSavedSearchModel = LastSavedSearchModelFactory(
        AppComponent.getAppInfo(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getAdLimiter(appComponent),
        AppComponent.getResultRouter(appComponent),
        AppComponent.getSavedSearchesProvider(appComponent),
        AppComponent.getLocalResolver(appComponent),
        AppComponent.appSettingsProvider(appComponent),
    )

    /**
     * Declared before verticalsWidgetModel, which takes it as its fourth argument.
     */
    private val ioHelper = ConfigProvider(
        ConstantProviderC.getInstance(),
        AppComponent.getRemoteToggleProvider(appComponent),
        1
    )

    /**
     * Registered under VerticalsWidgetModelImpl even though its declared type is ModelFactory.
     */
    private val verticalsWidgetModel: ModelFactory = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(appComponent),
        AppComponent.getPushTokenProvider(appComponent),
        ioHelper,
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Registered under CarouselModelImpl.
     */
    private val carouselModel: CarouselModelFactory = CarouselModelFactory(
        AppComponent.getServiceFactory(appComponent),
        AppComponent.getSavedAdsUseCase(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getCarouselSettingsProvider(appComponent),
        AppComponent.getCarouselAdsRepository(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Registered under PromoteCarouselModelImpl.
     */
    private val promoteCarouselModel: PromoteCarouselModelFactory = PromoteCarouselModelFactory(
        AppComponent.getMessagingRules(appComponent),
        AppComponent.getThreadRepository(appComponent),
        AppComponent.getFeedTracker(appComponent),
        AppComponent.getCarouselAdsRepository(appComponent),
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Must stay above categorySuggestionModel, which takes it as its eleventh argument. Moving it
     * below would pass null. It is ImageGalleryFactory(2)'s case, the buy-now onboarding toggle:
     * that merged provider's other cases need the image picker's model.
     */
    private val viewModelFactory = Provider {
        // Runs on each get() call, so every caller receives a new toggle. The remote toggle
        // provider's value is cast to BooleanRemoteToggleProvider at that moment, which throws
        // ClassCastException if it has another type.
        BuyNowOnboardingEnabledToggle(
            AppComponent.getRemoteToggleProvider(appComponent).get() as BooleanRemoteToggleProvider,
            NoOpToggleProvider,
        )
    }

    /**
     * Registered under AdInCategorySuggestionModelImpl, the only key inject requests; the other
     * eight entries stay in the map without being asked for here.
     */
    private val categorySuggestionModel: CategorySuggestionModelProvider = CategorySuggestionModelProvider(
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getBroadcastProvider(appComponent),
        AppComponent.getPushTokenProvider(appComponent),
        AppComponent.getTimeProvider(appComponent),
        AppComponentImpl.complaintProviderFactory(appComponent),
        AppComponentImpl.holderProvider(appComponent),
        AppComponentImpl.autocompleteModel(appComponent),
        AppComponentImpl.dependencyProvider(appComponent),
        AppComponentImpl.categoryRepositoryProvider(appComponent),
        AppComponentImpl.suggestionSchedulerFactory(appComponent),
        viewModelFactory,
        AppComponent.getCarouselAdsRepository(appComponent)
    )

    /**
     * Each call sets the routers first, then creates and stores the model, then the remaining
     * factories. It reads the fields built at construction but never reassigns them.
     */
    override fun inject(instance: Any) {
        // Throws ClassCastException when the instance is not an
        // AdInCategorySuggestionFragmentImpl.
        val typedInstance = instance as AdInCategorySuggestionFragmentImpl
        // adInRouter and tabsLauncher take the accessor results directly, whereas renbeToRouter
        // below calls get() on its provider first.
        typedInstance.adInRouter = AppComponentImpl.fragmentManagerHelperProvider(appComponent)
        // tabsLauncher and thresholdPopupCommand below are both built from
        // getCmpConfig(appComponent).
        typedInstance.tabsLauncher = AppComponentImpl.getCmpConfig(appComponent)
        // The cast throws ClassCastException if the provider does not return an RenbeToRouter.
        typedInstance.renbeToRouter = AppComponentImpl.customTabIntentProviderProvider(appComponent).get() as RenbeToRouter
        // Rebuilt on each call from the field providers; the nine puts match the expected size of
        // 9. ImmutableMap's builder throws at build() on a repeated key, so each model class may
        // appear only once.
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
                    .put(AdInCategorySuggestionModelImpl::class.java, categorySuggestionModel)
                    .build()
            )
        )
        // The owner is the constructor's fragment, not typedInstance. The result is cast to
        // CategorySuggestionView, so a model that does not implement it throws ClassCastException.
        val model = viewModelProvider.create(fragment, AdInCategorySuggestionModelImpl::class) as CategorySuggestionView
        // The model goes through Preconditions2.checkProvided before the fragment receives it.
        Preconditions2.checkProvided(model)
        typedInstance.model = model

        // Built from appComponent.application rather than from the fragment, with a new router on
        // each call.
        typedInstance.loginRouter = LoginRouterImpl(appComponent.application)
        // A new WebNavigationDialogFragmentFactory and OnBoardingFactory are created on each
        // inject call rather than taken from appComponent.
        typedInstance.webFactory = WebNavigationDialogFragmentFactory()
        typedInstance.onBoardingFactory = OnBoardingFactory()
        // Combines the cmp config accessor with the app resources provider; a new ThresholdDialogs
        // is made on each call.
        typedInstance.thresholdPopupCommand =
            ThresholdDialogs(AppComponentImpl.getCmpConfig(appComponent), AppComponentImpl.getAppResourcesProvider(appComponent))
        // Like webFactory and onBoardingFactory, a fresh SnackbarFactory is created on each inject
        // call.
        typedInstance.snackbarProxy = SnackbarFactory()
    }
}
