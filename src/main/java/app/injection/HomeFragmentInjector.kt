package app.injection

import app.home.advbottom.AdvBottomDelegate
import app.home.advbottom.AdvBottomProvider
import app.factories.WellaNixProvider
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import toggles.addetail.ConfigProvider
import dagger.android.AndroidInjector
import delegate.AdapterDelegatesManager
import delegate.CellDelegate
import app.preconditions.Preconditions2
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.RecommenderAdapter
import it.subito.adevintarecommender.impl.RecommenderModelProvider
import it.subito.home.impl.HomeFragmentImpl
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeProviderFactory
import it.subito.home.impl.HomeViewContract
import it.subito.home.impl.widgets.advbottom.AdvBottomModelImpl
import it.subito.home.impl.widgets.wellanix.WellaNixModelImpl
import it.subito.home.impl.widgets.carousel.CarouselAdapter2
import it.subito.home.impl.widgets.carousel.CarouselModelFactory
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchAdapter
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchAdapterDelegate
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselDelegate
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetAdapterDelegate
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.lastseenads.impl.widget.LastSeenAdsAdapter
import it.subito.lastseenads.impl.widget.LastSeenAdsModelFactory
import it.subito.lastseenads.impl.widget.LastSeenAdsModelImpl
import app.lifecycle.factory.MapViewModelFactory
import login.presentation.LoginAdapterDelegate
import login.presentation.LoginPresenter
import main.MainRouter
import navigation.Navigator
import providers.ApplicationStateProvider
import providers.DispatcherProvider
import push.PushTokenRepository
import transactions.toggles.SellerRepository
import session.credentials.SessionState
import survey.SurveyPromptFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.wellanix.WellaNixAdapter
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetAdapter
import app.home.widgets.VerticalsWidgetFactory
import app.viewmodel2.MviViewModelProvider

/**
 * appComponent is kept as a property because inject reads the session, login, navigation, search
 * and router entries from it after construction.
 */
class HomeFragmentInjector(private val appComponent: AppComponent, private val fragment: HomeFragmentImpl) : AndroidInjector<HomeFragmentImpl> {
    /**
     * The first eleven fields are built exactly as in TorveToRequestInjector. The last four
     * serve the advertising and last-seen-ads widgets.
     */
    private val useCaseFactory: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    private val repositoryProvider: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val recommenderModel: RecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val dataProvider: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    private val wellaNixModel: WellaNixProvider
    private val advBottomModel: AdvBottomProvider
    private val prepareSubmitJourneyUseCase: HomeProviderFactory
    private val lastSeenAdsModel: LastSeenAdsModelFactory

