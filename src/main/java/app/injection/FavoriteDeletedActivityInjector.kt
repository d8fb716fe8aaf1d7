/*
 * Injects one FavoriteDeletedActivity. The constructor builds every view model factory once from
 * the shared AppComponent. inject puts those factories into a map keyed by class and uses it to
 * produce the activity's model. Several factories feed others, so init assigns them in dependency
 * order: the toggle factory before the home factory, the seller repository before the seller
 * widget provider, the config provider before the verticals model factory, and the activity-backed
 * providers before the favorite-deleted factory. inject then sets the model, two routers and the
 * snackbar widget on the target.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import providers.ContextProvider
import app.transactions.extras.ActivityDataProvider
import providers.ExtraValueProvider
import providers.EntryPointProvider
import app.factories.AdTypeArgProvider
import app.factories.CategoryFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import calredor.TrackingDataProvider
import toggles.addetail.ConfigProvider
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.calredor.impl.FavoriteDeletedActivity
import it.subito.calredor.impl.FavoriteDeletedModelFactory
import it.subito.calredor.impl.FavoriteDeletedModelImpl
import it.subito.calredor.impl.FavoriteDeletedView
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
import transactions.toggles.SellerRepository

/**
 * Each instance is bound to one activity. The factories held in its fields are reused on every
 * inject call, while the map around them is rebuilt each time.
 */
class FavoriteDeletedActivityInjector(
    private val appComponent: AppComponent,
    private val activity: FavoriteDeletedActivity,
) : AndroidInjector<FavoriteDeletedActivity> {
    /**
     * Built first in init because HomeModelFactory takes it as its twelfth argument; it gets no
     * entry of its own in the view model map.
     */
    private val viewModelFactory: SavedSearchesToggleFactory

    private val homeModel: HomeModelFactory
    /**
     * Consumed only by SellerWidgetModelProvider, which is why it is assigned just before it; it
     * is not registered in the map either.
     */
    private val sellerWidgetFactory: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    /**
     * Input to the verticals ModelFactory only, and not registered as a view model entry.
     */
    private val verticalsFactory: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    /**
     * This field and the six after it are the per-activity inputs of FavoriteDeletedModelFactory.
     * The first five read through the same FragmentProvider wrapping the activity, while the last
     * two are built from application-wide services.
     */
    private val urlProvider: ContextProvider
    private val favoriteProvider: ActivityDataProvider
    private val sellerIdsProvider: ExtraValueProvider
    private val trackingDataProvider: TrackingDataProvider
    private val uriProvider: EntryPointProvider
    private val useCaseProvider: AdTypeArgProvider
    private val actionUseCaseProvider: CategoryFactory
    /**
     * Registered under FavoriteDeletedModelImpl, the class inject asks for; the other eight
     * factories are reachable only through the same map.
     */
    private val favoriteDeletedModel: FavoriteDeletedModelFactory

    init {
        // Must be assigned before homeModel, which receives it; in Kotlin, reading a val in init
        // before its assignment does not compile, so a wrong reordering shows up at build time.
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

        // Consumed only by sellerWidgetModel in the next step, so these two assignments must keep
        // this order.
        this.sellerWidgetFactory = SellerRepository(
            AppComponent.getRemoteToggleProvider(appComponent),
            ConstantProviderC.getInstance()
        )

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

        // Takes the VerticalsWidgetFactory singleton plus verticalsFactory, which is why the
        // ConfigProvider is assigned just before it.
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

        this.promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(appComponent),
            AppComponent.getThreadRepository(appComponent),
            AppComponent.getFeedTracker(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )

        // One FragmentProvider wraps the constructor's activity and is shared by the five
        // activity-backed providers below, so all of them read from that single activity instance.
        val activityFactory: FragmentProvider<android.app.Activity> = FragmentProvider.create(activity)
        this.urlProvider = ContextProvider(activityFactory, 3)
        this.favoriteProvider = ActivityDataProvider(activityFactory, 2)
        this.sellerIdsProvider = ExtraValueProvider(activityFactory, 3)
        this.trackingDataProvider = TrackingDataProvider(activityFactory)
        this.uriProvider = EntryPointProvider(activityFactory, 2)
        // Unlike the providers above, these two are built from application services rather than
        // from the activity wrapper.
        this.useCaseProvider = AdTypeArgProvider(AppComponent.getLocalResolver(appComponent), 2)
        this.actionUseCaseProvider = CategoryFactory(AppComponent.getMediaProvider(appComponent), 2)

        // Takes the seven providers built just above plus three AppComponent services; the media
        // provider reaches it twice, once directly and once inside actionUseCaseProvider.
        this.favoriteDeletedModel = FavoriteDeletedModelFactory(
            urlProvider,
            favoriteProvider,
            sellerIdsProvider,
            trackingDataProvider,
            uriProvider,
            useCaseProvider,
            AppComponent.getMediaProvider(appComponent),
            actionUseCaseProvider,
            AppComponent.getPushTokenProvider(appComponent),
            AppComponent.getNetworkModule(appComponent)
        )
    }

    /**
     * Each call builds a fresh map from the factories held since construction, asks it for
     * FavoriteDeletedModelImpl, and assigns four fields on target; a second call repeats all of
     * that.
     */
    override fun inject(target: FavoriteDeletedActivity) {
        // Expected size 9 matches the nine put calls below; Guava's build() rejects duplicate
        // keys, so registering one class twice would throw IllegalArgumentException when the map
        // is built.
        val map = ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
        map.put(HomeModelImpl::class.java, homeModel)
        map.put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
        map.put(LastSearchModelImpl::class.java, lastSearchModel)
        map.put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
        map.put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
        map.put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
        map.put(CarouselModelImpl::class.java, carouselModel)
        map.put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
        map.put(FavoriteDeletedModelImpl::class.java, favoriteDeletedModel)

        // The model is created against the activity captured at construction, not against target,
        // so the two are expected to be the same object. The cast to a nullable
        // FavoriteDeletedView lets null through and throws ClassCastException for any other type.
        val model =
            MviViewModelProvider(MapViewModelFactory(map.build())).create(activity, FavoriteDeletedModelImpl::class) as FavoriteDeletedView?
        Preconditions2.checkNotNull(model)
        // The not-null assertion throws NullPointerException if create returned null, so
        // target.model is never assigned null.
        target.model = model!!
        // Both routers come from AppComponentImpl helpers applied to the component's self
        // reference, and they are resolved at injection time rather than in init.
        target.adDetailRouter = AppComponentImpl.createAdDetailRouter(AppComponent.getSelf(appComponent))
        target.loginRouter = AppComponentImpl.getLoginRouter(AppComponent.getSelf(appComponent))
        // The snackbar proxy is built from the component's message display provider anew on each
        // inject call.
        target.snackbarProxy =
            SocialLoginModuleProvider.createWidget(AppComponent.messageDisplayProvider(appComponent))
    }
}
