/*
 * Injects a RalveDorFragment with a router, its view contract, a location formatter and a map
 * lifecycle observer. The view contract comes from a class-keyed map of nine providers. Eight of
 * them are model factories built from AppComponent accessors, and one is a Provider that
 * constructs a RalveDorViewModel from the listing settings and push token providers. Several
 * fields feed others (the saved-searches toggle into the home factory, the seller repository into
 * the seller widget factory, the listing count config into the verticals factory), so they rely on
 * Kotlin's top-to-bottom property initialization. Inject sets the router first, then the view
 * model, then the formatter and observer.
 */
package app.injection

import app.preconditions.Preconditions2
import toggles.addetail.ConfigProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.items.LocationFormatter
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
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
import it.subito.ralvedor.impl.MapViewLifecycleObserver
import it.subito.ralvedor.impl.RalveDorFragment
import it.subito.ralvedor.impl.RalveDorViewContract
import it.subito.ralvedor.impl.RalveDorViewModel

/**
 * Builds the dependency graph for one RalveDorFragment. Every factory below is created once
 * per injector instance and reused across inject calls.
 */
internal class RalveDorFragmentInjector(
    private val component: AppComponent,
    private val fragment: RalveDorFragment
) : AndroidInjector<Any> {

    /**
     * Must stay above homeModelProvider, which takes it as its twelfth argument.
     */
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory =
        SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(component),
            5
        )

    private val homeModelProvider: HomeModelFactory =
        HomeModelFactory(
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
            savedSearchesToggleFactory,
            AppComponent.getTimeProvider(component)
        )

    /**
     * Read only by sellerWidgetModelProvider, so it has to be declared before that field.
     */
    private val sellerHelper: SellerRepository =
        SellerRepository(
            AppComponent.getRemoteToggleProvider(component),
            ConstantProviderC.getInstance()
        )

    private val sellerWidgetModelProvider: SellerWidgetModelProvider =
        SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            sellerHelper,
            AppComponent.getAuthRepository(component)
        )

    private val lastSearchModelProvider: LastSearchModelFactory =
        LastSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getResultRouter(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getTimeProvider(component)
        )

    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getSearchHistoryStore(component),
            AppComponent.getLocalResolver(component),
            AppComponent.getShopsRepository(component),
            AppComponent.getBroadcastProvider(component),
            AppComponent.getRecommenderTimeProvider(component),
            AppComponent.rewardProvider(component),
            AppComponent.getTimeProvider(component)
        )

    private val lastSavedSearchModelProvider: LastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getResultRouter(component),
            AppComponent.getSavedSearchesProvider(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component)
        )

    /**
     * Read only by verticalsWidgetModelProvider, so it has to be declared above it.
     */
    private val listingCountProvider: ConfigProvider =
        ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(component),
            1
        )

    /**
     * Typed as the general ModelFactory, but the map key VerticalsWidgetModelImpl is what selects
     * it in inject.
     */
    private val verticalsWidgetModelProvider: ModelFactory =
        ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(component),
            AppComponent.getPushTokenProvider(component),
            listingCountProvider,
            AppComponent.getTimeProvider(component)
        )

    private val carouselModelProvider: CarouselModelFactory =
        CarouselModelFactory(
            AppComponent.getServiceFactory(component),
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getCarouselSettingsProvider(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getTimeProvider(component)
        )

    private val promoteCarouselModelProvider: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getTimeProvider(component)
        )

    /**
     * This is the factory registered under RalveDorViewModel, which is the key inject later
     * asks the view model factory to create.
     */
    private val ralveDorViewModelProvider: Provider<RalveDorViewModel> =
        // the radius case (id 1) of the merged switching factory app.factories.ViewModelFactory, run in place
        Provider {
            // Both inner providers are read with get() each time this Provider is invoked. Each
            // created view model therefore receives what those providers return at that moment,
            // not values captured when the injector was built.
            RalveDorViewModel(
                AppComponent.provideListingSettingsProvider(component).get(),
                AppComponent.getPushTokenProvider(component).get()
            )
        }

    /**
     * Throws ClassCastException if instance is not a RalveDorFragment.
     */
    override fun inject(instance: Any) {
        val injectingFragment = instance as RalveDorFragment

        // The router comes straight from AppComponent and is assigned before, and independently
        // of, the view model map.
        injectingFragment.router = AppComponent.ralveDorRouter(component)

        // Rebuilt on every inject call, but the entries point at the same factory fields, so
        // injections share factories and not the map. The map's type limits keys to ViewModel
        // subclasses and values to Provider, so each registered factory must be a Provider and
        // each key class a ViewModel for this to compile. Guava's builder throws
        // IllegalArgumentException on build if a key is put twice.
        val viewModelFactory = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
                    .put(HomeModelImpl::class.java, homeModelProvider)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModelProvider)
                    .put(LastSearchModelImpl::class.java, lastSearchModelProvider)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModelProvider)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelProvider)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModelProvider)
                    .put(CarouselModelImpl::class.java, carouselModelProvider)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModelProvider)
                    .put(RalveDorViewModel::class.java, ralveDorViewModelProvider).build()
            )
        )

        // The view model is created for the constructor's fragment, while the result is stored on
        // instance. The class passed here matches the RalveDorViewModel key above. The cast
        // throws ClassCastException if the created object does not implement
        // RalveDorViewContract.
        val viewModel =
            viewModelFactory.create(fragment, RalveDorViewModel::class) as RalveDorViewContract
        Preconditions2.checkNotNull(viewModel)
        injectingFragment.ralveDorModel = viewModel

        // Resolved through the provider's get() on each inject call. The result is cast to
        // LocationFormatter, which throws ClassCastException if get() returns another type.
        injectingFragment.searchFormatter =
            AppComponent.provideLocationFormatter(component).get() as LocationFormatter
        // A new MapViewLifecycleObserver is constructed per inject call, so each injected fragment
        // gets its own.
        injectingFragment.mapLifecycleDelegate = MapViewLifecycleObserver()
    }
}
