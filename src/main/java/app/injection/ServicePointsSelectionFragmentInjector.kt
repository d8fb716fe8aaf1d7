/*
 * Assembles nine model factories from AppComponent getters once for each service-points selection
 * fragment, then uses them to give that fragment its presenter and helper objects. The property
 * initialisers run top to bottom, so helpers such as homeDependencies, sellerRepository,
 * searchRepository, servicePointsRepository and the two fragment-backed providers are built before
 * the factories that consume them. inject puts every factory into an immutable map keyed by model
 * class and wraps it in MapViewModelFactory and MviViewModelProvider. It then requests the
 * ServicePointsSelectionModelImpl entry against the constructor's fragment and sets four fields on
 * the target.
 */
package app.injection

import androidx.lifecycle.ViewModel
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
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
import it.subito.transactions.di.actions.servicepointsselection.ServicePointsSelectionProviderFactory
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionModelImpl
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionModelProvider
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionPresenter
import app.factories.TransactionArgsProvider
import toggles.addetail.ConfigProvider
import transactions.toggles.MultiTypeProvider
import transactions.toggles.SellerRepository
import servicepoints.factory.ListFragmentFactory
import servicepoints.factory.MapFragmentFactory

/**
 * component is kept as a property, not used only in initialisers, because inject passes it to
 * AppComponent.createAutocompleteRouter on every injection.
 */
