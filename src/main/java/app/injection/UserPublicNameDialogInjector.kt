/*
 * Wires the user public-name dialog fragment. The init block builds eight home-widget providers
 * and a ViewModelFactory for the dialog's model from AppComponentImpl, once per injector. Each
 * inject call registers all nine in a fresh class-keyed map behind a MapViewModelFactory and
 * MviViewModelProvider. Only UserPublicNameDialogModelImpl is requested from that provider, and
 * its result passes Dagger's non-null precondition before becoming the fragment's model. The
 * snackbar proxy and coroutine context provider are then assigned from the component.
 */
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
import it.subito.userdata.impl.publicname.UserPublicNameViewModel
import androidx.lifecycle.ViewModel
import javax.inject.Provider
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
import toggles.addetail.ConfigProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import transactions.toggles.SellerRepository

internal class UserPublicNameDialogInjector(
    private val componentImpl: AppComponentImpl,
    private val userPublicNameDialogFragment: UserPublicNameDialogFragment
) : AndroidInjector<Any> {

    // Models
    private val homeModelFactory: HomeModelFactory
    /**
     * Depends on sellerRepository, which the init block builds first even though it is declared
     * further down.
     */
    private val sellerWidgetModelProvider: SellerWidgetModelProvider
    private val lastSearchModelFactory: LastSearchModelFactory
    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory
    private val verticalsWidgetModelFactory: ModelFactory
    private val carouselModelFactory: CarouselModelFactory
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory
    /**
     * The map value under UserPublicNameDialogModelImpl and the only entry that inject requests
     * from the view-model provider.
     */
    private val userPublicNameViewModelFactory: ViewModelFactory

    // Repositories
    private val sellerRepository: SellerRepository

    // Helpers
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory

    /**
     * The declaration order of these vals does not matter because none has an initializer. What
     * matters is that sellerRepository and savedSearchesToggleFactory are assigned before the
     * factories that read them, which Kotlin enforces at compile time.
     */
    init {
        // Repositories
        sellerRepository = SellerRepository(AppComponent.getRemoteToggleProvider(componentImpl),
            ConstantProviderC.getInstance())

        // Helpers
        savedSearchesToggleFactory = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(componentImpl), 5)

        // Models
        homeModelFactory = HomeModelFactory(
            AppComponent.getHomeDependencyFactory(componentImpl), AppComponent.getNetworkModule(componentImpl),
            AppComponent.getHashEncoder(componentImpl),
            AppComponent.getListingRepository(componentImpl), AppComponent.getPushTokenProvider(componentImpl),
            AppComponent.getQuasaRenOneUseCase(componentImpl),
            AppComponent.getBannerConfig(componentImpl), AppComponent.getLocalDeeplinkResolver(componentImpl),
            AppComponent.getRemoteConfig(componentImpl), AppComponent.getSurveyLoader(componentImpl),
            AppComponent.appSettingsProvider(componentImpl), savedSearchesToggleFactory,
            AppComponent.getTimeProvider(componentImpl))

        // Reads the sellerRepository assigned at the top of this block.
        sellerWidgetModelProvider = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(componentImpl), AppComponent.getNetworkModule(componentImpl),
            sellerRepository, AppComponent.getAuthRepository(componentImpl))

        lastSearchModelFactory = LastSearchModelFactory(
            AppComponent.getAppInfo(componentImpl), AppComponent.getNetworkModule(componentImpl),
            AppComponent.getAdLimiter(componentImpl),
            AppComponent.getHashEncoder(componentImpl), AppComponent.getResultRouter(componentImpl),
            AppComponent.getLocalResolver(componentImpl),
            AppComponent.appSettingsProvider(componentImpl), AppComponent.getPushTokenProvider(componentImpl),
            AppComponent.getTimeProvider(componentImpl))

        fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(componentImpl), AppComponent.getNetworkModule(componentImpl),
            AppComponent.getSearchHistoryStore(componentImpl),
            AppComponent.getLocalResolver(componentImpl), AppComponent.getShopsRepository(componentImpl),
            AppComponent.getBroadcastProvider(componentImpl),
            AppComponent.getRecommenderTimeProvider(componentImpl), AppComponent.rewardProvider(componentImpl),
            AppComponent.getTimeProvider(componentImpl))

        lastSavedSearchModelFactory = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(componentImpl), AppComponent.getNetworkModule(componentImpl),
            AppComponent.getAdLimiter(componentImpl),
            AppComponent.getResultRouter(componentImpl), AppComponent.getSavedSearchesProvider(componentImpl),
            AppComponent.getLocalResolver(componentImpl),
            AppComponent.appSettingsProvider(componentImpl))

        // Local ConfigProvider with final argument 1, used only as an input to
        // verticalsWidgetModelFactory and not kept afterwards.
        val lastSearchFactory = ConfigProvider(
            ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(componentImpl), 1)

        verticalsWidgetModelFactory = ModelFactory(
            VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(componentImpl),
            AppComponent.getPushTokenProvider(componentImpl),
            lastSearchFactory, AppComponent.getTimeProvider(componentImpl))

        carouselModelFactory = CarouselModelFactory(
            AppComponent.getServiceFactory(componentImpl), AppComponent.getSavedAdsUseCase(componentImpl),
            AppComponent.getNetworkModule(componentImpl), AppComponent.getCarouselSettingsProvider(componentImpl),
            AppComponent.getCarouselAdsRepository(componentImpl), AppComponent.appSettingsProvider(componentImpl),
            AppComponent.getTimeProvider(componentImpl))

        promoteCarouselModelFactory = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(componentImpl), AppComponent.getThreadRepository(componentImpl),
            AppComponent.getFeedTracker(componentImpl),
            AppComponent.getCarouselAdsRepository(componentImpl), AppComponent.getTimeProvider(componentImpl))

        // Built from the component's public-name repository plus two getInstance singletons; it
        // needs nothing built earlier in this block, so its position here is free.
        userPublicNameViewModelFactory = ViewModelFactory(
            AppComponent.userPublicNameRepository(componentImpl), UserDataRouterProvider.getInstance(),
            UserDataInteractorProvider.getInstance())
    }

    /**
     * Every call builds a new map, factory and provider around the same nine value instances
     * created in init.
     */
    override fun inject(instance: Any) {
        // Throws ClassCastException if the object is not a UserPublicNameDialogFragment.
        val mviView = instance as UserPublicNameDialogFragment
        // The expected size 9 equals the number of put calls; Guava's build rejects a duplicate
        // key with IllegalArgumentException, so adding a model class twice fails at inject time.
        val mviViewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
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
        // UserPublicNameViewModel interface throws ClassCastException if another type comes
        // back.
        val viewModel = mviViewModelProvider.create(
            userPublicNameDialogFragment, UserPublicNameDialogModelImpl::class) as UserPublicNameViewModel
        // Dagger's check throws NullPointerException for null and otherwise lets execution
        // continue, so no field of mviView is set unless it passes.
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
        // The model was created with the constructor's dialog as owner but is stored on the
        // injected instance; they coincide only when this injector was built for the dialog it
        // injects.
        mviView.model = viewModel
        // The snackbar factory and dispatchers are fetched from componentImpl on each call, after
        // the model has been set.
        mviView.snackbarProxy = SocialLoginModuleProvider.createWidget(
            AppComponent.messageDisplayProvider(componentImpl))
        mviView.coroutineContextProvider = AppComponent.threadApi(componentImpl)
    }
}
