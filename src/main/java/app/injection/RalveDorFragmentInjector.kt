package app.injection

import app.preconditions.Preconditions2
import toggles.addetail.ConfigProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.items.LocationFormatter
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.DefaultProviderFactory
import app.providers2.SharedProviderFactory
import app.ralvedor.RalveDorViewModelFactory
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

    private val savedSearchesToggleFactory: SavedSearchesToggleFactory =
        SavedSearchesToggleFactory(
            DefaultProviderFactory.getInstance(),
            AppComponent.storageProvider(component),
            5
        )

    private val homeModelProvider: HomeModelFactory =
        HomeModelFactory(
            AppComponent.homeDependencyFactory(component),
            AppComponent.advBottomProvider(component),
            AppComponent.searchFavoritesProvider(component),
            AppComponent.locationServiceProvider(component),
            AppComponent.pushTokenProvider(component),
            AppComponent.quasaRenOneUseCaseProvider(component),
            AppComponent.bannerConfig(component),
            AppComponent.localDeeplinkResolver(component),
            AppComponent.remoteConfig(component),
            AppComponent.surveyLoader(component),
            AppComponent.appSettingsProvider(component),
            savedSearchesToggleFactory,
            AppComponent.timeProvider(component)
        )

    private val sellerHelper: SellerRepository =
        SellerRepository(
            AppComponent.sellerDependencyProvider(component),
            SharedProviderFactory.getInstance()
        )

    private val sellerWidgetModelProvider: SellerWidgetModelProvider =
        SellerWidgetModelProvider(
            AppComponent.adLimiter(component),
            AppComponent.advBottomProvider(component),
            sellerHelper,
            AppComponent.sellerServiceProvider(component)
        )

    private val lastSearchModelProvider: LastSearchModelFactory =
        LastSearchModelFactory(
            AppComponent.adDetailRouterFactory(component),
            AppComponent.advBottomProvider(component),
            AppComponent.searchLimiter(component),
            AppComponent.searchFavoritesProvider(component),
            AppComponent.resultRouter(component),
            AppComponent.searchConfigProvider(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.pushTokenProvider(component),
            AppComponent.timeProvider(component)
        )

    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            AppComponent.adDetailRouterFactory(component),
            AppComponent.advBottomProvider(component),
            AppComponent.searchHistoryStore(component),
            AppComponent.recommenderProvider(component),
            AppComponent.shopsRepository(component),
            AppComponent.selvoRaProvider(component),
            AppComponent.recommenderTimeProvider(component),
            AppComponent.rewardProvider(component),
            AppComponent.timeProvider(component)
        )

    private val lastSavedSearchModelProvider: LastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            AppComponent.adDetailRouterFactory(component),
            AppComponent.advBottomProvider(component),
            AppComponent.searchLimiter(component),
            AppComponent.resultRouter(component),
            AppComponent.savedSearchesProvider(component),
            AppComponent.searchConfigProvider(component),
            AppComponent.appSettingsProvider(component)
        )

    private val listingCountProvider: ConfigProvider =
        ConfigProvider(
            SharedProviderFactory.getInstance(),
            AppComponent.storageProvider(component),
            1
        )

    private val verticalsWidgetModelProvider: ModelFactory =
        ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.searchFavoritesProvider(component),
            AppComponent.pushTokenProvider(component),
            listingCountProvider,
            AppComponent.timeProvider(component)
        )

    private val carouselModelProvider: CarouselModelFactory =
        CarouselModelFactory(
            AppComponent.carouselDependency(component),
            AppComponent.adLimiter(component),
            AppComponent.advBottomProvider(component),
            AppComponent.bannerRepository(component),
            AppComponent.appServiceProvider(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.timeProvider(component)
        )

    private val promoteCarouselModelProvider: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            AppComponent.featureProvider(component),
            AppComponent.threadRepository(component),
            AppComponent.feedTracker(component),
            AppComponent.appServiceProvider(component),
            AppComponent.timeProvider(component)
        )

    /**
     * This is the factory registered under RalveDorViewModel, which is the key inject later
     * asks the view model factory to create.
     */
    private val ralveDorViewModelProvider: RalveDorViewModelFactory =
        RalveDorViewModelFactory(
            AppComponent.locationProvider(component),
            AppComponent.pushTokenProvider(component),
            1
        )

    /**
     * Throws ClassCastException if instance is not a RalveDorFragment.
     */
    override fun inject(instance: Any) {
        val injectingFragment = instance as RalveDorFragment

        // The router comes straight from the component and does not depend on the view model map
        // built below.
        injectingFragment.router = AppComponent.ralveDorRouter(component)

        // A new map and view model factory are built on every inject call, keyed by model class.
        // ImmutableMap.Builder.build() throws IllegalArgumentException on a duplicate key, so each
        // class may appear only once. The 9 is a capacity hint that matches the entries listed.
        val viewModelFactory = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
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
        injectingFragment.viewModel = viewModel

        // The provider's get() is called on each injection, and its result is cast. A
        // ClassCastException here means the provider returned something other than a
        // LocationFormatter.
        injectingFragment.locationFormatter =
            AppComponent.locationFormatterProvider(component).get() as LocationFormatter
        // A new observer is created per injection, so each fragment instance gets its own.
        injectingFragment.mapViewLifecycleObserver = MapViewLifecycleObserver()
    }
}
