/*
 * Wires a ListingActivity with its view model and helper objects for dependency injection. The
 * constructor builds one provider per screen model, mostly from accessors on AppComponent, plus a
 * few from constant providers and from the activity itself. Each inject call packs those providers
 * into a nine-entry map keyed by view model class. It wraps that map in MapViewModelFactory and
 * MviViewModelProvider and asks for ListingViewModelImpl against the activity passed at
 * construction. The result is cast to HomeViewModel and stored on the target, together with a new
 * SearchResultsFragmentFactory and a VerticalProviderDelegate.
 */
package app.injection

import listing.adsearch.AdSearchProvider
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import javax.inject.Provider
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
import it.subito.listing.ui.SearchResultsFragmentFactory
import it.subito.listing.ui.home.HomeViewModel
import it.subito.listing.ui.home.ListingActivity
import it.subito.listing.ui.home.ListingViewModelImpl
import app.lifecycle.factory.MapViewModelFactory
import listing.ListingViewModelProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.injection.ContextProvider
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import toggles.addetail.ConfigProvider
import vertical.VerticalProviderDelegate
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.viewmodel2.MviViewModelProvider

/**
 * Holds the component and the activity for its whole life. Every provider field below is created
 * once here and reused by each inject call, so repeated injections share those provider objects
 * even though the map around them is rebuilt each time.
 */
internal class ListingActivityInjector(
    private val component: AppComponentImpl,
    private val activity: ListingActivity,
) : AndroidInjector<Any> {

    /**
     * Built before homeModel because HomeModelFactory takes it as an argument; Kotlin runs
     * property initializers top to bottom and rejects a reference to a property declared further
     * down.
     */
    private val contextFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(),
        AppComponent.getRemoteToggleProvider(component),
        5,
    )

    private val homeModel = HomeModelFactory(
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
        contextFactory,
        AppComponent.getTimeProvider(component),
    )

    /**
     * Feeds only sellerWidgetModel; the same ConstantProviderC.getInstance() call is also passed
     * to verticalsDependencies below.
     */
    private val widgetProvider = SellerRepository(
        AppComponent.getRemoteToggleProvider(component),
        ConstantProviderC.getInstance(),
    )

    private val sellerWidgetModel = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        widgetProvider,
        AppComponent.getAuthRepository(component),
    )

    private val lastSearchModel = LastSearchModelFactory(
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

    private val fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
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

    private val lastSavedSearchModel = LastSavedSearchModelFactory(
        AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component),
        AppComponent.getResultRouter(component),
        AppComponent.getSavedSearchesProvider(component),
        AppComponent.getLocalResolver(component),
        AppComponent.appSettingsProvider(component),
    )

    /**
     * Input to verticalsWidgetModel below, which receives it next to the VerticalsWidgetFactory
     * singleton.
     */
    private val verticalsDependencies = ConfigProvider(
        ConstantProviderC.getInstance(),
        AppComponent.getRemoteToggleProvider(component),
        1,
    )

    private val verticalsWidgetModel = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(component),
        AppComponent.getPushTokenProvider(component),
        verticalsDependencies,
        AppComponent.getTimeProvider(component),
    )

    private val carouselModel = CarouselModelFactory(
        AppComponent.getServiceFactory(component),
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getCarouselSettingsProvider(component),
        AppComponent.getCarouselAdsRepository(component),
        AppComponent.appSettingsProvider(component),
        AppComponent.getTimeProvider(component),
    )

    private val promoteCarouselModel = PromoteCarouselModelFactory(
        AppComponent.getMessagingRules(component),
        AppComponent.getThreadRepository(component),
        AppComponent.getFeedTracker(component),
        AppComponent.getCarouselAdsRepository(component),
        AppComponent.getTimeProvider(component),
    )

    /**
     * The only provider here that depends on the activity: FragmentProvider.create(activity) is
     * wrapped in AdSearchProvider before reaching ListingViewModelProvider, while the widget
     * providers above depend only on the component and constants.
     */
    private val listingViewModel = ListingViewModelProvider(
        AdSearchProvider(
            FragmentProvider.create(activity),
        ),
        AppComponent.getHashEncoder(component),
    )

    override fun inject(instance: Any) {
        // Any instance that is not a ListingActivity makes this cast throw ClassCastException
        // before anything is assigned.
        val target = instance as ListingActivity
        // The expected size 9 matches the nine put calls and only presizes the builder; Guava's
        // build() throws IllegalArgumentException if the same class key is put twice. create is
        // called with the constructor's activity, not target, and asks for ListingViewModelImpl,
        // whose entry is listingViewModel; a result that is not a HomeViewModel fails the cast
        // with ClassCastException.
        val viewModel = MviViewModelProvider(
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
                    .put(ListingViewModelImpl::class.java, listingViewModel)
                    .build(),
            ),
        ).create(activity, ListingViewModelImpl::class) as HomeViewModel
        Preconditions2.checkNotNull(viewModel)
        // These three fields are set only after the view model was created and cast, so a failure
        // there leaves them unset; the fragment factory and the delegate built with 0 are new
        // objects on every inject call.
        target.listingViewModel = viewModel
        target.searchResultsFragmentFactory = SearchResultsFragmentFactory()
        target.verticalProviderDelegate = VerticalProviderDelegate(0)
    }
}
