package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchActivity
import it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchModelImpl
import it.subito.adin.impl.categoryselection.search.CategorySearchModelProvider
import it.subito.adin.impl.categoryselection.search.CategorySearchViewModel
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
import app.lifecycle.factory.MapViewModelFactory
import providers.ConstantProvider
import providers.DefaultConstantProvider
import provision.ProvisionChecks
import app.toggles.savedsearches.SavedSearchesToggleFactory
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import wrappers.ProviderWrapper

/**
 * Builds every factory once, when the injector is constructed, and hands them to the view model
 * lookup when inject runs. The lookup asks for AdInCategorySuggestionSearchModelImpl, and the
 * other eight factories are registered in the same map.
 */
internal class AdInCategorySuggestionSearchActivityInjector(
    private val component: AppComponent,
    private val activity: AdInCategorySuggestionSearchActivity,
) : AndroidInjector<Any> {
    /**
     * These fields are nullable only because initialize() fills them. The constructor always runs
     * initialize(), so every `!!` on them in inject cannot fail once construction has finished.
     */
    private var savedSearchesToggleFactory: SavedSearchesToggleFactory? = null
    private var homeModel: HomeModelFactory? = null
    private var sellerWidgetDependency: SellerRepository? = null
    private var sellerWidgetModel: SellerWidgetModelProvider? = null
    private var lastSearchModel: LastSearchModelFactory? = null
    private var fenleliaRecommenderModel: FenleliaRecommenderModelProvider? = null
    private var lastSavedSearchModel: LastSavedSearchModelFactory? = null
    private var categoryDependency: ConfigProvider? = null
    private var verticalsWidgetModel: ModelFactory? = null
    private var carouselModel: CarouselModelFactory? = null
    private var promoteCarouselModel: PromoteCarouselModelFactory? = null
    private var categorySuggestionSearchModel: CategorySearchModelProvider? = null

    init {
        initialize()
    }

    private fun initialize() {
        // This one toggle instance is kept in savedSearchesToggleFactory and also passed into
        // HomeModelFactory, so both hold the same object.
        val savedSearchesToggle = SavedSearchesToggleFactory(
            ConstantProvider.getInstance(),
            AppComponent.getFeatureToggles(component),
            5,
        )
        savedSearchesToggleFactory = savedSearchesToggle
        homeModel = HomeModelFactory(
            AppComponent.getHomeRepository(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getListingRepository(component),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getQuasaRenOneUseCase(component),
            AppComponent.getBannerConfig(component),
            AppComponent.getLocalDeeplinkResolver(component),
            AppComponent.getRemoteConfig(component),
            AppComponent.getSurveyLoader(component),
            AppComponent.getAppSettingsProvider(component),
            savedSearchesToggle,
            AppComponent.getTimeProvider(component),
        )
        // Must stay before sellerWidgetModel. The next statement reads this field with `!!` and
        // would throw NullPointerException if it were still null.
        sellerWidgetDependency = SellerRepository(
            AppComponent.getSellerDataSource(component),
            DefaultConstantProvider.getInstance(),
        )
        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            sellerWidgetDependency!!,
            AppComponent.getAuthRepository(component),
        )
        lastSearchModel = LastSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getSearchHistory(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getSearchPreferences(component),
            AppComponent.getSearchNavigator(component),
            AppComponent.getAppSettingsProvider(component),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getTimeProvider(component),
        )
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getRecommenderClient(component),
            AppComponent.getRecommenderConfig(component),
            AppComponent.getAdMapper(component),
            AppComponent.getBroadcastProvider(component),
            AppComponent.getRecommenderTimeProvider(component),
            AppComponent.getMessagingRules(component),
            AppComponent.getTimeProvider(component),
        )
        lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getSearchHistory(component),
            AppComponent.getSearchPreferences(component),
            AppComponent.getSavedSearchLoader(component),
            AppComponent.getSearchNavigator(component),
            AppComponent.getAppSettingsProvider(component),
        )
        // The same ordering rule applies here: verticalsWidgetModel below dereferences this field
        // with `!!`, so it has to be assigned first.
        categoryDependency = ConfigProvider(
            DefaultConstantProvider.getInstance(),
            AppComponent.getFeatureToggles(component),
            1,
        )
        verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(component),
            AppComponent.getPushTokenProvider(component),
            categoryDependency!!,
            AppComponent.getTimeProvider(component),
        )
        carouselModel = CarouselModelFactory(
            AppComponent.getFormatMetaInfoProvider(component),
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getImageProvider(component),
            AppComponent.getUserRepository(component),
            AppComponent.getAppSettingsProvider(component),
            AppComponent.getTimeProvider(component),
        )
        promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getPromoteRepository(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getPromoteClient(component),
            AppComponent.getUserRepository(component),
            AppComponent.getTimeProvider(component),
        )
        categorySuggestionSearchModel = CategorySearchModelProvider(
            AppComponent.getNetworkModule(component),
            AppComponent.getNetworkServiceProvider(component),
            AppComponent.getCategorySource(component),
            AppComponent.getBroadcastProvider(component),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getAccountTracker(component),
            AppComponent.getThemeProvider(component),
            AppComponent.getUserRepository(component),
        )
    }

    /**
     * Anything other than an AdInCategorySuggestionSearchActivity fails this cast with
     * ClassCastException.
     */
    override fun inject(instance: Any) {
        injectAdInCategorySuggestionSearchActivity(instance as AdInCategorySuggestionSearchActivity)
    }

    private fun injectAdInCategorySuggestionSearchActivity(instance: AdInCategorySuggestionSearchActivity): AdInCategorySuggestionSearchActivity {
        instance.loginRouter = AppComponent.getLoginRouter(component)
        // Model factories keyed by the view model class they create
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                    .put(HomeModelImpl::class.java, homeModel!!)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel!!)
                    .put(LastSearchModelImpl::class.java, lastSearchModel!!)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel!!)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel!!)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel!!)
                    .put(CarouselModelImpl::class.java, carouselModel!!)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel!!)
                    .put(AdInCategorySuggestionSearchModelImpl::class.java, categorySuggestionSearchModel!!)
                    .build(),
            ),
        )
        // The map, MapViewModelFactory and MviViewModelProvider are rebuilt on every inject call,
        // but the factories inside them are the fields created once in initialize(). Guava's
        // build() throws IllegalArgumentException if two puts share a key, so each model class can
        // appear only once. The expected size of 9 matches the nine entries and is only a capacity
        // hint. The owner passed here is the activity given to the constructor, not `instance`. If
        // the produced object is not a CategorySearchViewModel, the cast throws
        // ClassCastException.
        val model = viewModelProvider.get(
            activity,
            AdInCategorySuggestionSearchModelImpl::class,
        ) as CategorySearchViewModel
        // This runs before the field is assigned, so instance.model is set only after the check
        // returns.
        ProvisionChecks.requireProvided(model)
        instance.model = model
        instance.thresholdPopupCommand = AppComponent.getThresholdPopupCommand(component)
        instance.snackbarProxy = ProviderWrapper.wrap(AppComponent.getSnackbarProxy(component))
        return instance
    }
}
