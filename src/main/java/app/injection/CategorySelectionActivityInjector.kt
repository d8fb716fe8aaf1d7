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
import providers.PrimaryConstantProvider
import providers.SecondaryConstantProvider
import transactions.toggles.SellerRepository
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.address.FragmentProvider
import wiring.ProvisionChecks

/** Supplies a [CategorySelectionActivity] with its view model and navigator. */
internal class CategorySelectionActivityInjector(
    private val component: AppComponent,
    private val activity: CategorySelectionActivity
) : AndroidInjector<CategorySelectionActivity> {
    /**
     * Built once in init and reused by every inject call; inject only assembles the map, the view
     * model and the navigator.
     */
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory
    private val homeModelFactory: HomeModelFactory
    private val sellerRepository: SellerRepository
    private val sellerWidgetModelProvider: SellerWidgetModelProvider
    private val lastSearchModelFactory: LastSearchModelFactory
    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory
    private val configProvider: ConfigProvider
    private val verticalsModelFactory: ModelFactory
    private val carouselModelFactory: CarouselModelFactory
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory
    private val categorySelectionModelProvider: CategorySelectionModelProvider

    /**
     * component is a property, unlike a plain constructor parameter, because inject reads it again
     * after construction to fetch the navigator. A field handed to a later constructor must be
     * assigned before that constructor runs, or the compiler rejects the read.
     */
    init {
        val primaryConstantProvider = PrimaryConstantProvider.getInstance()
        val toggleStore = AppComponent.provideToggleStore(this.component)
        // This one instance is passed into HomeModelFactory below rather than built there.
        this.savedSearchesToggleFactory = SavedSearchesToggleFactory(primaryConstantProvider, toggleStore, 5)
        val homeDependencyFactory = AppComponent.provideHomeDependencyFactory(this.component)
        val homeTracker = AppComponent.provideTracker(this.component)
        val homeCategoryRepository = AppComponent.provideCategoryRepository(this.component)
        val homeUseCase = AppComponent.provideHomeUseCase(this.component)
        val homeUserRepository = AppComponent.provideUserRepository(this.component)
        val quasaRenOneUseCase = AppComponent.provideQuasaRenOneUseCase(this.component)
        val homeContentSource = AppComponent.provideHomeContentSource(this.component)
        val localSearchResolver = AppComponent.provideLocalSearchResolver(this.component)
        val homeNavigation = AppComponent.provideHomeNavigation(this.component)
        val homeSettings = AppComponent.provideHomeSettings(this.component)
        val homeFeatureToggles = AppComponent.provideFeatureToggles(this.component)
        val homeDispatchers = AppComponent.provideMainDispatchers(this.component)
        this.homeModelFactory = HomeModelFactory(homeDependencyFactory, homeTracker, homeCategoryRepository, homeUseCase, homeUserRepository, quasaRenOneUseCase, homeContentSource, localSearchResolver, homeNavigation, homeSettings, homeFeatureToggles, this.savedSearchesToggleFactory, homeDispatchers)
        val sellerStore = AppComponent.provideSellerStore(this.component)
        val secondaryConstantProvider = SecondaryConstantProvider.getInstance()
        // Kept as a field because the seller widget provider below takes this same instance.
        this.sellerRepository = SellerRepository(sellerStore, secondaryConstantProvider)
        val sellerAdNavigation = AppComponent.provideAdNavigation(this.component)
        val sellerTracker = AppComponent.provideTracker(this.component)
        val sellerImageLoader = AppComponent.provideSellerImageLoader(this.component)
        this.sellerWidgetModelProvider = SellerWidgetModelProvider(sellerAdNavigation, sellerTracker, this.sellerRepository, sellerImageLoader)
        val lastSearchSession = AppComponent.provideSearchSession(this.component)
        val lastSearchTracker = AppComponent.provideTracker(this.component)
        val lastSearchNavigation = AppComponent.provideSearchNavigation(this.component)
        val lastSearchCategoryRepository = AppComponent.provideCategoryRepository(this.component)
        val lastSearchNavigator = AppComponent.provideNavigator(this.component)
        val lastSearchFormatter = AppComponent.provideSearchFormatter(this.component)
        val lastSearchFeatureToggles = AppComponent.provideFeatureToggles(this.component)
        val lastSearchUserRepository = AppComponent.provideUserRepository(this.component)
        val lastSearchDispatchers = AppComponent.provideMainDispatchers(this.component)
        this.lastSearchModelFactory = LastSearchModelFactory(lastSearchSession, lastSearchTracker, lastSearchNavigation, lastSearchCategoryRepository, lastSearchNavigator, lastSearchFormatter, lastSearchFeatureToggles, lastSearchUserRepository, lastSearchDispatchers)
        val recommenderSearchSession = AppComponent.provideSearchSession(this.component)
        val recommenderTracker = AppComponent.provideTracker(this.component)
        val recommenderService = AppComponent.provideRecommenderService(this.component)
        val recommenderSettings = AppComponent.provideRecommenderSettings(this.component)
        val adRepository = AppComponent.provideAdRepository(this.component)
        val recommenderAccountStore = AppComponent.provideAccountStore(this.component)
        val backgroundDispatchers = AppComponent.provideBackgroundDispatchers(this.component)
        val recommenderMapper = AppComponent.provideRecommenderMapper(this.component)
        val recommenderDispatchers = AppComponent.provideMainDispatchers(this.component)
        this.fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(recommenderSearchSession, recommenderTracker, recommenderService, recommenderSettings, adRepository, recommenderAccountStore, backgroundDispatchers, recommenderMapper, recommenderDispatchers)
        val lastSavedSearchSession = AppComponent.provideSearchSession(this.component)
        val lastSavedSearchTracker = AppComponent.provideTracker(this.component)
        val lastSavedSearchNavigation = AppComponent.provideSearchNavigation(this.component)
        val lastSavedSearchNavigator = AppComponent.provideNavigator(this.component)
        val savedSearchStore = AppComponent.provideSavedSearchStore(this.component)
        val lastSavedSearchFormatter = AppComponent.provideSearchFormatter(this.component)
        val lastSavedSearchFeatureToggles = AppComponent.provideFeatureToggles(this.component)
        this.lastSavedSearchModelFactory = LastSavedSearchModelFactory(lastSavedSearchSession, lastSavedSearchTracker, lastSavedSearchNavigation, lastSavedSearchNavigator, savedSearchStore, lastSavedSearchFormatter, lastSavedSearchFeatureToggles)
        val configConstantProvider = SecondaryConstantProvider.getInstance()
        val configToggleStore = AppComponent.provideToggleStore(this.component)
        // The verticals ModelFactory below receives this configProvider, so it must be assigned
        // before that line.
        this.configProvider = ConfigProvider(configConstantProvider, configToggleStore, 1)
        val verticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
        val verticalsCategoryRepository = AppComponent.provideCategoryRepository(this.component)
        val verticalsUserRepository = AppComponent.provideUserRepository(this.component)
        val verticalsDispatchers = AppComponent.provideMainDispatchers(this.component)
        this.verticalsModelFactory = ModelFactory(verticalsWidgetFactory, verticalsCategoryRepository, verticalsUserRepository, this.configProvider, verticalsDispatchers)
        val carouselSource = AppComponent.provideCarouselSource(this.component)
        val carouselAdNavigation = AppComponent.provideAdNavigation(this.component)
        val carouselTracker = AppComponent.provideTracker(this.component)
        val carouselMapper = AppComponent.provideCarouselMapper(this.component)
        val carouselImageLoader = AppComponent.provideImageLoader(this.component)
        val carouselFeatureToggles = AppComponent.provideFeatureToggles(this.component)
        val carouselDispatchers = AppComponent.provideMainDispatchers(this.component)
        this.carouselModelFactory = CarouselModelFactory(carouselSource, carouselAdNavigation, carouselTracker, carouselMapper, carouselImageLoader, carouselFeatureToggles, carouselDispatchers)
        val promoteSource = AppComponent.providePromoteSource(this.component)
        val promoteRepository = AppComponent.providePromoteRepository(this.component)
        val promoteService = AppComponent.providePromoteService(this.component)
        val promoteImageLoader = AppComponent.provideImageLoader(this.component)
        val promoteDispatchers = AppComponent.provideMainDispatchers(this.component)
        this.promoteCarouselModelFactory = PromoteCarouselModelFactory(promoteSource, promoteRepository, promoteService, promoteImageLoader, promoteDispatchers)
        // FragmentProvider.create is given the activity here. Both argument readers below share
        // this single wrapper.
        val activityInstance = FragmentProvider.create(this.activity)
        // These readers stay local because only CategorySelectionModelProvider uses them, so they
        // are not kept after init.
        val argumentProvider = ArgumentProvider(activityInstance, 0)
        val extraProvider = ExtraProvider(activityInstance, 0)
        val categoryTree = AppComponent.provideCategoryTree(this.component)
        val filterRepository = AppComponent.provideFilterRepository(this.component)
        val listingUseCase = AppComponent.provideListingUseCase(this.component)
        val useCaseProvider = SingletonUseCaseProvider.getInstance()
        val categoryUserRepository = AppComponent.provideUserRepository(this.component)
        // Argument order must match the provider's constructor, with the two activity-bound
        // readers first.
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
     * Each call builds a fresh map and view model provider around the factories made once in init.
     */
    override fun inject(categorySelectionActivity: CategorySelectionActivity) {
        // Nine entries, matching the expected size, which only presizes the builder. Guava's
        // build() throws on a duplicate key, so each class may be registered once.
        val mviViewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize(9)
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
        // The requested class must be a map key; CategorySelectionViewModel maps to
        // categorySelectionModelProvider. The owner passed is the activity given to the
        // constructor.
        val t = mviViewModelProvider.create(
            this.activity,
            CategorySelectionViewModel::class
        )
        // Runs before the cast and assignment below, so viewModel is set only after this check
        // returns.
        ProvisionChecks.checkProvided(t)
        // The map key is CategorySelectionViewModel but the field takes CategorySelectionView. The
        // created object must implement CategorySelectionView, or this throws ClassCastException.
        categorySelectionActivity.viewModel = t as CategorySelectionView
        // get() is called again on every inject, using the stored component. Its result must be a
        // SearchIntentProvider, or the cast throws ClassCastException and navigator is not
        // assigned.
        categorySelectionActivity.navigator =
            AppComponent.provideNavigator(this.component)
                .get() as SearchIntentProvider
    }
}
