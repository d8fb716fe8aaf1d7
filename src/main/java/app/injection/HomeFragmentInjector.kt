/*
 * Wires the home fragment by hand from an AppComponent. Construction builds one model factory or
 * provider per home widget. viewModelProvider wraps these in a map keyed by model class, and
 * inject gives the fragment a set of cell delegates, the home model and several routers. The
 * factory fields are created once per injector and shared by every map built later, so all
 * delegates and the home model draw on the same factory instances. Construction must finish before
 * inject, and inside init any field that feeds another factory is assigned before that factory is
 * built.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import app.home.advbottom.AdvBottomDelegate
import app.home.advbottom.AdvBottomProvider
import app.factories.WellaNixProvider
import app.wellanix.WellaNixAdapter
import it.subito.home.impl.widgets.wellanix.WellaNixModelImpl
import toggles.addetail.ConfigProvider
import dagger.android.AndroidInjector
import delegate.AdapterDelegatesManager
import delegate.CellDelegate
import app.preconditions.Preconditions2
import javax.inject.Provider
import it.subito.adevintarecommender.impl.FenleliaRecommenderAdapter
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.home.impl.HomeFragmentImpl
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeRecommendationTracker
import it.subito.home.impl.HomeViewContract
import it.subito.home.impl.widgets.advbottom.AdvBottomModelImpl
import it.subito.home.impl.widgets.carousel.CarouselAdapter2
import it.subito.home.impl.widgets.carousel.CarouselModelFactory
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchAdapter
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselDelegate
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import transactions.toggles.SellerRepository
import survey.SurveyPromptFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetAdapter
import it.subito.home.impl.widgets.lastsearch.LastSearchAdapterDelegate
import it.subito.home.impl.widgets.seller.SellerWidgetAdapterDelegate
import it.subito.lastseenads.impl.widget.LastSeenAdsAdapter
import it.subito.lastseenads.impl.widget.LastSeenAdsModelImpl
import login.presentation.LoginAdapterDelegate
import login.presentation.LoginPresenter
import app.home.widgets.VerticalsWidgetFactory
import app.viewmodel2.MviViewModelProvider

/**
 * appComponent is kept as a property because inject reads the routers from it after construction.
 * The widget model factories are built as the launcher's injector builds them; the last-seen ads'
 * model is built here over the component's seen-ads repository; the AdvBottom and WellaNix models over the
 * component's banner pool.
 */
class HomeFragmentInjector(private val appComponent: AppComponent, private val fragment: HomeFragmentImpl) : AndroidInjector<HomeFragmentImpl> {
    /**
     * Fields without an initializer are vals assigned exactly once in init. useCaseFactory,
     * repositoryProvider and dataProvider only feed other factories. The remaining ones become
     * values of the map built by viewModelProvider, which is typed Provider<*>.
     */
    private val useCaseFactory: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    private val repositoryProvider: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val recommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val dataProvider: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    /**
     * Property initializers run in declaration order before the init block, so this field and the
     * next two exist before any factory in init is built. Both banner-based providers read
     * bannerManagerProvider through getSelf(appComponent).
     */
    private val wellaNixModel = WellaNixProvider(AppComponent.getSelf(appComponent).bannerManagerProvider, AppComponent.getHashEncoder(appComponent))
    private val advBottomModel = AdvBottomProvider(AppComponent.getSelf(appComponent).bannerManagerProvider)
    /**
     * A lambda Provider, so nothing is built at construction. Each get creates a new
     * LastSeenAdsModelImpl with a new HomeRecommendationTracker. It calls get on the component's
     * providers at that moment, so the model receives the values they hand out rather than the
     * providers themselves.
     */
    private val lastSeenAdsModel = Provider {
        LastSeenAdsModelImpl(
            AppComponent.getSelf(appComponent).seenAdRepository,
            AppComponent.getAppInfo(appComponent).get(),
            HomeRecommendationTracker(AppComponent.getPushTokenProvider(appComponent).get()),
            AppComponent.getNetworkModule(appComponent).get(),
            AppComponent.getBroadcastProvider(appComponent).get(),
            AppComponent.getTimeProvider(appComponent).get(),
        )
    }

