package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import factories.ProviderFactory
import app.home.widgets.VerticalsWidgetFactory
import homewidgets.VerticalsWidgetModelFactory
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
import it.subito.notifications.push.impl.knocker.KnockerModelFactory
import it.subito.transactions.impl.actions.galrodex.GalroDexFragment
import it.subito.transactions.impl.actions.galrodex.GalroDexModelImpl
import providers.RepositoryDependencyProvider
import providers.ToggleDependencyProvider
import requesterrorargs.GalroDexFragmentArgumentsGetter
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import ui.GalroDexModel
import verticals.VerticalsRepository
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * Injector for GalroDexFragment. component is a plain constructor parameter, not a
 * property, so it is visible only in initializers and init. inject cannot reach it, and all
 * dependencies must be resolved at construction.
 */
internal class GalroDexFragmentInjector(
    component: AppComponent,
    private val fragment: GalroDexFragment
) : AndroidInjector<Any> {

    // Model
    private val savedSearchesToggleFactory = SavedSearchesToggleFactory(
        ToggleDependencyProvider.getInstance(),
        component.provideRemoteToggleProvider(),
        5
    )
    private val homeModel = HomeModelFactory(
        component.sellerShippingLabelFragmentInjector(),
        component.getNetworkModule(),
        component.getHashEncoder(),
        component.getListingRepository(),
        component.getPushTokenProvider(),
        component.getQuasaRenOneUseCase2(),
        component.getBannerConfig(),
        component.getLocalDeeplinkResolver(),
        component.getRemoteConfig(),
        component.getSurveyLoader(),
        component.appSettingsProvider(),
        savedSearchesToggleFactory,
        component.getTimeProvider()
    )

    /**
     * Declared before sellerWidgetModel, which receives it.
     */
    private val sellerRepository = SellerRepository(component.provideSellerApi(), RepositoryDependencyProvider.getInstance())

    private val sellerWidgetModel = SellerWidgetModelProvider(
        component.getSavedAdsUseCase(),
        component.getNetworkModule(),
        sellerRepository,
        component.getAuthRepository()
    )

    private val lastSearchModel = LastSearchModelFactory(
        component.getAppInfo(),
        component.getNetworkModule(),
        component.getAdLimiter(),
        component.getHashEncoder(),
        component.getResultRouter(),
        component.localResolver(),
        component.appSettingsProvider(),
        component.getPushTokenProvider(),
        component.getTimeProvider()
    )

    private val fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
        component.getAppInfo(),
        component.getNetworkModule(),
        component.getSearchHistoryStore(),
        component.getRecommenderProvider(),
        component.getShopsRepository(),
        component.broadcastProvider(),
        component.getRecommenderTimeProvider(),
        component.rewardProvider(),
        component.getTimeProvider()
    )

    private val lastSavedSearchModel = LastSavedSearchModelFactory(
        component.getAppInfo(),
        component.getNetworkModule(),
        component.getAdLimiter(),
        component.getResultRouter(),
        component.provideSavedSearchesProvider(),
        component.localResolver(),
        component.appSettingsProvider()
    )

    /**
     * Must be initialised before verticalsWidgetModel uses it.
     */
    private val verticalsRepository = VerticalsRepository(
        RepositoryDependencyProvider.getInstance(),
        component.provideRemoteToggleProvider(),
        1
    )
    private val verticalsWidgetModel = VerticalsWidgetModelFactory(
        VerticalsWidgetFactory.getInstance(),
        component.getHashEncoder(),
        component.getPushTokenProvider(),
        verticalsRepository,
        component.getTimeProvider()
    )

    private val carouselModel = CarouselModelFactory(
        component.townsAutocompleteActivityInjector(),
        component.getSavedAdsUseCase(),
        component.getNetworkModule(),
        component.getCarouselSource(),
        component.getWidgetRepository(),
        component.appSettingsProvider(),
        component.getTimeProvider()
    )

    private val promoteCarouselModel = PromoteCarouselModelFactory(
        component.getMessagingRules(),
        component.threadRepository(),
        component.getFeedTracker(),
        component.getWidgetRepository(),
        component.getTimeProvider()
    )

    /**
     * Both are left without an initializer and assigned exactly once in init. That block runs
     * after all the property initializers above it.
     */
    private val galroDexProvider: GalroDexFragmentArgumentsGetter
    private val galroDexModel: KnockerModelFactory

    init {
        // The same fragment factory feeds both dependencies of the model
        val fragmentFactory = FragmentProvider.of(fragment)
        // The source and the arguments getter wrap the same fragment provider.
        val galroDexSource = ProviderFactory(fragmentFactory, 0)
        // Must be assigned before the model factory below, which takes it.
        galroDexProvider = GalroDexFragmentArgumentsGetter(fragmentFactory, 1)
        // The model factory needs both the source and the arguments getter built just above.
        galroDexModel = KnockerModelFactory(
            galroDexSource,
            component.getPushTokenProvider(),
            galroDexProvider,
            3
        )
    }

    // Inject
    override fun inject(instance: Any) {
        // Throws ClassCastException if the instance is not a GalroDexFragment.
        val fragment = instance as GalroDexFragment

        // The GalroDexModelImpl key maps to a KnockerModelFactory, and that is the entry
        // requested here, scoped to the constructor fragment. The cast to GalroDexModel
        // throws if the factory yields another type.
        val model = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(GalroDexModelImpl::class.java, galroDexModel)
                    .build()
            )
        ).create(this.fragment, GalroDexModelImpl::class) as GalroDexModel
        // Runs before assignment, so a check that throws leaves fragment.model unset.
        Preconditions2.checkProvided(model)
        fragment.model = model
    }
}