internal class ServicePointsSelectionFragmentInjector(
    private val component: AppComponent,
    private val fragment: ServicePointsSelectionFragment,
) : AndroidInjector<Any> {
    /**
     * Must stay above homeModel, its only reader. The trailing 5 is passed through unchanged.
     */
    private val homeDependencies = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(),
        AppComponent.getRemoteToggleProvider(
            component
        ), 5
    )
    /**
     * Built once when the injector is constructed. Each inject call puts this same factory into a
     * newly built map.
     */
    private val homeModel =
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
            AppComponent.appSettingsProvider(
                component
            ),
            homeDependencies,
            AppComponent.getTimeProvider(component)
        )
    /**
     * Feeds sellerWidgetModel only, so it has to stay declared above it.
     */
    private val sellerRepository = SellerRepository(
        AppComponent.getRemoteToggleProvider(component),
        ConstantProviderC.getInstance()
    )
    private val sellerWidgetModel =
        SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            sellerRepository,
            AppComponent.getAuthRepository(component)
        )
    private val lastSearchModel =
        LastSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getResultRouter(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(
                component
            ),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getTimeProvider(component)
        )
    private val fenleliaRecommenderModel =
        FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getSearchHistoryStore(component),
            AppComponent.getLocalResolver(
                component
            ),
            AppComponent.getShopsRepository(component),
            AppComponent.getBroadcastProvider(
                component
            ),
            AppComponent.getRecommenderTimeProvider(component),
            AppComponent.rewardProvider(
                component
            ),
            AppComponent.getTimeProvider(component)
        )
    private val lastSavedSearchModel =
        LastSavedSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getResultRouter(component),
            AppComponent.getSavedSearchesProvider(
                component
            ),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(
                component
            )
        )
    /**
     * Read only by verticalsWidgetModel below, which must keep its place after it. The trailing 1
     * is passed through unchanged.
     */
    private val searchRepository =
        ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(
                component
            ), 1
        )
    private val verticalsWidgetModel =
        ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(component),
            AppComponent.getPushTokenProvider(component),
            searchRepository,
            AppComponent.getTimeProvider(component)
        )
    private val carouselModel =
        CarouselModelFactory(
            AppComponent.getServiceFactory(component),
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getCarouselSettingsProvider(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.appSettingsProvider(
                component
            ),
            AppComponent.getTimeProvider(component)
        )
    private val promoteCarouselModel =
        PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getTimeProvider(component)
        )
    /**
     * Passed to servicePointsSelectionModel and to nothing else in this class. It takes a boolean
     * toggle provider from AppComponent and the shared ConstantProviderA instance, which
     * homeDependencies also uses.
     */
    private val servicePointsRepository = MultiTypeProvider(
        AppComponent.booleanRemoteToggleProvider(component),
        ConstantProviderA.getInstance()
    )
    /**
     * Wraps the constructor's fragment, so the two providers built from it read from that fragment
     * even if inject is given a different target. It must be declared before both of them.
     */
    private val fragmentProvider = FragmentProvider.create(fragment)
    /**
     * The integers here (0) and in servicePointsNavigator (1) are passed through unchanged. These
     * two providers are the only fragment-backed inputs of servicePointsSelectionModel.
     */
    private val servicePointsActions = ServicePointsSelectionProviderFactory(
        fragmentProvider, 0
    )
    private val servicePointsNavigator = TransactionArgsProvider(
        fragmentProvider, 1
    )
    /**
     * Takes the three helpers declared just above plus six AppComponent dependencies. Moving it
     * above any of those helpers would not compile, because Kotlin rejects reading a property
     * before its initialiser has run.
     */
    private val servicePointsSelectionModel =
        ServicePointsSelectionModelProvider(
            AppComponent.getNetworkModule(component),
            servicePointsRepository,
            AppComponent.getSwitchingFactory(component),
            AppComponent.getTrackingServiceFactory(component),
            servicePointsActions,
            AppComponent.getAutocompleteStore(component),
            AppComponent.getSurveyCreator(component),
            servicePointsNavigator,
            AppComponent.getPushTokenProvider(component)
        )

    /**
     * The parameter is nullable, but the cast to a non-null type throws for null as well as for
     * any other type. So nothing is built unless the target is a ServicePointsSelectionFragment.
     * The local fragment shadows the property: this.fragment below is the constructor's fragment,
     * while plain fragment is the cast target.
     */
    override fun inject(target: Any?) {
        val fragment = target as ServicePointsSelectionFragment
        // The builder's type arguments require every key to be a ViewModel subclass and every
        // value a javax.inject.Provider, which the compiler checks. The 9 matches the nine put
        // calls and only presizes the builder. Guava's build throws on a repeated key.
        val provider: MviViewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
                    .put(
                        HomeModelImpl::class.java, homeModel
                    )
                    .put(
                        SellerWidgetModelImpl::class.java, sellerWidgetModel
                    )
                    .put(
                        LastSearchModelImpl::class.java, lastSearchModel
                    )
                    .put(
                        FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel
                    )
                    .put(
                        LastSavedSearchModelImpl::class.java, lastSavedSearchModel
                    )
                    .put(
                        VerticalsWidgetModelImpl::class.java, verticalsWidgetModel
                    )
                    .put(
                        CarouselModelImpl::class.java, carouselModel
                    )
                    .put(
                        PromoteCarouselModelImpl::class.java, promoteCarouselModel
                    )
                    .put(
                        ServicePointsSelectionModelImpl::class.java, servicePointsSelectionModel
                    )
                    .build()
            )
        )
        // The model is scoped to the fragment this injector was created for
        val presenter = provider.create(
            this.fragment,
            ServicePointsSelectionModelImpl::class
        ) as ServicePointsSelectionPresenter
        // Only the service-points entry is requested from the map. The created object must also be
        // a ServicePointsSelectionPresenter, or the cast above throws before this check runs.
        Preconditions2.checkNotNull(presenter)
        // From here on, every write goes to the cast target. That target is the constructor's
        // fragment only if the caller passed that same instance.
        fragment.presenter = presenter
        // Requested from the component on each inject call rather than cached in a property.
        fragment.autocompleteRouter = AppComponent.createAutocompleteRouter(component)
        // Both factories are constructed anew on each inject call, so injecting a fragment again
        // replaces them with fresh instances.
        fragment.mapFragmentFactory = MapFragmentFactory()
        fragment.listFragmentFactory = ListFragmentFactory()
    }
}
