package app.injection

import app.arguments.ExtraProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetDefaults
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
import it.subito.login.impl.recoverpassword.RecoverPasswordActivity
import it.subito.login.impl.recoverpassword.RecoverPasswordModelImpl
import it.subito.login.impl.recoverpassword.RecoverPasswordModelProvider
import it.subito.login.impl.recoverpassword.RecoverPasswordStateProvider
import it.subito.login.impl.recoverpassword.RecoverPasswordViewModel
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

/**
 * Builds every factory once per injector from appComponent, and inject() hands them to the view
 * model. The view model is created for the activity given to this constructor, not for the
 * inject() argument.
 */
internal class RecoverPasswordInjector(
    private val appComponent: AppComponent,
    private val activity: RecoverPasswordActivity
) : AndroidInjector<RecoverPasswordActivity> {

    /**
     * Passed into HomeModelFactory below. Each property initializer can only use properties
     * declared above it, so this must stay first.
     */
    private val pagesFactory: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(), appComponent.remoteToggleProvider(), 5
    )
    private val homeModel: HomeModelFactory = HomeModelFactory(
        appComponent.getHomeDependencyFactory(), appComponent.getNetworkModule(),
        appComponent.getHashEncoder(), appComponent.getListingRepository(),
        appComponent.getPushTokenProvider(), appComponent.getQuasaRenOneUseCase2(),
        appComponent.getBannerConfig(), appComponent.getLocalDeeplinkResolver(),
        appComponent.getRemoteConfig(), appComponent.getSurveyLoader(),
        appComponent.appSettingsProvider(), pagesFactory, appComponent.getTimeProvider()
    )
    /**
     * Used by sellerWidgetModel as an argument, so it must stay declared above it.
     */
    private val sellerWidgetFactory: SellerRepository = SellerRepository(
        appComponent.sellerProvider(), ConstantProviderC.getInstance()
    )
    private val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(
        appComponent.getSavedAdsUseCase(), appComponent.getNetworkModule(),
        sellerWidgetFactory, appComponent.adManagerProvider()
    )
    private val lastSearchModel: LastSearchModelFactory = LastSearchModelFactory(
        appComponent.getAppInfo(), appComponent.getNetworkModule(),
        appComponent.getAdLimiter(), appComponent.getHashEncoder(),
        appComponent.getResultRouter(), appComponent.localResolver(),
        appComponent.appSettingsProvider(), appComponent.getPushTokenProvider(),
        appComponent.getTimeProvider()
    )
    private val recommenderModel: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            appComponent.getAppInfo(), appComponent.getNetworkModule(),
            appComponent.getSearchHistoryStore(), appComponent.getRecommenderConfigProvider(),
            appComponent.getShopsRepository(), appComponent.broadcastProvider(),
            appComponent.getRecommenderTimeProvider(), appComponent.rewardProvider(),
            appComponent.getTimeProvider()
        )
    private val lastSavedSearchModel: LastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            appComponent.getAppInfo(), appComponent.getNetworkModule(),
            appComponent.getAdLimiter(), appComponent.getResultRouter(),
            appComponent.savedSearchesProvider(), appComponent.localResolver(),
            appComponent.appSettingsProvider()
        )
    /**
     * Feeds verticalsModel and must stay declared above it.
     */
    private val verticalsFactory: ConfigProvider = ConfigProvider(
        ConstantProviderC.getInstance(), appComponent.remoteToggleProvider(), 1
    )
    private val verticalsModel: ModelFactory =
        ModelFactory(
            VerticalsWidgetDefaults.getInstance(), appComponent.getHashEncoder(),
            appComponent.getPushTokenProvider(), verticalsFactory,
            appComponent.getTimeProvider()
        )
    private val carouselModel: CarouselModelFactory = CarouselModelFactory(
        appComponent.createBillingInfoRouter(), appComponent.getSavedAdsUseCase(),
        appComponent.getNetworkModule(), appComponent.getAdsLoader(),
        appComponent.getGetItemsFromUseCase(), appComponent.appSettingsProvider(),
        appComponent.getTimeProvider()
    )
    private val promoteCarouselModel: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            appComponent.getMessagingRules(), appComponent.getFeedTracker(),
            appComponent.getPromoteHistoryStore(), appComponent.getGetItemsFromUseCase(),
            appComponent.getTimeProvider()
        )
    /**
     * Reads extras from the activity given to the constructor, so that activity must exist before
     * this injector is built.
     */
    private val recoverPasswordModel: RecoverPasswordModelProvider =
        RecoverPasswordModelProvider(
            ExtraProvider(dagger.internal.InstanceFactory.create(activity), 3),
            appComponent.recoverPasswordRepository(), RecoverPasswordStateProvider.getInstance(),
            appComponent.getPushTokenProvider()
        )

    /**
     * Each call builds a new factory map and a new view model provider, but it reuses the factory
     * instances held by this injector.
     */
    override fun inject(target: RecoverPasswordActivity) {
        // Keys are model implementation classes and values are the factories that build them. The
        // expected size of 9 matches the nine entries. Guava's build() throws on a duplicate key,
        // so each class may appear only once. create() looks up RecoverPasswordModelImpl, so that
        // entry must stay in the map.
        val viewModel = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, recommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(RecoverPasswordModelImpl::class.java, recoverPasswordModel)
                    .build()
            )
        ).create(activity, RecoverPasswordModelImpl::class) as RecoverPasswordViewModel
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
        // The cast above throws ClassCastException if the factory returns another type, so model
        // is only ever assigned a RecoverPasswordViewModel.
        target.model = viewModel
        target.toastProxy = appComponent.createToastProxy()
    }
}
