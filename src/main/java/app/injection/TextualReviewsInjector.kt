package app.injection

import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetDefaults
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import di.factories.ServiceFactory2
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
import it.subito.textualreview.impl.TextualReviewProvider
import it.subito.textualreview.impl.TextualReviewsActivity
import it.subito.textualreview.impl.TextualReviewsModelImpl
import it.subito.textualreview.impl.TextualReviewsViewModel
import navigation.UserProfileNavigator
import providers4.ActivityExtraProvider
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

/**
 * Same home widget factories as the other activity injectors, plus the textual reviews entries.
 * The view model is created for the constructor's activity, not for the inject() argument.
 */
internal class TextualReviewsInjector(
    private val appComponent: AppComponent,
    private val activity: TextualReviewsActivity
) : AndroidInjector<TextualReviewsActivity> {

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
        appComponent.appSettingsProvider(), pagesFactory,
        appComponent.getTimeProvider()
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
     * Reads extras from the constructor's activity. Both this and reviewsPresenterFactory feed
     * textualReviewsModel, so they must stay declared above it.
     */
    private val reviewsFactory: ActivityExtraProvider =
        ActivityExtraProvider(dagger.internal.InstanceFactory.create(activity), 1)
    private val reviewsPresenterFactory: ServiceFactory2 = ServiceFactory2(
        appComponent.remoteToggleProvider(), ConstantProviderC.getInstance()
    )
    private val textualReviewsModel: TextualReviewProvider = TextualReviewProvider(
        reviewsFactory, appComponent.configLoader(),
        appComponent.getTrustRepository(), appComponent.getGetItemsFromUseCase(),
        appComponent.broadcastProvider(), reviewsPresenterFactory,
        appComponent.getPushTokenProvider()
    )

    override fun inject(target: TextualReviewsActivity) {
        // The map holds nine entries, matching the expected size. Guava's build() rejects
        // duplicate keys. create() looks up TextualReviewsModelImpl, so that entry must be
        // present, or no factory matches the requested class.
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
                    .put(TextualReviewsModelImpl::class.java, textualReviewsModel)
                    .build()
            )
        ).create(activity, TextualReviewsModelImpl::class) as TextualReviewsViewModel
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
        // The cast above throws ClassCastException if the factory returns another type.
        target.model = viewModel
        target.transactionsRouter = appComponent.createTransactionsRouter()
        target.userProfileRouter = appComponent.createUserProfileRouter()
        // Constructed directly rather than taken from appComponent, so each injection gets its own
        // navigator instance.
        target.appNavigator = UserProfileNavigator()
    }
}
