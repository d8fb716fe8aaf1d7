/*
 * Builds, once per injector, the providers for the home screen's widget models and for the
 * category selection model, then gives the activity its model and its navigator. The init block
 * takes each dependency from AppComponent and passes it straight into a factory or provider, which
 * it stores in a field. A few of those fields (the saved-searches toggle factory, the seller
 * repository and the config provider) are themselves inputs to later factories, so they are built
 * before those factories. On each call, inject maps every model class to its provider. It then
 * lets MviViewModelProvider create the CategorySelectionViewModel for the activity and assigns
 * that model together with a navigator taken from the component.
 */
package app.injection

import app.arguments.ArgumentProvider
import app.arguments.ExtraProvider
import com.google.common.collect.ImmutableMap
import toggles.addetail.ConfigProvider
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.categoryselection.impl.CategorySelectionActivity
import it.subito.categoryselection.impl.CategorySelectionModelProvider
import it.subito.categoryselection.impl.CategorySelectionView
import it.subito.categoryselection.impl.CategorySelectionViewModel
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
import it.subito.selvora.impl.usecase.SingletonUseCaseProvider
import app.lifecycle.factory.MapViewModelFactory
import app.feed.item.SearchIntentProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import transactions.toggles.SellerRepository
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.address.FragmentProvider
import dagger.internal.Preconditions

