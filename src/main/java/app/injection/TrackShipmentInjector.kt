package app.injection

import androidx.lifecycle.ViewModel
import chat.ChatStateFactory
import com.google.common.collect.ImmutableMap
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import dagger.android.AndroidInjector
import features.SellerRepositoryFactory
import fragmenthelper.FragmentHelperFactory
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import inject.Provider2
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.RecommenderModelFactory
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
import it.subito.home.impl.widgets.seller.SellerWidgetModelFactory
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentFragment
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentModelImpl
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentPresenter
import app.viewmodel2.MviViewModelProvider
import trackshipment.TrackShipmentModelFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import verticalsinput.VerticalsWidgetInputProvider_Factory
import viewmodel.ViewModelFactory

/**
 * Builds the model factories once per injector and, on inject, gives the fragment its
 * track-shipment model from a map keyed by model class.
 */
internal class TrackShipmentInjector(
    component: AppComponent,
    private val fragment: TrackShipmentFragment
) : AndroidInjector<Any?> {
    private val chatStateProvider: ChatStateFactory

    private val homeModelProvider: HomeModelFactory
    private val eventsProvider: SellerRepositoryFactory
    private val sellerWidgetModelProvider: SellerWidgetModelFactory
    private val lastSearchModelProvider: LastSearchModelFactory
    private val fenleliaRecommenderModelProvider: RecommenderModelFactory
    private val lastSavedSearchModelProvider: LastSavedSearchModelFactory
    private val verticalsInputProvider: VerticalsWidgetInputProvider_Factory
    private val verticalsWidgetModelProvider: ModelFactory
    private val carouselModelProvider: CarouselModelFactory
    private val promoteCarouselModelProvider: PromoteCarouselModelFactory
    private val fragmentHelperProvider: FragmentHelperFactory
    private val trackShipmentModelProvider: TrackShipmentModelFactory

    /**
     * Order matters: each factory is assigned before any factory that takes it. For example,
     * chatStateProvider comes before homeModelProvider, and verticalsInputProvider before
     * verticalsWidgetModelProvider. Kotlin rejects reading a val here before it is assigned.
     */
    init {
        chatStateProvider = ChatStateFactory(
                ConstantProviderA.getInstance(),
                AppComponent.remoteToggleProvider(component),
                5)
        homeModelProvider = HomeModelFactory(
                AppComponent.homeSectionsProvider(component),
                AppComponent.coroutineContextProvider(component),
                AppComponent.resourcesProvider(component), AppComponent.accountRepository(component), AppComponent.trackerProvider(component),
                AppComponent.renbeToUseCase(component), AppComponent.searchRepository(component),
                AppComponent.localSearchResolver(component),
                AppComponent.savedSearchesRepository(component),
                AppComponent.userProfileProvider(component), AppComponent.connectivityProvider(component), chatStateProvider,
                AppComponent.errorReporter(component))

        eventsProvider = SellerRepositoryFactory(AppComponent.sellerApiProvider(component), ConstantProviderC
                .getInstance())
        sellerWidgetModelProvider = SellerWidgetModelFactory(AppComponent.imageLoader(component), AppComponent.coroutineContextProvider(component), eventsProvider, AppComponent.sellerRouter(component))
        lastSearchModelProvider = LastSearchModelFactory(AppComponent.searchApi(component), AppComponent.coroutineContextProvider(component), AppComponent.searchHistoryRepository(component),
                AppComponent.resourcesProvider(component), AppComponent.lastSearchStore(component),
                AppComponent.dateFormatter(component), AppComponent.connectivityProvider(component), AppComponent.trackerProvider(component),
                AppComponent.errorReporter(component))
        fenleliaRecommenderModelProvider = RecommenderModelFactory(
                AppComponent.searchApi(component),
                AppComponent.coroutineContextProvider(component),
                AppComponent.recommenderTracker(component), AppComponent.recommenderApiProvider(component),
                AppComponent.adItemMapper(component), AppComponent.sessionStatusSource(component),
                AppComponent.userIdProvider(component), AppComponent.locationProvider(component),
                AppComponent.errorReporter(component))
        lastSavedSearchModelProvider = LastSavedSearchModelFactory(AppComponent.searchApi(component), AppComponent.coroutineContextProvider(component), AppComponent.searchHistoryRepository(component),
                AppComponent.lastSearchStore(component), AppComponent.savedSearchStore(component),
                AppComponent.dateFormatter(component), AppComponent.connectivityProvider(component))
        verticalsInputProvider = VerticalsWidgetInputProvider_Factory(ConstantProviderC
                .getInstance(), AppComponent.remoteToggleProvider(component), 1)
        verticalsWidgetModelProvider = ModelFactory(
                VerticalsWidgetFactory.getInstance(),
                AppComponent.resourcesProvider(component),
                AppComponent.trackerProvider(component), verticalsInputProvider,
                AppComponent.errorReporter(component))
        carouselModelProvider = CarouselModelFactory(
                AppComponent.carouselApi(component),
                AppComponent.imageLoader(component),
                AppComponent.coroutineContextProvider(component),
                AppComponent.priceFormatter(component), AppComponent.navigationRouter(component),
                AppComponent.connectivityProvider(component),
                AppComponent.errorReporter(component))
        promoteCarouselModelProvider = PromoteCarouselModelFactory(
                AppComponent.promoteRepository(component),
                AppComponent.promoteConfig(component),
                AppComponent.promoteTracker(component),
                AppComponent.navigationRouter(component),
                AppComponent.errorReporter(component))
        // Bound to the fragment passed to the constructor, so this injector serves that one
        // fragment.
        fragmentHelperProvider = FragmentHelperFactory(FragmentProvider.create(fragment), 0)
        trackShipmentModelProvider = TrackShipmentModelFactory(
                AppComponent.shipmentRepository(component),
                AppComponent.coroutineContextProvider(component), AppComponent.navigationRouter(component),
                fragmentHelperProvider)
    }

    /**
     * Any arg that is not a TrackShipmentFragment throws ClassCastException. The map and
     * ViewModelFactory are built anew on every call.
     */
    override fun inject(arg: Any?) {
        val instance = arg as TrackShipmentFragment
        val viewModelProvider = MviViewModelProvider(
                ViewModelFactory(
                        ImmutableMap.builderWithExpectedSize<Class<*>, Provider2<out ViewModel>>(9)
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
        // Looked up by TrackShipmentModelImpl and scoped to the constructor's fragment, not to
        // arg. The entry for that class must yield a TrackShipmentPresenter, or the cast throws.
        val trackShipmentModel =
                viewModelProvider.get(fragment, TrackShipmentModelImpl::class) as TrackShipmentPresenter
        Preconditions2.checkNotNull(trackShipmentModel)
        instance.model = trackShipmentModel
    }
}
