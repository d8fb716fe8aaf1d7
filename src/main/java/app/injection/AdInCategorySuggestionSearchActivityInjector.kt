/*
 * Builds a set of view model factories from the app component once, when the injector is
 * constructed, and then fills the fields of an AdInCategorySuggestionSearchActivity when inject is
 * called. The constructor's init block runs initialize, so every factory field is assigned before
 * inject can read it; inject reads each field with !! and depends on that order. Nine factories
 * are placed into a map keyed by view model class, and that map backs the provider that creates
 * the activity's category search model. The same call to inject also sets a new login router,
 * threshold dialog command and snackbar factory on the activity.
 */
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
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.preconditions.Preconditions2
import it.subito.adin.impl.threshold.ThresholdDialogs
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.login.impl.LoginRouterImpl
import javax.inject.Provider
import androidx.lifecycle.ViewModel
import app.toggles.savedsearches.SavedSearchesToggleFactory
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory

/**
 * Typed as AndroidInjector<Any> so it can accept any object, but inject casts its argument to
 * AdInCategorySuggestionSearchActivity. Passing any other type throws ClassCastException. The
 * component is typed AppComponentImpl because several dependencies below are read from its own
 * properties and helpers.
 */
internal class AdInCategorySuggestionSearchActivityInjector(
    private val component: AppComponentImpl,
    private val activity: AdInCategorySuggestionSearchActivity,
) : AndroidInjector<Any> {
    /**
     * Each of these nullable fields is assigned exactly once, in initialize. Later inject calls
     * reuse the same factory instances rather than building new ones.
     */
    private var savedSearchesToggleFactory: SavedSearchesToggleFactory? = null
    private var homeModel: HomeModelFactory? = null
    /**
     * Kept as a field so that the seller widget factory below receives this exact SellerRepository
     * instance.
     */
    private var sellerWidgetDependency: SellerRepository? = null
    private var sellerWidgetModel: SellerWidgetModelProvider? = null
    private var lastSearchModel: LastSearchModelFactory? = null
    private var fenleliaRecommenderModel: FenleliaRecommenderModelProvider? = null
    private var lastSavedSearchModel: LastSavedSearchModelFactory? = null
    /**
     * Kept as a field so that the verticals widget factory can be given this ConfigProvider
     * instance.
     */
    private var categoryDependency: ConfigProvider? = null
    private var verticalsWidgetModel: ModelFactory? = null
    private var carouselModel: CarouselModelFactory? = null
    private var promoteCarouselModel: PromoteCarouselModelFactory? = null
    private var categorySuggestionSearchModel: CategorySearchModelProvider? = null

    /**
     * Runs during construction, so the fields are non-null by the time the injector is handed out.
     * Moving this call later would make the !! reads in inject throw.
     */
    init {
        initialize()
    }

    private fun initialize() {
        // Built into a local first because HomeModelFactory takes this same toggle as an argument
        // a few lines below. The integer argument is passed through as given.
        val savedSearchesToggle = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(component),
            5,
        )
        savedSearchesToggleFactory = savedSearchesToggle
        homeModel = HomeModelFactory(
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
            savedSearchesToggle,
            AppComponent.getTimeProvider(component),
        )
        // Has to be assigned before sellerWidgetModel is built, since that call reads
        // sellerWidgetDependency with !!. Swapping the two steps would throw NullPointerException.
        sellerWidgetDependency = SellerRepository(
            AppComponent.getRemoteToggleProvider(component),
            ConstantProviderC.getInstance(),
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
            AppComponent.getAdLimiter(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getResultRouter(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getTimeProvider(component),
        )
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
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
        lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getResultRouter(component),
            AppComponent.getSavedSearchesProvider(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component),
        )
        // Has to be assigned before verticalsWidgetModel, which reads categoryDependency with !!.
        // The integer argument is passed through unchanged.
        categoryDependency = ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(component),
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
            AppComponent.getServiceFactory(component),
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getCarouselSettingsProvider(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getTimeProvider(component),
        )
        promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getTimeProvider(component),
        )
        // Unlike the widget factories, this one takes two values directly from properties of
        // component and two from AppComponentImpl helpers. That is why the constructor needs the
        // concrete AppComponentImpl type rather than AppComponent.
        categorySuggestionSearchModel = CategorySearchModelProvider(
            AppComponent.getNetworkModule(component),
            component.categorySuggestionsProvider,
            AppComponentImpl.complaintProviderFactory(component),
            AppComponent.getBroadcastProvider(component),
            AppComponent.getPushTokenProvider(component),
            component.categorySuggestionIdsProvider,
            AppComponentImpl.suggestionSchedulerFactory(component),
            AppComponent.getCarouselAdsRepository(component),
        )
    }

    /**
     * Unchecked cast from Any. Any argument that is not an AdInCategorySuggestionSearchActivity
     * fails here before any field is set.
     */
    override fun inject(instance: Any) {
        injectAdInCategorySuggestionSearchActivity(instance as AdInCategorySuggestionSearchActivity)
    }

    /**
     * Sets four fields on instance and returns that same instance. The map and provider are
     * rebuilt on every call, but the factories inside them are the shared fields from initialize.
     */
    private fun injectAdInCategorySuggestionSearchActivity(instance: AdInCategorySuggestionSearchActivity): AdInCategorySuggestionSearchActivity {
        // A fresh LoginRouterImpl is built on each injection from the component's application
        // object.
        instance.loginRouter = LoginRouterImpl(component.application)
        // Model factories keyed by the view model class they create
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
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
        // The owner passed here is the activity from the constructor, not the instance argument.
        // The class key asked for matches the one under which the map holds
        // categorySuggestionSearchModel. The result is cast to CategorySearchViewModel, so the
        // created object must implement that type or the cast throws.
        val model = viewModelProvider.create(
            activity,
            AdInCategorySuggestionSearchModelImpl::class,
        ) as CategorySearchViewModel
        Preconditions2.checkProvided(model)
        instance.model = model
        // Both dependencies come from AppComponentImpl helpers, and a new ThresholdDialogs is made
        // for each injection.
        instance.thresholdPopupCommand =
            ThresholdDialogs(AppComponentImpl.getCmpConfig(component), AppComponentImpl.getAppResourcesProvider(component))
        // A new SnackbarFactory is made on each injection. Nothing here shares it with other
        // screens.
        instance.snackbarProxy = SnackbarFactory()
        return instance
    }
}
