package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.factories.DatasourceArgProvider
import app.factories.SelectedIdArgProvider
import app.factories.MinDatasourceArgProvider
import app.ordering.OrderBySelectionContract
import app.ordering.OrderBySelectionModelFactory
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.verticals.VerticalInteractor
import toggles.addetail.ConfigProvider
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
import it.subito.search.impl.orderbyselection.OrderBySelectionFragmentImpl
import it.subito.search.impl.orderbyselection.OrderBySelectionModelImpl
import transactions.toggles.SellerRepository

/**
 * Builds the same home and widget factories as the other screen injectors, plus the order-by
 * factory. It then hands the fragment a view model looked up by implementation class. The
 * factories live in fields, so every inject call reuses them.
 */
class OrderBySelectionFragmentInjector(
    private val appComponent: AppComponent,
    private val fragment: OrderBySelectionFragmentImpl,
) : AndroidInjector<OrderBySelectionFragmentImpl> {
    private val viewModelFactory: SavedSearchesToggleFactory

    private val homeModel: HomeModelFactory
    private val sellerWidgetFactory: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val verticalsFactory: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    private val orderBySelectionModel: OrderBySelectionModelFactory

    init {
        // homeModel takes this as an argument, so it is assigned first. Reading a val before
        // assignment does not compile.
        this.viewModelFactory = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            appComponent.getFeatureToggleProvider(),
            5
        )

        this.homeModel = HomeModelFactory(
            appComponent.homeDependencyFactory,
            appComponent.getNetworkModule(),
            appComponent.getHashEncoder(),
            appComponent.getListingRepository(),
            appComponent.getPushTokenProvider(),
            appComponent.getQuasaRenOneUseCase(),
            appComponent.getBannerConfig(),
            appComponent.getLocalDeeplinkResolver(),
            appComponent.getRemoteConfig(),
            appComponent.getSurveyLoader(),
            appComponent.getAppSettingsProvider(),
            viewModelFactory,
            appComponent.getTimeProvider()
        )

        // Must stay above sellerWidgetModel, which receives it.
        this.sellerWidgetFactory = SellerRepository(
            appComponent.sellerProvider,
            ConstantProviderC.getInstance()
        )

        this.sellerWidgetModel = SellerWidgetModelProvider(
            appComponent.getSavedAdsUseCase(),
            appComponent.getNetworkModule(),
            sellerWidgetFactory,
            appComponent.getAuthRepository()
        )

        this.lastSearchModel = LastSearchModelFactory(
            appComponent.getAppInfo(),
            appComponent.getNetworkModule(),
            appComponent.getAdLimiter(),
            appComponent.getHashEncoder(),
            appComponent.getResultRouter(),
            appComponent.localResolver,
            appComponent.getAppSettingsProvider(),
            appComponent.getPushTokenProvider(),
            appComponent.getTimeProvider()
        )

        this.fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            appComponent.getAppInfo(),
            appComponent.getNetworkModule(),
            appComponent.getSearchHistoryStore(),
            appComponent.getAdTypeProvider(),
            appComponent.getShopsRepository(),
            appComponent.broadcastProvider,
            appComponent.getRecommenderTimeProvider(),
            appComponent.rewardProvider,
            appComponent.getTimeProvider()
        )

        this.lastSavedSearchModel = LastSavedSearchModelFactory(
            appComponent.getAppInfo(),
            appComponent.getNetworkModule(),
            appComponent.getAdLimiter(),
            appComponent.getResultRouter(),
            appComponent.getSavedSearchRepositoryProvider(),
            appComponent.localResolver,
            appComponent.getAppSettingsProvider()
        )

        // Must stay above verticalsWidgetModel, which receives it.
        this.verticalsFactory = ConfigProvider(
            ConstantProviderC.getInstance(),
            appComponent.getFeatureToggleProvider(),
            1
        )

        this.verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            appComponent.getHashEncoder(),
            appComponent.getPushTokenProvider(),
            verticalsFactory,
            appComponent.getTimeProvider()
        )

        this.carouselModel = CarouselModelFactory(
            appComponent.townsAutocompleteActivityInjector,
            appComponent.getSavedAdsUseCase(),
            appComponent.getNetworkModule(),
            appComponent.carouselDataSource,
            appComponent.getAdsRepository(),
            appComponent.getAppSettingsProvider(),
            appComponent.getTimeProvider()
        )

        this.promoteCarouselModel = PromoteCarouselModelFactory(
            appComponent.getMessagingRules(),
            appComponent.threadRepository,
            appComponent.getFeedTracker(),
            appComponent.getAdsRepository(),
            appComponent.getTimeProvider()
        )

        // The three argument providers share one wrapper of the fragment held by this injector, so
        // all of them read the same fragment's arguments.
        val fragmentFactory = FragmentProvider.create(fragment)
        this.orderBySelectionModel = OrderBySelectionModelFactory(
            DatasourceArgProvider(fragmentFactory, 1),
            SelectedIdArgProvider(fragmentFactory, 1),
            MinDatasourceArgProvider(fragmentFactory, 1)
        )
    }

    override fun inject(target: OrderBySelectionFragmentImpl) {
        // The nine entries match the nine puts, and the size is only a capacity hint. Guava's
        // builder throws from build() on a repeated class key, so each model class may be put
        // once.
        val map = ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
        map.put(HomeModelImpl::class.java, homeModel)
        map.put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
        map.put(LastSearchModelImpl::class.java, lastSearchModel)
        map.put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
        map.put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
        map.put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
        map.put(CarouselModelImpl::class.java, carouselModel)
        map.put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
        map.put(OrderBySelectionModelImpl::class.java, orderBySelectionModel)

        // The view model is requested for the fragment given to the constructor and keyed by
        // OrderBySelectionModelImpl; target only receives it. A null passes the nullable cast and
        // reaches the check. A value of another type throws ClassCastException.
        val model =
            MviViewModelProvider(MapViewModelFactory(map.build())).create(fragment, OrderBySelectionModelImpl::class) as OrderBySelectionContract?
        Preconditions2.checkNotNull(model)
        // !! throws NullPointerException if the model is still null here.
        target.model = model!!
        // These are resolved on each inject call rather than built once in init.
        target.tracker = appComponent.getCmpConfig()
        target.verticalInteractor = VerticalInteractor()
    }
}
