package app.injection

import com.google.common.collect.ImmutableMap
import toggles.addetail.ConfigProvider
import dagger.android.AndroidInjector
import transactions.error.Checks
import di.factories.ImageGalleryFactory
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionFragmentImpl
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionModelImpl
import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionModelProvider
import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionView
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
import snackbar.SnackbarProxyFactory
import app.mellatec.provider.MainThreadProvider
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
     * Declared before homeModel because property initializers run in declaration order.
     * HomeModelFactory receives this instance at construction.
     */
    private val scheduler: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(),
        AppComponentImpl.targetingProviderFactory(appComponent),
        5
    )

    /**
     * Built once per injector instance and reused by every inject call through the map below.
     */
    private val homeModel: HomeModelFactory = HomeModelFactory(
        AppComponentImpl.homeDependencyFactory(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        AppComponentImpl.searchFavoritesProvider(appComponent),
        AppComponentImpl.homeLocationProvider(appComponent),
        AppComponentImpl.eventTrackerProvider(appComponent),
        AppComponentImpl.quasaRenOneUseCaseProvider(appComponent),
        AppComponentImpl.appServiceHelperProvider(appComponent),
        AppComponentImpl.localResolverProvider(appComponent),
        AppComponentImpl.componentProvider(appComponent),
        AppComponentImpl.surveyLoaderProvider(appComponent),
        AppComponentImpl.providerFactory(appComponent),
        scheduler,
        AppComponentImpl.subscriptionProvider(appComponent)
    )

    /**
     * Must stay above sellerWidgetModel, which takes it as its third argument.
     */
    private val sellerWidgetHelper: SellerRepository = SellerRepository(
        AppComponentImpl.sellerRepositoryProvider(appComponent),
        ConstantProviderC.getInstance(),
    )

    /**
     * Shares the sellerWidgetHelper above rather than asking appComponent for one.
     */
    private val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(
        AppComponentImpl.widgetComponentProvider(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        sellerWidgetHelper,
        AppComponentImpl.sellerProviderWrapper(appComponent)
    )


    private val lastSearchModel: LastSearchModelFactory = LastSearchModelFactory(
        AppComponentImpl.adDetailRouterFactory(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        AppComponentImpl.searchComponentProvider(appComponent),
        AppComponentImpl.searchFavoritesProvider(appComponent),
        AppComponentImpl.mutableRouterProvider(appComponent),
        AppComponentImpl.serviceProvider(appComponent),
        AppComponentImpl.providerFactory(appComponent),
        AppComponentImpl.eventTrackerProvider(appComponent),
        AppComponentImpl.subscriptionProvider(appComponent)
    )

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(
        AppComponentImpl.adDetailRouterFactory(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        AppComponentImpl.recommenderTargetingFactory(appComponent),
        AppComponentImpl.fenleliaFormatterFactory(appComponent),
        AppComponentImpl.recommenderSearchProvider(appComponent),
        AppComponentImpl.broadcastProvider(appComponent),
        AppComponentImpl.recommenderSchedulerFactory(appComponent),
        AppComponentImpl.adDetailAdditionalServiceFactory(appComponent),
        AppComponentImpl.subscriptionProvider(appComponent),
    )

    private val lastSavedSearchModel = LastSavedSearchModelFactory(
        AppComponentImpl.adDetailRouterFactory(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        AppComponentImpl.searchComponentProvider(appComponent),
        AppComponentImpl.mutableRouterProvider(appComponent),
        AppComponentImpl.httpProvider(appComponent),
        AppComponentImpl.serviceProvider(appComponent),
        AppComponentImpl.providerFactory(appComponent),
    )

    /**
     * Must stay above verticalsWidgetModel, which receives it during initialization.
     */
    private val ioHelper = ConfigProvider(
        ConstantProviderC.getInstance(),
        AppComponentImpl.targetingProviderFactory(appComponent),
        1
    )

    /**
     * Registered under VerticalsWidgetModelImpl. The map key decides which model class this
     * factory serves.
     */
    private val verticalsWidgetModel: ModelFactory = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponentImpl.searchFavoritesProvider(appComponent),
        AppComponentImpl.eventTrackerProvider(appComponent),
        ioHelper,
        AppComponentImpl.subscriptionProvider(appComponent)
    )

    private val carouselModel: CarouselModelFactory = CarouselModelFactory(
        AppComponentImpl.serviceFactory(appComponent),
        AppComponentImpl.widgetComponentProvider(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        AppComponentImpl.bannerRepository(appComponent),
        AppComponentImpl.providerWrapper(appComponent),
        AppComponentImpl.providerFactory(appComponent),
        AppComponentImpl.subscriptionProvider(appComponent)
    )

    private val promoteCarouselModel: PromoteCarouselModelFactory = PromoteCarouselModelFactory(
        AppComponentImpl.updatesFeatureProvider(appComponent),
        AppComponentImpl.routerProvider(appComponent),
        AppComponentImpl.promoteTargetingFactory(appComponent),
        AppComponentImpl.providerWrapper(appComponent),
        AppComponentImpl.subscriptionProvider(appComponent)
    )

    /**
     * Must stay above categorySuggestionModel, which takes it as its eleventh argument. Moving it
     * below would pass null.
     */
    private val viewModelFactory: ImageGalleryFactory = ImageGalleryFactory(
        2,
        ConstantProviderA.getInstance(),
        AppComponentImpl.targetingProviderFactory(appComponent)
    )

    /**
     * Registered below under AdInCategorySuggestionModelImpl, the key that inject requests.
     */
    private val categorySuggestionModel: CategorySuggestionModelProvider = CategorySuggestionModelProvider(
        AppComponentImpl.advBottomBarFactory(appComponent),
        AppComponentImpl.broadcastProvider(appComponent),
        AppComponentImpl.eventTrackerProvider(appComponent),
        AppComponentImpl.subscriptionProvider(appComponent),
        AppComponentImpl.complaintProviderFactory(appComponent),
        AppComponentImpl.holderProvider(appComponent),
        AppComponentImpl.autocompleteModel(appComponent),
        AppComponentImpl.dependencyProvider(appComponent),
        AppComponentImpl.categoryRepositoryProvider(appComponent),
        AppComponentImpl.suggestionSchedulerFactory(appComponent),
        viewModelFactory,
        AppComponentImpl.providerWrapper(appComponent)
    )

    /**
     * Throws ClassCastException when the instance is not an AdInCategorySuggestionFragmentImpl.
     * Fields are assigned in three groups: helpers, then the model, then the remaining UI
     * collaborators.
     */
    override fun inject(instance: Any) {
        val typedInstance = instance as AdInCategorySuggestionFragmentImpl
        typedInstance.fragmentManagerHelper = AppComponentImpl.fragmentManagerHelperProvider(appComponent)
        typedInstance.exceptionFormatter = AppComponentImpl.appExceptionFormatter(appComponent)
        // The cast throws ClassCastException if the provider does not return an RenbeToRouter.
        typedInstance.customTabIntentProvider = AppComponentImpl.customTabIntentProviderProvider(appComponent).get() as RenbeToRouter
        // The expected size of 9 matches the nine entries below. Guava's build() rejects duplicate
        // keys with IllegalArgumentException, so each Impl class is registered once. The map is
        // rebuilt on every inject call.
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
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
        // Requests AdInCategorySuggestionModelImpl, so categorySuggestionModel supplies it. The
        // owner is the constructor's fragment, not typedInstance. The cast throws
        // ClassCastException unless the result is a CategorySuggestionView.
        val model = viewModelProvider.create(fragment, AdInCategorySuggestionModelImpl::class) as CategorySuggestionView
        Checks.checkProvided(model)
        // Assigned only after the check above has run on the model.
        typedInstance.model = model

        typedInstance.snackbarHelper = AppComponentImpl.snackbar(appComponent)
        // A new WebNavigationDialogFragmentFactory and MainThreadProvider are created on each
        // inject call rather than taken from appComponent.
        typedInstance.webNavigationDialogFragmentFactory = WebNavigationDialogFragmentFactory()
        typedInstance.mainThreadSchedulerWrapper = MainThreadProvider()
        typedInstance.trackingScreenProvider = AppComponentImpl.trackingScreenProviderProvider(appComponent)
        // Built from snackbarProxyModule separately from snackbarHelper above, so the fragment
        // holds both.
        typedInstance.snackbarProxy = SnackbarProxyFactory.provideSnackbarProxy(AppComponentImpl.snackbarProxyModule(appComponent))
    }
}
