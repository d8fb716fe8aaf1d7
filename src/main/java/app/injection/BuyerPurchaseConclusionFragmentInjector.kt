package app.injection

import com.google.common.collect.ImmutableMap
import conclusion.BuyerPurchaseConclusionModelFactory
import conclusionargs.BuyerPurchaseConclusionFragmentArgumentsGetter
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.preconditions.Preconditions2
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
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionContract
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionFragment
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionModelImpl
import providers.RepositoryDependencyProvider
import providers.ToggleDependencyProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import verticals.VerticalsRepository
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import wrappers.ProviderWrapper

/**
 * Injector for BuyerPurchaseConclusionFragment. Every model factory is built once, when this
 * injector is constructed, and the same instances are reused on each inject call. The fragment
 * passed to the constructor is the one the model is scoped to and the one its arguments are read
 * from.
 */
internal class BuyerPurchaseConclusionFragmentInjector(
        private val component: AppComponent,
        private val fragment: BuyerPurchaseConclusionFragment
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
     * Declared before sellerWidgetModel, which receives it, so it is already initialised when that
     * factory is built.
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
     * Must be initialised before verticalsWidgetModel, which takes it as a dependency.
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
     * Reads arguments from the fragment captured at construction, not from the instance later
     * passed to inject.
     */
    private val buyerPurchaseConclusionProvider = BuyerPurchaseConclusionFragmentArgumentsGetter(
        FragmentProvider.of(fragment),
        2
    )
    /**
     * Depends on buyerPurchaseConclusionProvider, so it has to be declared after it.
     */
    private val buyerPurchaseConclusionModel = BuyerPurchaseConclusionModelFactory(
        component.getComplaintProvider(),
        component.getPushTokenProvider(),
        buyerPurchaseConclusionProvider,
        2
    )

    // Inject
    override fun inject(`object`: Any) {
        // Throws ClassCastException if the injected object is not a
        // BuyerPurchaseConclusionFragment.
        val fragment = `object` as BuyerPurchaseConclusionFragment

        // Nine factories are keyed by model class, matching the expected size of 9. This call asks
        // only for the BuyerPurchaseConclusionModelImpl entry, created against the constructor
        // fragment. The cast to the contract interface throws if the factory yields another type.
        val contract = MviViewModelProvider(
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
                    .put(BuyerPurchaseConclusionModelImpl::class.java, buyerPurchaseConclusionModel)
                    .build()
            )
        ).create(this.fragment, BuyerPurchaseConclusionModelImpl::class) as BuyerPurchaseConclusionContract
        // Runs before the field is set, so a check that throws leaves fragment.contract
        // unassigned.
        Preconditions2.checkProvided(contract)
        fragment.contract = contract

        fragment.eventLogger = ProviderWrapper.wrap(component.getEventLogger())
        // Called on every inject rather than held in a field like the model factories.
        fragment.twoFactorRouter = component.createTwoFactorRouter()
    }
}
