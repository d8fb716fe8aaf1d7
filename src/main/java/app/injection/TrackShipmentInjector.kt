/*
 * Builds the model for a TrackShipmentFragment through a view model factory keyed by class. The
 * constructor creates nine model factories once, several of them fed by helper factories made just
 * before them, and keeps them for reuse. Each inject call puts all nine into an ImmutableMap keyed
 * by ViewModel class, wraps it in a MapViewModelFactory and an MviViewModelProvider, and requests
 * TrackShipmentModelImpl. The result is cast to TrackShipmentPresenter and stored on the instance.
 * Only the TrackShipmentModelImpl entry is requested here; the other eight are registered
 * alongside it.
 */
package app.injection

import androidx.lifecycle.ViewModel
import app.bindings.ViewModelFactory
import app.lifecycle.factory.MapViewModelFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import com.google.common.collect.ImmutableMap
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import dagger.android.AndroidInjector
import transactions.toggles.SellerRepository
import navigation.NavigatorProvider
import app.address.FragmentProvider
import app.preconditions.Preconditions2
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
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentFragment
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentModelImpl
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentPresenter
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import toggles.addetail.ConfigProvider

internal class TrackShipmentInjector(
    component: AppComponent,
    private val fragment: TrackShipmentFragment
) : AndroidInjector<Any?> {
    /**
     * Helper passed only into homeModelProvider. It is not itself a map entry.
     */
    private val chatStateProvider: SavedSearchesToggleFactory

    private val homeModelProvider: HomeModelFactory
    /**
     * Helper consumed only by sellerWidgetModelProvider, and not registered in the map.
     */
    private val eventsProvider: SellerRepository
    private val sellerWidgetModelProvider: SellerWidgetModelProvider
    private val lastSearchModelProvider: LastSearchModelFactory
    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider
    private val lastSavedSearchModelProvider: LastSavedSearchModelFactory
    /**
     * Helper consumed only by verticalsWidgetModelProvider, and not registered in the map.
     */
    private val verticalsInputProvider: ConfigProvider
    private val verticalsWidgetModelProvider: ModelFactory
    private val carouselModelProvider: CarouselModelFactory
    private val promoteCarouselModelProvider: PromoteCarouselModelFactory
    /**
     * Built from the fragment given to the constructor and consumed only by
     * trackShipmentModelProvider.
     */
    private val fragmentHelperProvider: NavigatorProvider
    /**
     * Registered in the map under TrackShipmentModelImpl, the one key inject requests.
     */
    private val trackShipmentModelProvider: ViewModelFactory

    /**
     * Order matters: each helper is assigned before the factory that takes it, because Kotlin
     * rejects reading a val before it is assigned in init. The network module reaches seven of the
     * nine model factories and the time provider reaches six, each through its own AppComponent
     * call.
     */
    init {
        // The remote toggle provider is passed here and in the other helpers as the provider
        // itself, without get(), unlike the other injectors that call get() at injection.
        chatStateProvider = SavedSearchesToggleFactory(
                ConstantProviderA.getInstance(),
                AppComponent.getRemoteToggleProvider(component),
                5)
        // HomeModelFactory takes thirteen dependencies, including chatStateProvider, which must
        // already be assigned.
        homeModelProvider = HomeModelFactory(
                AppComponent.getHomeDependencyFactory(component),
                AppComponent.getNetworkModule(component),
                AppComponent.getHashEncoder(component), AppComponent.getListingRepository(component), AppComponent.getPushTokenProvider(component),
                AppComponent.getQuasaRenOneUseCase(component), AppComponent.getBannerConfig(component),
                AppComponent.getLocalDeeplinkResolver(component),
                AppComponent.getRemoteConfig(component),
                AppComponent.getSurveyLoader(component), AppComponent.appSettingsProvider(component), chatStateProvider,
                AppComponent.getTimeProvider(component))

        eventsProvider = SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC
                .getInstance())
        sellerWidgetModelProvider = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), eventsProvider, AppComponent.getAuthRepository(component))
        lastSearchModelProvider = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component),
                AppComponent.getHashEncoder(component), AppComponent.getResultRouter(component),
                AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component), AppComponent.getPushTokenProvider(component),
                AppComponent.getTimeProvider(component))
        fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(
                AppComponent.getAppInfo(component),
                AppComponent.getNetworkModule(component),
                AppComponent.getSearchHistoryStore(component), AppComponent.getLocalResolver(component),
                AppComponent.getShopsRepository(component), AppComponent.getBroadcastProvider(component),
                AppComponent.getRecommenderTimeProvider(component), AppComponent.rewardProvider(component),
                AppComponent.getTimeProvider(component))
        lastSavedSearchModelProvider = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component),
                AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component),
                AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component))
        // ConfigProvider is built from ConstantProviderC's instance and the remote toggle
        // provider, and it only feeds verticalsWidgetModelProvider below.
        verticalsInputProvider = ConfigProvider(ConstantProviderC
                .getInstance(), AppComponent.getRemoteToggleProvider(component), 1)
        verticalsWidgetModelProvider = ModelFactory(
                VerticalsWidgetFactory.getInstance(),
                AppComponent.getHashEncoder(component),
                AppComponent.getPushTokenProvider(component), verticalsInputProvider,
                AppComponent.getTimeProvider(component))
        // CarouselModelFactory, PromoteCarouselModelFactory and the shipment ViewModelFactory each
        // receive the carousel ads repository, fetched by a separate AppComponent call each time.
        carouselModelProvider = CarouselModelFactory(
                AppComponent.getServiceFactory(component),
                AppComponent.getSavedAdsUseCase(component),
                AppComponent.getNetworkModule(component),
                AppComponent.getCarouselSettingsProvider(component), AppComponent.getCarouselAdsRepository(component),
                AppComponent.appSettingsProvider(component),
                AppComponent.getTimeProvider(component))
        promoteCarouselModelProvider = PromoteCarouselModelFactory(
                AppComponent.getMessagingRules(component),
                AppComponent.getThreadRepository(component),
                AppComponent.getFeedTracker(component),
                AppComponent.getCarouselAdsRepository(component),
                AppComponent.getTimeProvider(component))
        // FragmentProvider.create wraps the constructor's fragment, so this helper is fixed when
        // the injector is built, not at inject time.
        fragmentHelperProvider = NavigatorProvider(FragmentProvider.create(fragment), 0)
        trackShipmentModelProvider = ViewModelFactory(
                AppComponent.provideShipmentService(component),
                AppComponent.getNetworkModule(component), AppComponent.getCarouselAdsRepository(component),
                fragmentHelperProvider)
    }

    override fun inject(arg: Any?) {
        // A null or non-TrackShipmentFragment arg throws on this cast, before any model is
        // created.
        val instance = arg as TrackShipmentFragment
        // A new MapViewModelFactory and MviViewModelProvider are built on each call. The providers
        // inside them are the same objects created in init.
        val viewModelProvider = MviViewModelProvider(
                MapViewModelFactory(
                        ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
                                .put(HomeModelImpl::class.java, homeModelProvider).put(
                                        SellerWidgetModelImpl::class.java,
                                        sellerWidgetModelProvider)
                                .put(LastSearchModelImpl::class.java, lastSearchModelProvider)
                                .put(
                                        FenleliaRecommenderModelImpl::class.java,
                                        fenleliaRecommenderModelProvider)
                                .put(
                                        LastSavedSearchModelImpl::class.java,
                                        lastSavedSearchModelProvider)
                                .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModelProvider)
                                .put(CarouselModelImpl::class.java, carouselModelProvider).put(
                                        PromoteCarouselModelImpl::class.java,
                                        promoteCarouselModelProvider)
                                .put(TrackShipmentModelImpl::class.java, trackShipmentModelProvider).build()))
        // create receives the constructor's fragment and the TrackShipmentModelImpl class, which
        // matches a key in the map. The returned object must also be a TrackShipmentPresenter, or
        // the cast throws ClassCastException.
        val trackShipmentModel =
                viewModelProvider.create(fragment, TrackShipmentModelImpl::class) as TrackShipmentPresenter
        Preconditions2.checkNotNull(trackShipmentModel)
        // The model is assigned to the received instance, while create was given the constructor's
        // fragment.
        instance.model = trackShipmentModel
    }
}
