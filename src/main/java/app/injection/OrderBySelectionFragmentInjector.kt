/*
 * Injects OrderBySelectionFragmentImpl. It builds the same eight home-widget factories as
 * FavoriteDeletedActivityInjector, plus one factory whose inputs are read from the fragment's
 * arguments. init assigns each helper object before the factory that takes it. inject puts all
 * nine factories into a map keyed by class, creates OrderBySelectionModelImpl through it, and sets
 * the model, the tracker and a vertical interactor on the target.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import javax.inject.Provider
import dagger.android.AndroidInjector
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.preconditions.Preconditions2
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import ads2.Category2
import search3.SortOrder
import sellertype.SellerType
import app.ordering.OrderBySelectionContract
import app.ordering.OrderBySelectionModelFactory
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import vertical.VerticalInteractor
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
 * Bound to one fragment. The argument lambdas close over it, so they read the arguments that
 * fragment holds at the moment they run, not at the moment this injector was built.
 */
class OrderBySelectionFragmentInjector(
    private val appComponent: AppComponent,
    private val fragment: OrderBySelectionFragmentImpl,
) : AndroidInjector<OrderBySelectionFragmentImpl> {
    /**
     * Passed into HomeModelFactory as its twelfth argument, so it is assigned first; it has no map
     * entry of its own.
     */
    private val viewModelFactory: SavedSearchesToggleFactory

    private val homeModel: HomeModelFactory
    /**
     * Exists only to feed sellerWidgetModel.
     */
    private val sellerWidgetFactory: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    /**
     * Exists only to feed verticalsWidgetModel.
     */
    private val verticalsFactory: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    /**
     * Built from three lambdas over fragment.requireArguments(), which throws
     * IllegalStateException if the fragment has no arguments bundle. A missing or null
     * currentCategory yields Category2.TUTTE_LE_CATEGORIE.id. A missing or null currentOrderBy
     * yields SortOrder.fromKey(SortOrder.DateDesc.key). A source that is absent or not a
     * SellerType yields SellerType.Listing, because as? gives null and the elvis picks the
     * default.
     */
    private val orderBySelectionModel: OrderBySelectionModelFactory

    init {
        // Must precede homeModel, which receives it; reading this val earlier in init would not
        // compile.
        this.viewModelFactory = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            5
        )

        this.homeModel = HomeModelFactory(
            AppComponent.getHomeDependencyFactory(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getListingRepository(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            AppComponent.getQuasaRenOneUseCase(appComponent),
            AppComponent.getBannerConfig(appComponent),
            AppComponent.getLocalDeeplinkResolver(appComponent),
            AppComponent.getRemoteConfig(appComponent),
            AppComponent.getSurveyLoader(appComponent),
            AppComponent.appSettingsProvider(appComponent),
            viewModelFactory,
            AppComponent.getTimeProvider(appComponent)
        )

        this.sellerWidgetFactory = SellerRepository(
            AppComponent.getRemoteToggleProvider(appComponent),
            ConstantProviderC.getInstance()
        )

        // Combines sellerWidgetFactory from the step above with the saved-ads, network and auth
        // services.
        this.sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            sellerWidgetFactory,
            AppComponent.getAuthRepository(appComponent)
        )

        this.lastSearchModel = LastSearchModelFactory(
            AppComponent.getAppInfo(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getAdLimiter(appComponent),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getResultRouter(appComponent),
            AppComponent.getLocalResolver(appComponent),
            AppComponent.appSettingsProvider(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )

        this.fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getSearchHistoryStore(appComponent),
            AppComponent.getLocalResolver(appComponent),
            AppComponent.getShopsRepository(appComponent),
            AppComponent.getBroadcastProvider(appComponent),
            AppComponent.getRecommenderTimeProvider(appComponent),
            AppComponent.rewardProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )

        this.lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getAdLimiter(appComponent),
            AppComponent.getResultRouter(appComponent),
            AppComponent.getSavedSearchesProvider(appComponent),
            AppComponent.getLocalResolver(appComponent),
            AppComponent.appSettingsProvider(appComponent)
        )

        this.verticalsFactory = ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            1
        )

        this.verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            verticalsFactory,
            AppComponent.getTimeProvider(appComponent)
        )

        this.carouselModel = CarouselModelFactory(
            AppComponent.getServiceFactory(appComponent),
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getCarouselSettingsProvider(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.appSettingsProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )

        // Last of the eight widget factories. None of them reads the fragment; only
        // orderBySelectionModel below depends on it.
        this.promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(appComponent),
            AppComponent.getThreadRepository(appComponent),
            AppComponent.getFeedTracker(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )

        // The merged argument providers' cases for this fragment, run in place: each reads the
        // arguments of the fragment held by this injector.
        this.orderBySelectionModel = OrderBySelectionModelFactory(
            { fragment.requireArguments().getString("currentCategory", Category2.TUTTE_LE_CATEGORIE.id) },
            { SortOrder.fromKey(fragment.requireArguments().getString("currentOrderBy") ?: SortOrder.DateDesc.key) },
            { fragment.requireArguments().getSerializable("source") as? SellerType ?: SellerType.Listing }
        )
    }

    /**
     * Every call rebuilds the nine-entry map from the factories made in init and creates the model
     * for the injector's own fragment, which is expected to be target.
     */
    override fun inject(target: OrderBySelectionFragmentImpl) {
        // Size 9 matches the put calls; a duplicate key would make build() throw
        // IllegalArgumentException.
        val map = ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
        map.put(HomeModelImpl::class.java, homeModel)
        map.put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
        map.put(LastSearchModelImpl::class.java, lastSearchModel)
        map.put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
        map.put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
        map.put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
        map.put(CarouselModelImpl::class.java, carouselModel)
        map.put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
        map.put(OrderBySelectionModelImpl::class.java, orderBySelectionModel)

        // create receives the constructor's fragment. The cast to the nullable
        // OrderBySelectionContract lets null through and throws ClassCastException for any other
        // type.
        val model =
            MviViewModelProvider(MapViewModelFactory(map.build())).create(fragment, OrderBySelectionModelImpl::class) as OrderBySelectionContract?
        Preconditions2.checkNotNull(model)
        // Throws NullPointerException if no model was produced, so target.model never holds null.
        target.model = model!!
        // The cast requires the component to be an AppComponentImpl; any other AppComponent
        // implementation fails here with ClassCastException before tracker is set.
        target.tracker = AppComponentImpl.getCmpConfig(appComponent as AppComponentImpl)
        // A new VerticalInteractor is created on each inject call instead of being taken from the
        // component.
        target.verticalInteractor = VerticalInteractor()
    }
}
