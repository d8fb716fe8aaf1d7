/*
 * Supplies the textual reviews screen with its view model, routers and navigator. Most fields
 * repeat the home widget provider set built from appComponent. Two more fields turn the
 * constructor's activity extras into a TextualReviewsModelImpl on demand. inject places all nine
 * providers in a class-keyed map, lets MviViewModelProvider create the TextualReviewsModelImpl
 * entry against the constructor's activity, and then sets the model and navigation helpers on the
 * target. Field order matters, because each property initializer can use only fields declared
 * above it.
 */
package app.injection

import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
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
import it.subito.textualreview.impl.TextualReviewsActivity
import it.subito.textualreview.impl.TextualReviewsModelImpl
import it.subito.textualreview.impl.TextualReviewsViewModel
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import it.subito.userprofile.impl.router.UserProfileRouterImpl
import javax.inject.Provider
import navigation.UserProfileNavigator
import providers4.ActivityExtraProvider
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

internal class TextualReviewsInjector(
    private val appComponent: AppComponent,
    private val activity: TextualReviewsActivity
) : AndroidInjector<TextualReviewsActivity> {

    /**
     * Used by homeModel as an argument, so it must remain above it.
     */
    private val pagesFactory: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 5
    )
    /**
     * Built the same way as homeModel in RecoverPasswordInjector, so a change to
     * HomeModelFactory's dependencies has to be made in both injectors.
     */
    private val homeModel: HomeModelFactory = HomeModelFactory(
        AppComponent.getHomeDependencyFactory(appComponent), AppComponent.getNetworkModule(appComponent),
        AppComponent.getHashEncoder(appComponent), AppComponent.getListingRepository(appComponent),
        AppComponent.getPushTokenProvider(appComponent), AppComponent.getQuasaRenOneUseCase(appComponent),
        AppComponent.getBannerConfig(appComponent), AppComponent.getLocalDeeplinkResolver(appComponent),
        AppComponent.getRemoteConfig(appComponent), AppComponent.getSurveyLoader(appComponent),
        AppComponent.appSettingsProvider(appComponent), pagesFactory,
        AppComponent.getTimeProvider(appComponent)
    )
    /**
     * Declared before sellerWidgetModel, its consumer.
     */
    private val sellerWidgetFactory: SellerRepository = SellerRepository(
        AppComponent.getRemoteToggleProvider(appComponent), ConstantProviderC.getInstance()
    )
    private val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(appComponent), AppComponent.getNetworkModule(appComponent),
        sellerWidgetFactory, AppComponent.getAuthRepository(appComponent)
    )
    private val lastSearchModel: LastSearchModelFactory = LastSearchModelFactory(
        AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent),
        AppComponent.getAdLimiter(appComponent), AppComponent.getHashEncoder(appComponent),
        AppComponent.getResultRouter(appComponent), AppComponent.getLocalResolver(appComponent),
        AppComponent.appSettingsProvider(appComponent), AppComponent.getPushTokenProvider(appComponent),
        AppComponent.getTimeProvider(appComponent)
    )
    private val recommenderModel: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent),
            AppComponent.getSearchHistoryStore(appComponent), AppComponent.getLocalResolver(appComponent),
            AppComponent.getShopsRepository(appComponent), AppComponent.getBroadcastProvider(appComponent),
            AppComponent.getRecommenderTimeProvider(appComponent), AppComponent.rewardProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
    private val lastSavedSearchModel: LastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent),
            AppComponent.getAdLimiter(appComponent), AppComponent.getResultRouter(appComponent),
            AppComponent.getSavedSearchesProvider(appComponent), AppComponent.getLocalResolver(appComponent),
            AppComponent.appSettingsProvider(appComponent)
        )
    /**
     * Has to precede verticalsModel, which takes it.
     */
    private val verticalsFactory: ConfigProvider = ConfigProvider(
        ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 1
    )
    private val verticalsModel: ModelFactory =
        ModelFactory(
            VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(appComponent),
            AppComponent.getPushTokenProvider(appComponent), verticalsFactory,
            AppComponent.getTimeProvider(appComponent)
        )
    private val carouselModel: CarouselModelFactory = CarouselModelFactory(
        AppComponent.getServiceFactory(appComponent), AppComponent.getSavedAdsUseCase(appComponent),
        AppComponent.getNetworkModule(appComponent), AppComponent.getCarouselSettingsProvider(appComponent),
        AppComponent.getCarouselAdsRepository(appComponent), AppComponent.appSettingsProvider(appComponent),
        AppComponent.getTimeProvider(appComponent)
    )
    private val promoteCarouselModel: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(appComponent), AppComponent.getThreadRepository(appComponent),
            AppComponent.getFeedTracker(appComponent), AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
    /**
     * Reads extras from the constructor's activity. It feeds textualReviewsModel, so it must stay
     * declared above it.
     */
    private val reviewsFactory: ActivityExtraProvider =
        ActivityExtraProvider(dagger.internal.InstanceFactory.create(activity), 1)
    /**
     * Builds the model in its constructor's order (TextualReviewProvider's first variant, which waits on
     * its second one, the personal data screen's model).
     */
    private val textualReviewsModel: Provider<TextualReviewsModelImpl> = Provider {
        // This runs on every get call, so each request builds a new model and resolves the
        // repositories and providers at that moment. The first argument is the activity extra read
        // through reviewsFactory and cast to String. A missing extra throws NullPointerException
        // and a non-String one throws ClassCastException here, not when the injector is
        // constructed.
        TextualReviewsModelImpl(
            reviewsFactory.get() as String, AppComponent.getPublicUserDataRepository(appComponent).get(),
            AppComponent.getTrustRepository(appComponent).get(), AppComponent.getCarouselAdsRepository(appComponent).get(),
            AppComponent.getBroadcastProvider(appComponent).get(), AppComponent.getDealCounterToggle(appComponent),
            AppComponent.getPushTokenProvider(appComponent).get()
        )
    }

    /**
     * Each call builds a fresh map and view-model provider around the same provider fields; the
     * view model comes from the constructor's activity while the fields are set on the target
     * parameter.
     */
    override fun inject(target: TextualReviewsActivity) {
        // Guava rejects a duplicate class key at build, and the create result is cast to
        // TextualReviewsViewModel, so the TextualReviewsModelImpl entry must yield that type.
        val viewModel = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out androidx.lifecycle.ViewModel>, Provider<*>>(9)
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
        // Throws NullPointerException for a null view model before any field of the target is
        // assigned.
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
        target.model = viewModel
        // Both routers are built from the application context obtained from appComponent, not from
        // the activity, and a new instance of each is made on every inject call.
        target.transactionsRouter = TransactionsRouterImpl(AppComponent.getAppContext(appComponent))
        target.userProfileRouter = UserProfileRouterImpl(AppComponent.getAppContext(appComponent))
        // The navigator takes no arguments and is created anew on each call.
        target.appNavigator = UserProfileNavigator()
    }
}