    init {
        // Assigned first because HomeModelFactory below takes this field. Kotlin rejects reading a
        // val in init before it is assigned, so this order is enforced.
        this.useCaseFactory = SavedSearchesToggleFactory(ApplicationStateProvider.getInstance(), AppComponent.getAuthProvider(appComponent), 5)
        this.homeModel = HomeModelFactory(
            AppComponent.getHomeDependencyFactory(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getHomeConfig(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            AppComponent.getQuasaRenOneUseCase(appComponent),
            AppComponent.getBannerConfig(appComponent),
            AppComponent.getLocalDeeplinkResolver(appComponent),
            AppComponent.getRemoteConfig(appComponent),
            AppComponent.getSurveyLoader(appComponent),
            AppComponent.getAppSettingsProvider(appComponent),
            this.useCaseFactory,
            AppComponent.getTimeProvider(appComponent)
        )
        // Must be assigned before sellerWidgetModel, which takes it as its third argument.
        this.repositoryProvider = SellerRepository(AppComponent.getSessionProvider(appComponent), DispatcherProvider.getInstance())
        this.sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getFactoryProvider(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            this.repositoryProvider,
            AppComponent.getAppInfo(appComponent)
        )
        this.lastSearchModel = LastSearchModelFactory(
            AppComponent.getAdLimiter(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            AppComponent.getSearchRemoteConfig(appComponent),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getNavigatorProvider(appComponent),
            AppComponent.getSearchRepository(appComponent),
            AppComponent.getAppSettingsProvider(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        this.recommenderModel = RecommenderModelProvider(
            AppComponent.getAdLimiter(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getRecommenderProvider(appComponent),
            AppComponent.getShopsRepository(appComponent),
            AppComponent.getSessionStateProvider(appComponent),
            AppComponent.getRecommenderTimeProvider(appComponent),
            AppComponent.getRewardProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        this.lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAdLimiter(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            AppComponent.getSearchRemoteConfig(appComponent),
            AppComponent.getNavigatorProvider(appComponent),
            AppComponent.getSavedSearchesProvider(appComponent),
            AppComponent.getSearchRepository(appComponent),
            AppComponent.getAppSettingsProvider(appComponent)
        )
        // Created before verticalsWidgetModel, which takes it as its fourth argument.
        this.dataProvider = ConfigProvider(DispatcherProvider.getInstance(), AppComponent.getAuthProvider(appComponent), 1)
        this.verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            this.dataProvider,
            AppComponent.getTimeProvider(appComponent)
        )
        this.carouselModel = CarouselModelFactory(
            AppComponent.getFeedTracker(appComponent),
            AppComponent.getFactoryProvider(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            AppComponent.getFavoritesRepository(appComponent),
            AppComponent.getCarouselAppInfo(appComponent),
            AppComponent.getAppSettingsProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        this.promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(appComponent),
            AppComponent.getThreadRepository(appComponent),
            AppComponent.getPromotedAdsUseCase(appComponent),
            AppComponent.getCarouselAppInfo(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        // Both banner providers take the banner manager from appComponent. Only the top one also
        // needs the hash encoder.
        this.wellaNixModel = WellaNixProvider(AppComponent.getBannerManagerProvider(appComponent), AppComponent.getHashEncoder(appComponent))
        this.advBottomModel = AdvBottomProvider(AppComponent.getBannerManagerProvider(appComponent))
        // Must be assigned before lastSeenAdsModel, which takes it as its third argument.
        this.prepareSubmitJourneyUseCase = HomeProviderFactory(AppComponent.getPushTokenProvider(appComponent))
        this.lastSeenAdsModel = LastSeenAdsModelFactory(
            AppComponent.getLastSeenAdsProvider(appComponent),
            AppComponent.getAdLimiter(appComponent),
            this.prepareSubmitJourneyUseCase,
            AppComponent.getAdvBottomProvider(appComponent),
            AppComponent.getSessionStateProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
    }

    /**
     * Builds a fresh map and provider on every call, and inject calls it eleven times. The
     * factories are fields, so every provider sees the same factory instances. Eleven entries
     * match the size hint of 11. A duplicate key would make build throw IllegalArgumentException.
     */
    private fun viewModelProvider(): MviViewModelProvider {
        return MviViewModelProvider(MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<*>, Any>(11).put(HomeModelImpl::class.java, this.homeModel).put(SellerWidgetModelImpl::class.java, this.sellerWidgetModel).put(LastSearchModelImpl::class.java, this.lastSearchModel).put(FenleliaRecommenderModelImpl::class.java, this.recommenderModel).put(LastSavedSearchModelImpl::class.java, this.lastSavedSearchModel).put(VerticalsWidgetModelImpl::class.java, this.verticalsWidgetModel).put(CarouselModelImpl::class.java, this.carouselModel).put(PromoteCarouselModelImpl::class.java, this.promoteCarouselModel).put(WellaNixModelImpl::class.java, this.wellaNixModel).put(AdvBottomModelImpl::class.java, this.advBottomModel).put(LastSeenAdsModelImpl::class.java, this.lastSeenAdsModel).build()))
    }

    override fun inject(instance: HomeFragmentImpl) {
        // ImmutableSet keeps this listing order and collapses equal elements, so two equal
        // delegates would leave only one entry. The session state and push token are read once
        // here with get and then cast. A value of another type throws ClassCastException. The
        // login delegate gets its own new LoginPresenter on every inject call.
        val delegates = ImmutableSet.of<CellDelegate>(
            LastSearchAdapterDelegate(viewModelProvider(), this.fragment),
            SellerWidgetAdapterDelegate(viewModelProvider(), this.fragment),
            LastSeenAdsAdapter(this.fragment, viewModelProvider(), AppComponent.getSessionStateProvider(this.appComponent).get() as SessionState),
            VerticalsWidgetAdapter(viewModelProvider(), this.fragment),
            RecommenderAdapter(viewModelProvider(), this.fragment),
            LastSavedSearchAdapter(viewModelProvider(), this.fragment),
            LoginAdapterDelegate(LoginPresenter(AppComponent.getLoginRouter(this.appComponent), AppComponent.getPushTokenProvider(this.appComponent).get() as PushTokenRepository)),
            AppComponent.getPromoDelegate(this.appComponent),
            CarouselAdapter2(viewModelProvider(), this.fragment),
            PromoteCarouselDelegate(viewModelProvider(), this.fragment),
            WellaNixAdapter(viewModelProvider(), this.fragment),
            AdvBottomDelegate(viewModelProvider(), this.fragment)
        )
        instance.delegates = AdapterDelegatesManager(delegates.toList())
        // Created against the constructor's fragment, not against instance. The cast throws unless
        // the result implements HomeViewContract.
        val model = viewModelProvider().create(this.fragment, HomeModelImpl::class) as HomeViewContract
        Preconditions2.checkNotNull(model)
        // Reached only after the cast succeeds, so the model is set before any of the routers
        // below.
        instance.model = model
        instance.searchSuggestionsRouter = AppComponent.getSearchSuggestionsRouter(this.appComponent)
        // The provider is read with get at injection time and cast. The fragment keeps the value
        // obtained during this call.
        instance.navigator = AppComponent.getNavigatorProvider(this.appComponent).get() as Navigator
        // return value not used
        AppComponent.getLoginRouter(this.appComponent)
        instance.tosRouter = AppComponent.createTosService(this.appComponent)
        // Same pattern as navigator: read once and cast to MainRouter. A value of another type
        // throws ClassCastException.
        instance.mainRouter = AppComponent.getMainRouterProvider(this.appComponent).get() as MainRouter
        // A new SurveyPromptFactory is created for every inject call instead of being taken from
        // appComponent.
        instance.surveyPromptFactory = SurveyPromptFactory()
    }
}