/** Supplies a [CategorySelectionActivity] with its view model and navigator. */
internal class CategorySelectionActivityInjector(
    private val component: AppComponent,
    private val activity: CategorySelectionActivity
) : AndroidInjector<CategorySelectionActivity> {
    /**
     * This is built before homeModelFactory and passed into it, so the home model receives this
     * one instance instead of building its own.
     */
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory
    /**
     * This is registered under HomeModelImpl in inject. Like every provider field below, it is
     * created once in init and reused by every inject call.
     */
    private val homeModelFactory: HomeModelFactory
    /**
     * This is kept only because SellerWidgetModelProvider takes it as a constructor argument.
     * inject never reads it and no map entry points to it.
     */
    private val sellerRepository: SellerRepository
    private val sellerWidgetModelProvider: SellerWidgetModelProvider
    private val lastSearchModelFactory: LastSearchModelFactory
    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory
    /**
     * This is built from ConstantProviderC and the remote toggle store, then handed to
     * verticalsModelFactory. Like sellerRepository, it is not registered in the model map.
     */
    private val configProvider: ConfigProvider
    private val verticalsModelFactory: ModelFactory
    private val carouselModelFactory: CarouselModelFactory
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory
    /**
     * This is the only provider here whose inputs depend on the activity. Its argument and extra
     * readers wrap the activity captured by the constructor, so an injector instance is tied to
     * that one activity.
     */
    private val categorySelectionModelProvider: CategorySelectionModelProvider

    /**
     * This runs once, at construction. Every dependency comes from a static AppComponent method
     * that takes the component. Several getters are called more than once (getNetworkModule,
     * getTimeProvider, getPushTokenProvider and others), and whether repeated calls return the
     * same object is decided inside AppComponent, not here.
     */
    init {
        val primaryConstantProvider = ConstantProviderA.getInstance()
        val toggleStore = AppComponent.getRemoteToggleProvider(this.component)
        // This assignment must stay ahead of the HomeModelFactory call below, which reads this
        // field. If it came later, the val would be unassigned when it is read.
        this.savedSearchesToggleFactory = SavedSearchesToggleFactory(primaryConstantProvider, toggleStore, 5)
        val homeDependencyFactory = AppComponent.getHomeDependencyFactory(this.component)
        val homeTracker = AppComponent.getNetworkModule(this.component)
        val homeCategoryRepository = AppComponent.getHashEncoder(this.component)
        val homeUseCase = AppComponent.getListingRepository(this.component)
        val homeUserRepository = AppComponent.getPushTokenProvider(this.component)
        val quasaRenOneUseCase = AppComponent.getQuasaRenOneUseCase(this.component)
        val homeContentSource = AppComponent.getBannerConfig(this.component)
        val localSearchResolver = AppComponent.getLocalDeeplinkResolver(this.component)
        val homeNavigation = AppComponent.getRemoteConfig(this.component)
        val homeSettings = AppComponent.getSurveyLoader(this.component)
        val homeFeatureToggles = AppComponent.appSettingsProvider(this.component)
        val homeDispatchers = AppComponent.getTimeProvider(this.component)
        // The thirteen arguments are positional. The local names do not always match the getter
        // they came from, so when changing an argument, go by the AppComponent call rather than
        // the variable name.
        this.homeModelFactory = HomeModelFactory(homeDependencyFactory, homeTracker, homeCategoryRepository, homeUseCase, homeUserRepository, quasaRenOneUseCase, homeContentSource, localSearchResolver, homeNavigation, homeSettings, homeFeatureToggles, this.savedSearchesToggleFactory, homeDispatchers)
        val sellerStore = AppComponent.getRemoteToggleProvider(this.component)
        val secondaryConstantProvider = ConstantProviderC.getInstance()
        // This uses the same remote toggle store getter as the toggle factory above, but pairs it
        // with ConstantProviderC instead of ConstantProviderA.
        this.sellerRepository = SellerRepository(sellerStore, secondaryConstantProvider)
        val sellerAdNavigation = AppComponent.getSavedAdsUseCase(this.component)
        val sellerTracker = AppComponent.getNetworkModule(this.component)
        val sellerImageLoader = AppComponent.getAuthRepository(this.component)
        // This reads this.sellerRepository, so the repository assignment just above has to happen
        // first.
        this.sellerWidgetModelProvider = SellerWidgetModelProvider(sellerAdNavigation, sellerTracker, this.sellerRepository, sellerImageLoader)
        val lastSearchSession = AppComponent.getAppInfo(this.component)
        val lastSearchTracker = AppComponent.getNetworkModule(this.component)
        val lastSearchNavigation = AppComponent.getAdLimiter(this.component)
        val lastSearchCategoryRepository = AppComponent.getHashEncoder(this.component)
        val lastSearchNavigator = AppComponent.getResultRouter(this.component)
        val lastSearchFormatter = AppComponent.getLocalResolver(this.component)
        val lastSearchFeatureToggles = AppComponent.appSettingsProvider(this.component)
        val lastSearchUserRepository = AppComponent.getPushTokenProvider(this.component)
        val lastSearchDispatchers = AppComponent.getTimeProvider(this.component)
        // These are nine positional dependencies, mostly the same getters the home factory uses
        // (hash encoder, push token provider, app settings, time provider), plus the result router
        // and the local resolver.
        this.lastSearchModelFactory = LastSearchModelFactory(lastSearchSession, lastSearchTracker, lastSearchNavigation, lastSearchCategoryRepository, lastSearchNavigator, lastSearchFormatter, lastSearchFeatureToggles, lastSearchUserRepository, lastSearchDispatchers)
        val recommenderSearchSession = AppComponent.getAppInfo(this.component)
        val recommenderTracker = AppComponent.getNetworkModule(this.component)
        val recommenderService = AppComponent.getSearchHistoryStore(this.component)
        val recommenderSettings = AppComponent.getLocalResolver(this.component)
        val adRepository = AppComponent.getShopsRepository(this.component)
        val recommenderAccountStore = AppComponent.getBroadcastProvider(this.component)
        // The recommender gets two time-related inputs: getRecommenderTimeProvider here and
        // getTimeProvider below. They go into different constructor positions, so swapping the two
        // locals would swap their roles.
        val backgroundDispatchers = AppComponent.getRecommenderTimeProvider(this.component)
        val recommenderMapper = AppComponent.rewardProvider(this.component)
        val recommenderDispatchers = AppComponent.getTimeProvider(this.component)
        this.fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(recommenderSearchSession, recommenderTracker, recommenderService, recommenderSettings, adRepository, recommenderAccountStore, backgroundDispatchers, recommenderMapper, recommenderDispatchers)
        val lastSavedSearchSession = AppComponent.getAppInfo(this.component)
        val lastSavedSearchTracker = AppComponent.getNetworkModule(this.component)
        val lastSavedSearchNavigation = AppComponent.getAdLimiter(this.component)
        val lastSavedSearchNavigator = AppComponent.getResultRouter(this.component)
        val savedSearchStore = AppComponent.getSavedSearchesProvider(this.component)
        val lastSavedSearchFormatter = AppComponent.getLocalResolver(this.component)
        val lastSavedSearchFeatureToggles = AppComponent.appSettingsProvider(this.component)
        // This takes seven dependencies and, unlike the last-search factory, also takes the
        // saved-searches provider but no hash encoder or time provider.
        this.lastSavedSearchModelFactory = LastSavedSearchModelFactory(lastSavedSearchSession, lastSavedSearchTracker, lastSavedSearchNavigation, lastSavedSearchNavigator, savedSearchStore, lastSavedSearchFormatter, lastSavedSearchFeatureToggles)
        val configConstantProvider = ConstantProviderC.getInstance()
        val configToggleStore = AppComponent.getRemoteToggleProvider(this.component)
        // This is built from a constant provider, the remote toggle store and a literal, in the
        // same shape as the toggle factory. It must exist before verticalsModelFactory, which
        // takes it as its fourth argument.
        this.configProvider = ConfigProvider(configConstantProvider, configToggleStore, 1)
        val verticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
        val verticalsCategoryRepository = AppComponent.getHashEncoder(this.component)
        val verticalsUserRepository = AppComponent.getPushTokenProvider(this.component)
        val verticalsDispatchers = AppComponent.getTimeProvider(this.component)
        // This ModelFactory is the provider registered later under VerticalsWidgetModelImpl. Its
        // widget factory comes from a static getInstance call, not from the component.
        this.verticalsModelFactory = ModelFactory(verticalsWidgetFactory, verticalsCategoryRepository, verticalsUserRepository, this.configProvider, verticalsDispatchers)
        val carouselSource = AppComponent.getServiceFactory(this.component)
        val carouselAdNavigation = AppComponent.getSavedAdsUseCase(this.component)
        val carouselTracker = AppComponent.getNetworkModule(this.component)
        val carouselMapper = AppComponent.getCarouselSettingsProvider(this.component)
        val carouselImageLoader = AppComponent.getCarouselAdsRepository(this.component)
        val carouselFeatureToggles = AppComponent.appSettingsProvider(this.component)
        val carouselDispatchers = AppComponent.getTimeProvider(this.component)
        this.carouselModelFactory = CarouselModelFactory(carouselSource, carouselAdNavigation, carouselTracker, carouselMapper, carouselImageLoader, carouselFeatureToggles, carouselDispatchers)
        val promoteSource = AppComponent.getMessagingRules(this.component)
        val promoteRepository = AppComponent.getThreadRepository(this.component)
        val promoteService = AppComponent.getFeedTracker(this.component)
        val promoteImageLoader = AppComponent.getCarouselAdsRepository(this.component)
        val promoteDispatchers = AppComponent.getTimeProvider(this.component)
        this.promoteCarouselModelFactory = PromoteCarouselModelFactory(promoteSource, promoteRepository, promoteService, promoteImageLoader, promoteDispatchers)
        // This wraps the activity stored by the constructor, and both readers below are built on
        // this same wrapper.
        val activityInstance = FragmentProvider.create(this.activity)
        val argumentProvider = ArgumentProvider(activityInstance, 0)
        val extraProvider = ExtraProvider(activityInstance, 0)
        val categoryTree = AppComponent.provideCategoryTree(this.component)
        val filterRepository = AppComponent.provideFilterRepository(this.component)
        val listingUseCase = AppComponent.provideListingUseCase(this.component)
        // This is obtained through a static getInstance call rather than from the component.
        val useCaseProvider = SingletonUseCaseProvider.getInstance()
        val categoryUserRepository = AppComponent.getPushTokenProvider(this.component)
        // The seven arguments are passed in this order. The result is registered in inject under
        // CategorySelectionViewModel, the same class later requested from the view model provider.
        this.categorySelectionModelProvider = CategorySelectionModelProvider(
            argumentProvider,
            extraProvider,
            categoryTree,
            filterRepository,
            listingUseCase,
            useCaseProvider,
            categoryUserRepository
        )
    }

    /**
     * Each call builds a fresh map, factory and MviViewModelProvider, but reuses the providers
     * built in init, so repeated injection does not rebuild the dependency graph.
     */
    override fun inject(categorySelectionActivity: CategorySelectionActivity) {
        // The map pairs each model class with the provider for it, and it is the only input
        // MapViewModelFactory receives here. The nine entries match the expected size. Guava's
        // ImmutableMap builder throws at build() if the same key is added twice, so each class may
        // appear only once.
        val mviViewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out androidx.lifecycle.ViewModel>, javax.inject.Provider<*>>(9)
                    .put(HomeModelImpl::class.java, homeModelFactory).put(
                        SellerWidgetModelImpl::class.java,
                        sellerWidgetModelProvider
                    ).put(LastSearchModelImpl::class.java, lastSearchModelFactory).put(
                        FenleliaRecommenderModelImpl::class.java,
                        fenleliaRecommenderModelProvider
                    ).put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelFactory).put(
                        VerticalsWidgetModelImpl::class.java,
                        verticalsModelFactory
                    ).put(CarouselModelImpl::class.java, carouselModelFactory).put(
                        PromoteCarouselModelImpl::class.java,
                        promoteCarouselModelFactory
                    ).put(CategorySelectionViewModel::class.java, categorySelectionModelProvider).build()
            )
        )
        // This requests CategorySelectionViewModel with this.activity, the activity captured at
        // construction, as the owner. The result is assigned to the categorySelectionActivity
        // parameter, so the model's owner is the constructor's activity even if a different
        // instance is passed in.
        val t = mviViewModelProvider.create(
            this.activity,
            CategorySelectionViewModel::class
        )
        // dagger.internal's Preconditions.checkNotNull throws NullPointerException on null, so a
        // missing model fails here before the cast.
        Preconditions.checkNotNull(t)
        // The created object must implement CategorySelectionView. If it does not, the cast throws
        // ClassCastException and the activity is left without a model.
        categorySelectionActivity.viewModel = t as CategorySelectionView
        // getResultRouter returns something with get(), and its result is cast to
        // SearchIntentProvider; any other type throws ClassCastException. The same getter also
        // feeds the last-search and last-saved-search factories built in init.
        categorySelectionActivity.navigator =
            AppComponent.getResultRouter(this.component)
                .get() as SearchIntentProvider
    }
}
