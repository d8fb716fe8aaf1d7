package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeModelFactory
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
import it.subito.userdata.impl.publicname.UserPublicNameDialogFragment
import it.subito.userdata.impl.publicname.UserPublicNameDialogModel
import it.subito.userdata.impl.publicname.UserPublicNameDialogModelImpl
import it.subito.userdata.impl.UserDataRouterProvider
import it.subito.userdata.impl.UserDataInteractorProvider
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.ads.mapping.ViewModelFactory
import app.preconditions.Preconditions2
import toggles.addetail.ConfigProvider
import app.home.widgets.ModelFactory
import app.home.widgets.WidgetsConstantProvider
import transactions.toggles.SellerRepository

/**
 * Builds the dependencies for one UserPublicNameDialogFragment. The nine model providers are
 * created once in init and reused across inject calls.
 */
class UserPublicNameDialogInjector(
    private val componentImpl: AppComponentImpl,
    private val userPublicNameDialogFragment: UserPublicNameDialogFragment
) : AndroidInjector<Any> {

    // Models
    private val homeModelFactory: HomeModelFactory
    private val sellerWidgetModelProvider: SellerWidgetModelProvider
    private val lastSearchModelFactory: LastSearchModelFactory
    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory
    private val verticalsWidgetModelFactory: ModelFactory
    private val carouselModelFactory: CarouselModelFactory
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory
    /**
     * Registered under UserPublicNameDialogModelImpl in inject. It is the only map entry here that
     * is not a home widget model.
     */
    private val userPublicNameViewModelFactory: ViewModelFactory

    // Repositories
    private val sellerRepository: SellerRepository

    // Helpers
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory

    /**
     * The init assignments run in the order written here, not in field declaration order. That is
     * why sellerRepository and savedSearchesToggleFactory are set first: sellerWidgetModelProvider
     * and homeModelFactory read them, and reading an unassigned val does not compile.
     */
    init {
        // Repositories
        sellerRepository = SellerRepository(AppComponentImpl.sellerDataProvider(componentImpl),
            ConstantProviderC.getInstance())

        // Helpers
        savedSearchesToggleFactory = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(), AppComponentImpl.featureTogglesProvider(componentImpl), 5)

        // Models
        homeModelFactory = HomeModelFactory(
            AppComponentImpl.homeWidgetRepository(componentImpl), AppComponentImpl.widgetTrackingHelper(componentImpl),
            AppComponentImpl.categoryRepository(componentImpl),
            AppComponentImpl.homeConfigRepository(componentImpl), AppComponentImpl.trackerProvider(componentImpl),
            AppComponentImpl.quasaRenOneUseCase(componentImpl),
            AppComponentImpl.searchRepository(componentImpl), AppComponentImpl.localSearchResolver(componentImpl),
            AppComponentImpl.homeAccountSource(componentImpl), AppComponentImpl.homeSettingsProvider(componentImpl),
            AppComponentImpl.routerProvider(componentImpl), savedSearchesToggleFactory,
            AppComponentImpl.widgetStateProvider(componentImpl))

        // Takes the sellerRepository built at the top of init rather than one from componentImpl.
        sellerWidgetModelProvider = SellerWidgetModelProvider(
            AppComponentImpl.sellerAccountSource(componentImpl), AppComponentImpl.widgetTrackingHelper(componentImpl),
            sellerRepository, AppComponentImpl.sellerResourcesProvider(componentImpl))

        lastSearchModelFactory = LastSearchModelFactory(
            AppComponentImpl.searchHistoryStore(componentImpl), AppComponentImpl.widgetTrackingHelper(componentImpl),
            AppComponentImpl.searchAccountSource(componentImpl),
            AppComponentImpl.categoryRepository(componentImpl), AppComponentImpl.searchSettingsProvider(componentImpl),
            AppComponentImpl.searchLinkBuilder(componentImpl),
            AppComponentImpl.routerProvider(componentImpl), AppComponentImpl.trackerProvider(componentImpl),
            AppComponentImpl.widgetStateProvider(componentImpl))

        fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(
            AppComponentImpl.searchHistoryStore(componentImpl), AppComponentImpl.widgetTrackingHelper(componentImpl),
            AppComponentImpl.recommenderSourceFactory(componentImpl),
            AppComponentImpl.recommenderConfigProvider(componentImpl), AppComponentImpl.adItemMapper(componentImpl),
            AppComponentImpl.sessionStateProvider(componentImpl),
            AppComponentImpl.recommenderStateProvider(componentImpl), AppComponentImpl.recommenderTracker(componentImpl),
            AppComponentImpl.widgetStateProvider(componentImpl))

        lastSavedSearchModelFactory = LastSavedSearchModelFactory(
            AppComponentImpl.searchHistoryStore(componentImpl), AppComponentImpl.widgetTrackingHelper(componentImpl),
            AppComponentImpl.searchAccountSource(componentImpl),
            AppComponentImpl.searchSettingsProvider(componentImpl), AppComponentImpl.savedSearchRepositoryProvider(componentImpl),
            AppComponentImpl.searchLinkBuilder(componentImpl),
            AppComponentImpl.routerProvider(componentImpl))

        // Kept only as a local; verticalsWidgetModelFactory is its sole user.
        val lastSearchFactory = ConfigProvider(
            ConstantProviderC.getInstance(), AppComponentImpl.featureTogglesProvider(componentImpl), 1)

        verticalsWidgetModelFactory = ModelFactory(
            WidgetsConstantProvider.getInstance(), AppComponentImpl.categoryRepository(componentImpl),
            AppComponentImpl.trackerProvider(componentImpl),
            lastSearchFactory, AppComponentImpl.widgetStateProvider(componentImpl))

        carouselModelFactory = CarouselModelFactory(
            AppComponentImpl.carouselRepository(componentImpl), AppComponentImpl.sellerAccountSource(componentImpl),
            AppComponentImpl.widgetTrackingHelper(componentImpl), AppComponentImpl.carouselAdMapper(componentImpl),
            AppComponentImpl.resourcesProvider(componentImpl), AppComponentImpl.routerProvider(componentImpl),
            AppComponentImpl.widgetStateProvider(componentImpl))

        promoteCarouselModelFactory = PromoteCarouselModelFactory(
            AppComponentImpl.promoteRepository(componentImpl), AppComponentImpl.promoteSettings(componentImpl),
            AppComponentImpl.promoteSourceFactory(componentImpl),
            AppComponentImpl.resourcesProvider(componentImpl), AppComponentImpl.widgetStateProvider(componentImpl))

        // The router and interactor come from getInstance() calls rather than from componentImpl;
        // only the repository is taken from the component.
        userPublicNameViewModelFactory = ViewModelFactory(
            AppComponentImpl.userPublicNameRepository(componentImpl), UserDataRouterProvider.getInstance(),
            UserDataInteractorProvider.getInstance())
    }

    /**
     * instance must be a UserPublicNameDialogFragment, or the cast throws ClassCastException. It
     * should be the fragment given to the constructor, because the view model is looked up for
     * that fragment but assigned to instance.
     */
    override fun inject(instance: Any) {
        val mviView = instance as UserPublicNameDialogFragment
        // The map is rebuilt on every call, while its values are the providers made once in init.
        // Guava's builder throws IllegalArgumentException on build if a key class repeats. The
        // size of 9 matches the nine puts and is only a hint.
        val mviViewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any?>(9)
                    .put(HomeModelImpl::class.java, homeModelFactory)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModelProvider)
                    .put(LastSearchModelImpl::class.java, lastSearchModelFactory)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModelProvider)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelFactory)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModelFactory)
                    .put(CarouselModelImpl::class.java, carouselModelFactory)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModelFactory)
                    .put(UserPublicNameDialogModelImpl::class.java, userPublicNameViewModelFactory)
                    .build()))
        // UserPublicNameDialogModelImpl must be a key in the map above. The cast to the
        // UserPublicNameDialogModel interface throws ClassCastException if another type comes
        // back.
        val viewModel = mviViewModelProvider.get(
            userPublicNameDialogFragment, UserPublicNameDialogModelImpl::class) as UserPublicNameDialogModel
        Preconditions2.checkNotNullFromProvides(viewModel)
        mviView.viewModel = viewModel
        // The interactor and dispatchers are fetched from componentImpl on each call, after
        // viewModel has been set.
        mviView.socialLoginInteractor = SocialLoginModuleProvider.provide(
            AppComponentImpl.socialLoginDataSource(componentImpl))
        mviView.dispatchers = AppComponentImpl.coroutineDispatchers(componentImpl)
    }
}
