/*
 * Prepares the providers for the home widget models and for the shipment address model, then gives
 * the fragment its model and a new city autocomplete. The component passed to the constructor is
 * used only inside init and is not kept, so every dependency is fetched there and stored as a
 * provider in a field. Four readers built on the wrapped fragment feed the shipment provider.
 * inject registers that provider under ShipmentAddressModelImpl alongside the eight widget
 * providers and creates the model through MviViewModelProvider.
 */
package app.injection

import app.arguments.ExtraProvider
import androidx.lifecycle.ViewModel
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
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import transactions.toggles.SellerRepository
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.address.FragmentProvider
import app.preconditions.Preconditions2

/** Supplies a [ShipmentAddressFragment] with its view model and address autocomplete. */
internal class ShipmentAddressFragmentInjector(
    component: AppComponent,
    private val fragment: ShipmentAddressFragment
) : AndroidInjector<ShipmentAddressFragment> {
    /**
     * HomeModelFactory reads this a few lines later in init, so its assignment has to come first.
     */
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory
    private val homeModelFactory: HomeModelFactory
    /**
     * This is stored only to be passed into sellerWidgetModelProvider; no map entry uses it.
     */
    private val sellerRepository: SellerRepository
    private val sellerWidgetModelProvider: SellerWidgetModelProvider
    private val lastSearchModelFactory: LastSearchModelFactory
    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory
    /**
     * This feeds verticalsModelFactory and nothing else in this class; it is not registered in the
     * model map.
     */
    private val configProvider: ConfigProvider
    private val verticalsModelFactory: ModelFactory
    private val carouselModelFactory: CarouselModelFactory
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory
    /**
     * The four fragment readers are kept as fields even though only shipmentAddressModelProvider
     * reads them. All four wrap the same fragment instance.
     */
    private val extraProvider: ExtraProvider
    private val categoryArgProvider: CategoryArgProvider
    private val uriArgProvider: UriArgProvider
    private val selectedValuesProvider: SelectedValuesProvider
    /**
     * This is registered in inject under ShipmentAddressModelImpl, the same class that create
     * requests, so the key and the requested class must change together.
     */
    private val shipmentAddressModelProvider: ShipmentAddressModelProvider

    /**
     * component is a plain constructor parameter rather than a property, so it can be reached here
     * but not in inject. Any new dependency inject needs must be fetched now and kept in a field.
     */
    init {
        val primaryConstantProvider = ConstantProviderA.getInstance()
        // getRemoteToggleProvider is called three times in this block: for the toggle factory, the
        // seller repository and the config provider. Each result is paired with a different
        // constant provider.
        val toggleStore = AppComponent.getRemoteToggleProvider(component)
        this.savedSearchesToggleFactory = SavedSearchesToggleFactory(primaryConstantProvider, toggleStore, 5)
        val homeDependencyFactory = AppComponent.getHomeDependencyFactory(component)
        val homeTracker = AppComponent.getNetworkModule(component)
        val homeCategoryRepository = AppComponent.getHashEncoder(component)
        val homeUseCase = AppComponent.getListingRepository(component)
        val homeUserRepository = AppComponent.getPushTokenProvider(component)
        val quasaRenOneUseCase = AppComponent.getQuasaRenOneUseCase(component)
        val homeContentSource = AppComponent.getBannerConfig(component)
        val localSearchResolver = AppComponent.getLocalDeeplinkResolver(component)
        val homeNavigation = AppComponent.getRemoteConfig(component)
        val homeSettings = AppComponent.getSurveyLoader(component)
        val homeFeatureToggles = AppComponent.appSettingsProvider(component)
        val homeDispatchers = AppComponent.getTimeProvider(component)
        // The toggle factory is the twelfth of thirteen positional arguments, sitting between the
        // feature toggles and the time provider.
        this.homeModelFactory = HomeModelFactory(homeDependencyFactory, homeTracker, homeCategoryRepository, homeUseCase, homeUserRepository, quasaRenOneUseCase, homeContentSource, localSearchResolver, homeNavigation, homeSettings, homeFeatureToggles, this.savedSearchesToggleFactory, homeDispatchers)
        val sellerStore = AppComponent.getRemoteToggleProvider(component)
        val secondaryConstantProvider = ConstantProviderC.getInstance()
        this.sellerRepository = SellerRepository(sellerStore, secondaryConstantProvider)
        val sellerAdNavigation = AppComponent.getSavedAdsUseCase(component)
        val sellerTracker = AppComponent.getNetworkModule(component)
        val sellerImageLoader = AppComponent.getAuthRepository(component)
        // This reads this.sellerRepository, which is why the repository is assigned on the line
        // above.
        this.sellerWidgetModelProvider = SellerWidgetModelProvider(sellerAdNavigation, sellerTracker, this.sellerRepository, sellerImageLoader)
        val lastSearchSession = AppComponent.getAppInfo(component)
        val lastSearchTracker = AppComponent.getNetworkModule(component)
        val lastSearchNavigation = AppComponent.getAdLimiter(component)
        val lastSearchCategoryRepository = AppComponent.getHashEncoder(component)
        val lastSearchNavigator = AppComponent.getResultRouter(component)
        val lastSearchFormatter = AppComponent.getLocalResolver(component)
        val lastSearchFeatureToggles = AppComponent.appSettingsProvider(component)
        val lastSearchUserRepository = AppComponent.getPushTokenProvider(component)
        val lastSearchDispatchers = AppComponent.getTimeProvider(component)
        // The nine dependencies are positional and reuse several getters already called for the
        // home factory.
        this.lastSearchModelFactory = LastSearchModelFactory(lastSearchSession, lastSearchTracker, lastSearchNavigation, lastSearchCategoryRepository, lastSearchNavigator, lastSearchFormatter, lastSearchFeatureToggles, lastSearchUserRepository, lastSearchDispatchers)
        val recommenderSearchSession = AppComponent.getAppInfo(component)
        val recommenderTracker = AppComponent.getNetworkModule(component)
        val recommenderService = AppComponent.getSearchHistoryStore(component)
        val recommenderSettings = AppComponent.getLocalResolver(component)
        val adRepository = AppComponent.getShopsRepository(component)
        val recommenderAccountStore = AppComponent.getBroadcastProvider(component)
        // getRecommenderTimeProvider and getTimeProvider are separate getters that fill separate
        // constructor positions.
        val backgroundDispatchers = AppComponent.getRecommenderTimeProvider(component)
        val recommenderMapper = AppComponent.rewardProvider(component)
        val recommenderDispatchers = AppComponent.getTimeProvider(component)
        this.fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(recommenderSearchSession, recommenderTracker, recommenderService, recommenderSettings, adRepository, recommenderAccountStore, backgroundDispatchers, recommenderMapper, recommenderDispatchers)
        val lastSavedSearchSession = AppComponent.getAppInfo(component)
        val lastSavedSearchTracker = AppComponent.getNetworkModule(component)
        val lastSavedSearchNavigation = AppComponent.getAdLimiter(component)
        val lastSavedSearchNavigator = AppComponent.getResultRouter(component)
        val savedSearchStore = AppComponent.getSavedSearchesProvider(component)
        val lastSavedSearchFormatter = AppComponent.getLocalResolver(component)
        val lastSavedSearchFeatureToggles = AppComponent.appSettingsProvider(component)
        // This factory takes the saved-searches provider and seven dependencies in all.
        this.lastSavedSearchModelFactory = LastSavedSearchModelFactory(lastSavedSearchSession, lastSavedSearchTracker, lastSavedSearchNavigation, lastSavedSearchNavigator, savedSearchStore, lastSavedSearchFormatter, lastSavedSearchFeatureToggles)
        val configConstantProvider = ConstantProviderC.getInstance()
        val configToggleStore = AppComponent.getRemoteToggleProvider(component)
        this.configProvider = ConfigProvider(configConstantProvider, configToggleStore, 1)
        val verticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
        val verticalsCategoryRepository = AppComponent.getHashEncoder(component)
        val verticalsUserRepository = AppComponent.getPushTokenProvider(component)
        val verticalsDispatchers = AppComponent.getTimeProvider(component)
        // The config provider built just above is passed as the fourth argument, so it must be
        // assigned first.
        this.verticalsModelFactory = ModelFactory(verticalsWidgetFactory, verticalsCategoryRepository, verticalsUserRepository, this.configProvider, verticalsDispatchers)
        val carouselSource = AppComponent.getServiceFactory(component)
        val carouselAdNavigation = AppComponent.getSavedAdsUseCase(component)
        val carouselTracker = AppComponent.getNetworkModule(component)
        val carouselMapper = AppComponent.getCarouselSettingsProvider(component)
        val carouselImageLoader = AppComponent.getCarouselAdsRepository(component)
        val carouselFeatureToggles = AppComponent.appSettingsProvider(component)
        val carouselDispatchers = AppComponent.getTimeProvider(component)
        // This shares getSavedAdsUseCase and getNetworkModule with the seller widget, and
        // getCarouselAdsRepository with the promote carousel and the shipment model.
        this.carouselModelFactory = CarouselModelFactory(carouselSource, carouselAdNavigation, carouselTracker, carouselMapper, carouselImageLoader, carouselFeatureToggles, carouselDispatchers)
        val promoteSource = AppComponent.getMessagingRules(component)
        val promoteRepository = AppComponent.getThreadRepository(component)
        val promoteService = AppComponent.getFeedTracker(component)
        val promoteImageLoader = AppComponent.getCarouselAdsRepository(component)
        val promoteDispatchers = AppComponent.getTimeProvider(component)
        // This is the last widget provider. Everything after it belongs only to the shipment
        // address model.
        this.promoteCarouselModelFactory = PromoteCarouselModelFactory(promoteSource, promoteRepository, promoteService, promoteImageLoader, promoteDispatchers)
        // This wraps the fragment given at construction. The extra, category, URI and
        // selected-values readers below all read from this one wrapper.
        val fragmentInstance = FragmentProvider.create(this.fragment)
        // ExtraProvider gets a different second argument than the other three readers; these
        // arguments are passed through unchanged.
        this.extraProvider = ExtraProvider(fragmentInstance, 4)
        this.categoryArgProvider = CategoryArgProvider(fragmentInstance, 1)
        this.uriArgProvider = UriArgProvider(fragmentInstance, 1)
        this.selectedValuesProvider = SelectedValuesProvider(fragmentInstance, 1)
        // provideShipmentService and provideShipmentNavigation are used only for the shipment
        // model. Its other inputs reuse getters that the widget factories also call.
        val shipmentService = AppComponent.provideShipmentService(component)
        val shipmentNavigation = AppComponent.provideShipmentNavigation(component)
        val shipmentTracker = AppComponent.getNetworkModule(component)
        val shipmentImageLoader = AppComponent.getCarouselAdsRepository(component)
        val shipmentUserRepository = AppComponent.getPushTokenProvider(component)
        val shipmentAccountStore = AppComponent.getBroadcastProvider(component)
        // There are ten positional arguments. The fragment readers sit at positions six, seven,
        // eight and ten, with the broadcast provider at nine, so reordering them changes which
        // reader the model receives.
        this.shipmentAddressModelProvider = ShipmentAddressModelProvider(shipmentService, shipmentNavigation, shipmentTracker, shipmentImageLoader, shipmentUserRepository, this.extraProvider, this.categoryArgProvider, this.uriArgProvider, shipmentAccountStore, this.selectedValuesProvider)
    }

    /**
     * Each call builds a new map, factory and MviViewModelProvider, while the providers placed in
     * the map are the ones created once in init.
     */
    override fun inject(shipmentAddressFragment: ShipmentAddressFragment) {
        // Each model class maps to its provider, and the nine entries match the expected size.
        // Guava's ImmutableMap builder throws at build() on a repeated key, so every class appears
        // once.
        val mviViewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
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
        // This asks for ShipmentAddressModelImpl with this.fragment, the fragment from the
        // constructor, as the owner, not with the shipmentAddressFragment parameter.
        val t = mviViewModelProvider.create(
            this.fragment,
            ShipmentAddressModelImpl::class
        )
        // The null check runs on the raw result before it is cast and stored on the fragment.
        Preconditions2.checkNotNull(t)
        // The created model must implement ShipmentAddressViewModel, otherwise this cast throws
        // ClassCastException.
        shipmentAddressFragment.model = t as ShipmentAddressViewModel
        // A new AutocompleteStability is created on every inject call, so this field never carries
        // an instance over from an earlier injection.
        shipmentAddressFragment.cityAutocomplete = AutocompleteStability()
    }
}
