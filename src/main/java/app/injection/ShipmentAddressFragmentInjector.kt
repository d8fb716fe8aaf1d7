package app.injection

import app.arguments.ExtraProvider
import com.google.common.collect.ImmutableMap
import toggles.addetail.ConfigProvider
import dagger.android.AndroidInjector
import app.factories.CategoryArgProvider
import app.factories.SelectedValuesProvider
import app.factories.UriArgProvider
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
import it.subito.transactions.impl.actions.shipment.ShipmentAddressFragment
import it.subito.transactions.impl.actions.shipment.ShipmentAddressModelImpl
import it.subito.transactions.impl.actions.shipment.ShipmentAddressModelProvider
import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewModel
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompleteStability
import app.lifecycle.factory.MapViewModelFactory
import providers.PrimaryConstantProvider
import providers.SecondaryConstantProvider
import transactions.toggles.SellerRepository
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.address.FragmentProvider
import wiring.ProvisionChecks

/** Supplies a [ShipmentAddressFragment] with its view model and address autocomplete. */
internal class ShipmentAddressFragmentInjector(
    component: AppComponent,
    private val fragment: ShipmentAddressFragment
) : AndroidInjector<ShipmentAddressFragment> {
    /**
     * Built once in init and reused by every inject call; inject itself only assembles the map,
     * the view model and a new AutocompleteStability.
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
    private val extraProvider: ExtraProvider
    private val categoryArgProvider: CategoryArgProvider
    private val uriArgProvider: UriArgProvider
    private val selectedValuesProvider: SelectedValuesProvider
    private val shipmentAddressModelProvider: ShipmentAddressModelProvider

    /**
     * component is a plain constructor parameter, not a property, so it can be used only during
     * construction. Anything inject needs must be stored in a field before init ends. A field
     * handed to a later constructor must be assigned first; reading a val before assignment is a
     * compile error, so keep each assignment above its first use.
     */
    init {
        val primaryConstantProvider = PrimaryConstantProvider.getInstance()
        val toggleStore = AppComponent.provideToggleStore(component)
        // This one instance is passed into HomeModelFactory below, so the home model uses the same
        // toggle factory that is stored here.
        this.savedSearchesToggleFactory = SavedSearchesToggleFactory(primaryConstantProvider, toggleStore, 5)
        val homeDependencyFactory = AppComponent.provideHomeDependencyFactory(component)
        val homeTracker = AppComponent.provideTracker(component)
        val homeCategoryRepository = AppComponent.provideCategoryRepository(component)
        val homeUseCase = AppComponent.provideHomeUseCase(component)
        val homeUserRepository = AppComponent.provideUserRepository(component)
        val quasaRenOneUseCase = AppComponent.provideQuasaRenOneUseCase(component)
        val homeContentSource = AppComponent.provideHomeContentSource(component)
        val localSearchResolver = AppComponent.provideLocalSearchResolver(component)
        val homeNavigation = AppComponent.provideHomeNavigation(component)
        val homeSettings = AppComponent.provideHomeSettings(component)
        val homeFeatureToggles = AppComponent.provideFeatureToggles(component)
        val homeDispatchers = AppComponent.provideMainDispatchers(component)
        // Uses this.savedSearchesToggleFactory, which must already be assigned above.
        this.homeModelFactory = HomeModelFactory(homeDependencyFactory, homeTracker, homeCategoryRepository, homeUseCase, homeUserRepository, quasaRenOneUseCase, homeContentSource, localSearchResolver, homeNavigation, homeSettings, homeFeatureToggles, this.savedSearchesToggleFactory, homeDispatchers)
        val sellerStore = AppComponent.provideSellerStore(component)
        val secondaryConstantProvider = SecondaryConstantProvider.getInstance()
        // Kept as a field because the seller widget provider below takes this instance rather than
        // building its own.
        this.sellerRepository = SellerRepository(sellerStore, secondaryConstantProvider)
        val sellerAdNavigation = AppComponent.provideAdNavigation(component)
        val sellerTracker = AppComponent.provideTracker(component)
        val sellerImageLoader = AppComponent.provideSellerImageLoader(component)
        this.sellerWidgetModelProvider = SellerWidgetModelProvider(sellerAdNavigation, sellerTracker, this.sellerRepository, sellerImageLoader)
        val lastSearchSession = AppComponent.provideSearchSession(component)
        val lastSearchTracker = AppComponent.provideTracker(component)
        val lastSearchNavigation = AppComponent.provideSearchNavigation(component)
        val lastSearchCategoryRepository = AppComponent.provideCategoryRepository(component)
        val lastSearchNavigator = AppComponent.provideNavigator(component)
        val lastSearchFormatter = AppComponent.provideSearchFormatter(component)
        val lastSearchFeatureToggles = AppComponent.provideFeatureToggles(component)
        val lastSearchUserRepository = AppComponent.provideUserRepository(component)
        val lastSearchDispatchers = AppComponent.provideMainDispatchers(component)
        this.lastSearchModelFactory = LastSearchModelFactory(lastSearchSession, lastSearchTracker, lastSearchNavigation, lastSearchCategoryRepository, lastSearchNavigator, lastSearchFormatter, lastSearchFeatureToggles, lastSearchUserRepository, lastSearchDispatchers)
        val recommenderSearchSession = AppComponent.provideSearchSession(component)
        val recommenderTracker = AppComponent.provideTracker(component)
        val recommenderService = AppComponent.provideRecommenderService(component)
        val recommenderSettings = AppComponent.provideRecommenderSettings(component)
        val adRepository = AppComponent.provideAdRepository(component)
        val recommenderAccountStore = AppComponent.provideAccountStore(component)
        val backgroundDispatchers = AppComponent.provideBackgroundDispatchers(component)
        val recommenderMapper = AppComponent.provideRecommenderMapper(component)
        val recommenderDispatchers = AppComponent.provideMainDispatchers(component)
        this.fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(recommenderSearchSession, recommenderTracker, recommenderService, recommenderSettings, adRepository, recommenderAccountStore, backgroundDispatchers, recommenderMapper, recommenderDispatchers)
        val lastSavedSearchSession = AppComponent.provideSearchSession(component)
        val lastSavedSearchTracker = AppComponent.provideTracker(component)
        val lastSavedSearchNavigation = AppComponent.provideSearchNavigation(component)
        val lastSavedSearchNavigator = AppComponent.provideNavigator(component)
        val savedSearchStore = AppComponent.provideSavedSearchStore(component)
        val lastSavedSearchFormatter = AppComponent.provideSearchFormatter(component)
        val lastSavedSearchFeatureToggles = AppComponent.provideFeatureToggles(component)
        this.lastSavedSearchModelFactory = LastSavedSearchModelFactory(lastSavedSearchSession, lastSavedSearchTracker, lastSavedSearchNavigation, lastSavedSearchNavigator, savedSearchStore, lastSavedSearchFormatter, lastSavedSearchFeatureToggles)
        val configConstantProvider = SecondaryConstantProvider.getInstance()
        val configToggleStore = AppComponent.provideToggleStore(component)
        // The verticals ModelFactory below receives this configProvider, so it must be assigned
        // before that line.
        this.configProvider = ConfigProvider(configConstantProvider, configToggleStore, 1)
        val verticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
        val verticalsCategoryRepository = AppComponent.provideCategoryRepository(component)
        val verticalsUserRepository = AppComponent.provideUserRepository(component)
        val verticalsDispatchers = AppComponent.provideMainDispatchers(component)
        this.verticalsModelFactory = ModelFactory(verticalsWidgetFactory, verticalsCategoryRepository, verticalsUserRepository, this.configProvider, verticalsDispatchers)
        val carouselSource = AppComponent.provideCarouselSource(component)
        val carouselAdNavigation = AppComponent.provideAdNavigation(component)
        val carouselTracker = AppComponent.provideTracker(component)
        val carouselMapper = AppComponent.provideCarouselMapper(component)
        val carouselImageLoader = AppComponent.provideImageLoader(component)
        val carouselFeatureToggles = AppComponent.provideFeatureToggles(component)
        val carouselDispatchers = AppComponent.provideMainDispatchers(component)
        this.carouselModelFactory = CarouselModelFactory(carouselSource, carouselAdNavigation, carouselTracker, carouselMapper, carouselImageLoader, carouselFeatureToggles, carouselDispatchers)
        val promoteSource = AppComponent.providePromoteSource(component)
        val promoteRepository = AppComponent.providePromoteRepository(component)
        val promoteService = AppComponent.providePromoteService(component)
        val promoteImageLoader = AppComponent.provideImageLoader(component)
        val promoteDispatchers = AppComponent.provideMainDispatchers(component)
        this.promoteCarouselModelFactory = PromoteCarouselModelFactory(promoteSource, promoteRepository, promoteService, promoteImageLoader, promoteDispatchers)
        // One wrapper around the constructor's fragment is shared by all four argument providers,
        // so they all read from the same fragment.
        val fragmentInstance = FragmentProvider.create(this.fragment)
        this.extraProvider = ExtraProvider(fragmentInstance, 4)
        this.categoryArgProvider = CategoryArgProvider(fragmentInstance, 1)
        this.uriArgProvider = UriArgProvider(fragmentInstance, 1)
        this.selectedValuesProvider = SelectedValuesProvider(fragmentInstance, 1)
        val shipmentService = AppComponent.provideShipmentService(component)
        val shipmentNavigation = AppComponent.provideShipmentNavigation(component)
        val shipmentTracker = AppComponent.provideTracker(component)
        val shipmentImageLoader = AppComponent.provideImageLoader(component)
        val shipmentUserRepository = AppComponent.provideUserRepository(component)
        val shipmentAccountStore = AppComponent.provideAccountStore(component)
        // The four argument providers above are the fragment-bound inputs here and must be
        // assigned before this constructor runs.
        this.shipmentAddressModelProvider = ShipmentAddressModelProvider(shipmentService, shipmentNavigation, shipmentTracker, shipmentImageLoader, shipmentUserRepository, this.extraProvider, this.categoryArgProvider, this.uriArgProvider, shipmentAccountStore, this.selectedValuesProvider)
    }

    /**
     * Each call builds a fresh map and view model provider, but the factories in it are the fields
     * built once in init and shared by all calls.
     */
    override fun inject(shipmentAddressFragment: ShipmentAddressFragment) {
        // Nine entries go in, matching the expected size, which only presizes the builder. Guava's
        // build() throws IllegalArgumentException on a duplicate key, so registering a class that
        // is already present fails here, at injection time.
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
                    ).put(ShipmentAddressModelImpl::class.java, shipmentAddressModelProvider).build()
            )
        )
        // The requested class must be one of the keys above; ShipmentAddressModelImpl maps to
        // shipmentAddressModelProvider. The owner passed is the fragment given to the constructor.
        val t = mviViewModelProvider.create(
            this.fragment,
            ShipmentAddressModelImpl::class
        )
        // Runs before the cast and assignment below, so the fragment's field is set only after
        // this check returns.
        ProvisionChecks.checkProvided(t)
        // Unchecked cast: if the created model is not a ShipmentAddressViewModel, this throws
        // ClassCastException and viewModel is not assigned.
        shipmentAddressFragment.viewModel = t as ShipmentAddressViewModel
        // A new instance on every inject call; nothing else in this injector holds it.
        shipmentAddressFragment.autocompleteStability = AutocompleteStability()
    }
}