    /**
     * Assignments follow dependency order: useCaseFactory comes before homeModel,
     * repositoryProvider before sellerWidgetModel, and dataProvider before verticalsWidgetModel.
     * Each feeder must stay above the factory that receives it.
     */
    init {
        this.useCaseFactory = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 5)
        // Unlike lastSeenAdsModel, the component accessors here are passed as they are returned,
        // without calling get. This factory takes thirteen arguments, the last but one being the
        // useCaseFactory built just above.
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
            this.useCaseFactory,
            AppComponent.getTimeProvider(appComponent)
        )
        // sellerWidgetModel below receives this instance, so it is built first.
        this.repositoryProvider = SellerRepository(AppComponent.getRemoteToggleProvider(appComponent), ConstantProviderC.getInstance())
        this.sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            this.repositoryProvider,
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
        this.recommenderModel = FenleliaRecommenderModelProvider(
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
        // Assigned before verticalsWidgetModel, which takes it as its fourth argument.
        this.dataProvider = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 1)
        this.verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            this.dataProvider,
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
        this.promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(appComponent),
            AppComponent.getThreadRepository(appComponent),
            AppComponent.getFeedTracker(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
    }

    /**
     * Builds a fresh map and provider on every call. The factories are fields, so every provider
     * sees the same factory instances. A duplicate key would make build throw
     * IllegalArgumentException.
     */
    private fun viewModelProvider(): MviViewModelProvider {
        // The map pairs each model class with its factory; MapViewModelFactory receives it and
        // MviViewModelProvider wraps that. The expected size 8 only presizes the builder, and the
        // eleven entries put here still fit because the builder grows. The WellaNix, AdvBottom and
        // last-seen ads entries come from property initializers, the rest from init.
        return MviViewModelProvider(MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(8).put(HomeModelImpl::class.java, this.homeModel).put(SellerWidgetModelImpl::class.java, this.sellerWidgetModel).put(LastSearchModelImpl::class.java, this.lastSearchModel).put(FenleliaRecommenderModelImpl::class.java, this.recommenderModel).put(LastSavedSearchModelImpl::class.java, this.lastSavedSearchModel).put(VerticalsWidgetModelImpl::class.java, this.verticalsWidgetModel).put(CarouselModelImpl::class.java, this.carouselModel).put(PromoteCarouselModelImpl::class.java, this.promoteCarouselModel).put(WellaNixModelImpl::class.java, this.wellaNixModel).put(AdvBottomModelImpl::class.java, this.advBottomModel).put(LastSeenAdsModelImpl::class.java, this.lastSeenAdsModel).build()))
    }

    /**
     * Every delegate except the login and promo ones calls viewModelProvider on its own. Counting
     * the home model line, one inject therefore builds eleven providers and maps, all over the
     * same factory fields. Delegates and the home model are bound to this.fragment, the
     * constructor's fragment, while the results are written to instance.
     */
    override fun inject(instance: HomeFragmentImpl) {
        // ImmutableSet keeps this listing order and collapses equal elements.
        val delegates = ImmutableSet.of<CellDelegate>(
            LastSearchAdapterDelegate(viewModelProvider(), this.fragment),
            SellerWidgetAdapterDelegate(viewModelProvider(), this.fragment),
            VerticalsWidgetAdapter(viewModelProvider(), this.fragment),
            LoginAdapterDelegate(LoginPresenter(AppComponent.accountLoginRouter(this.appComponent), AppComponent.getPushTokenProvider(this.appComponent).get())),
            AppComponent.getPromoDelegate(this.appComponent),
            CarouselAdapter2(viewModelProvider(), this.fragment),
            FenleliaRecommenderAdapter(viewModelProvider(), this.fragment),
            LastSeenAdsAdapter(this.fragment, viewModelProvider(), AppComponent.getBroadcastProvider(this.appComponent).get()),
            LastSavedSearchAdapter(viewModelProvider(), this.fragment),
            PromoteCarouselDelegate(viewModelProvider(), this.fragment),
            WellaNixAdapter(viewModelProvider(), this.fragment),
            AdvBottomDelegate(viewModelProvider(), this.fragment),
        )
        // toList copies the set into a list, so the manager receives the twelve delegates in the
        // order written above.
        instance.delegates = AdapterDelegatesManager(delegates.toList())
        // create builds HomeModelImpl through the homeModel entry of a fresh map. The cast to a
        // non-null HomeViewContract throws if the result is null or of another type, so no null
        // reaches instance.model.
        val model = viewModelProvider().create(this.fragment, HomeModelImpl::class) as HomeViewContract
        Preconditions2.checkNotNull(model)
        instance.model = model
        // Assigned as the accessor returns it, without get, unlike navigator and mainRouter below.
        instance.searchSuggestionsRouter = AppComponent.getSearchSuggestionsRouter(this.appComponent)
        // The provider is read with get at injection time. The fragment keeps the value obtained
        // during this call.
        instance.navigator = AppComponent.getResultRouter(this.appComponent).get()
        // createTosService is called on every inject, so each injection stores the value from its
        // own call.
        instance.tosRouter = AppComponent.createTosService(this.appComponent)
        // Read with get at injection time, like navigator.
        instance.mainRouter = AppComponent.getMainRouterProvider(this.appComponent).get()
        // A new SurveyPromptFactory on each inject; it takes no component dependency.
        instance.surveyPromptFactory = SurveyPromptFactory()
    }
}
