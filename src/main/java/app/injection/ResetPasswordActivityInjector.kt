package app.injection

import app.screen.args.GalleryArgumentProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.transactions.extras.ActivityDataProvider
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
import it.subito.login.impl.newpassword.NewPasswordInputFactory
import it.subito.login.impl.newpassword.ResetPasswordActivity
import it.subito.login.impl.newpassword.ResetPasswordModelFactory
import it.subito.login.impl.newpassword.ResetPasswordModelImpl
import it.subito.login.impl.newpassword.ResetPasswordPresenter
import app.lifecycle.factory.MapViewModelFactory
import app.mellatec.provider.NewPasswordFactory
import providers.ConstantProvider
import app.injection.ContextProvider
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import toggles.addetail.ConfigProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.viewmodel2.MviViewModelProvider

/**
 * The component is not stored as a property because it is only read by the property initializers
 * below.
 */
internal class ResetPasswordActivityInjector(
    component: AppComponentImpl,
    private val activity: ResetPasswordActivity,
) : AndroidInjector<Any> {

    /**
     * Declared above homeModel, which receives it. Kotlin rejects an initializer that reads a
     * property declared further down.
     */
    private val contextFactory = SavedSearchesToggleFactory(
        ContextProvider.getInstance(),
        AppComponentImpl.togglesProvider(component),
        5,
    )

    private val homeModel = HomeModelFactory(
        AppComponentImpl.homeDependencyFactory(component),
        AppComponentImpl.networkModule(component),
        AppComponentImpl.hashEncoder(component),
        AppComponentImpl.listingRepository(component),
        AppComponentImpl.pushTokenProvider(component),
        AppComponentImpl.quasaRenOneUseCase(component),
        AppComponentImpl.bannerConfig(component),
        AppComponentImpl.localDeeplinkResolver(component),
        AppComponentImpl.remoteConfig(component),
        AppComponentImpl.surveyLoader(component),
        AppComponentImpl.appSettingsProvider(component),
        contextFactory,
        AppComponentImpl.timeProvider(component),
    )

    /**
     * Must stay above sellerWidgetModel, which takes it as a constructor argument.
     */
    private val widgetProvider = SellerRepository(
        AppComponentImpl.sellerSourceProvider(component),
        ConstantProvider.getInstance(),
    )

    private val sellerWidgetModel = SellerWidgetModelProvider(
        AppComponentImpl.savedAdsUseCase(component),
        AppComponentImpl.networkModule(component),
        widgetProvider,
        AppComponentImpl.authRepository(component),
    )

    private val lastSearchModel = LastSearchModelFactory(
        AppComponentImpl.appInfo(component),
        AppComponentImpl.networkModule(component),
        AppComponentImpl.adLimiter(component),
        AppComponentImpl.hashEncoder(component),
        AppComponentImpl.resultRouter(component),
        AppComponentImpl.appServiceProvider(component),
        AppComponentImpl.appSettingsProvider(component),
        AppComponentImpl.pushTokenProvider(component),
        AppComponentImpl.timeProvider(component),
    )

    private val fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
        AppComponentImpl.appInfo(component),
        AppComponentImpl.networkModule(component),
        AppComponentImpl.searchHistoryStore(component),
        AppComponentImpl.recommenderProvider(component),
        AppComponentImpl.shopsRepository(component),
        AppComponentImpl.broadcastProvider(component),
        AppComponentImpl.recommenderTimeProvider(component),
        AppComponentImpl.rewardProvider(component),
        AppComponentImpl.timeProvider(component),
    )

    private val lastSavedSearchModel = LastSavedSearchModelFactory(
        AppComponentImpl.appInfo(component),
        AppComponentImpl.networkModule(component),
        AppComponentImpl.adLimiter(component),
        AppComponentImpl.resultRouter(component),
        AppComponentImpl.savedSearchesProvider(component),
        AppComponentImpl.appServiceProvider(component),
        AppComponentImpl.appSettingsProvider(component),
    )

    /**
     * Must stay above verticalsWidgetModel, which receives it.
     */
    private val verticalsDependencies = ConfigProvider(
        ConstantProvider.getInstance(),
        AppComponentImpl.togglesProvider(component),
        1,
    )

    private val verticalsWidgetModel = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponentImpl.hashEncoder(component),
        AppComponentImpl.pushTokenProvider(component),
        verticalsDependencies,
        AppComponentImpl.timeProvider(component),
    )

    private val carouselModel = CarouselModelFactory(
        AppComponentImpl.serviceFactory(component),
        AppComponentImpl.savedAdsUseCase(component),
        AppComponentImpl.networkModule(component),
        AppComponentImpl.bannerRepository(component),
        AppComponentImpl.carouselDependencyFactory(component),
        AppComponentImpl.appSettingsProvider(component),
        AppComponentImpl.timeProvider(component),
    )

    private val promoteCarouselModel = PromoteCarouselModelFactory(
        AppComponentImpl.messagingRules(component),
        AppComponentImpl.threadRepository(component),
        AppComponentImpl.feedTracker(component),
        AppComponentImpl.carouselDependencyFactory(component),
        AppComponentImpl.timeProvider(component),
    )

    // One activity instance factory shared by both argument providers
    private val activityFactory = FragmentProvider.create(activity)

    /**
     * Has to come after activityFactory, which it wraps, and before resetPasswordModel, which
     * reads it.
     */
    private val authProvider = GalleryArgumentProvider(
        activityFactory,
        2,
    )

    private val accountProvider = ActivityDataProvider(
        activityFactory,
        1,
    )

    /**
     * Must be declared above resetPasswordModel, which takes it as an argument.
     */
    private val resetPasswordUseCase = NewPasswordFactory(
        AppComponentImpl.dependencyProvider(component),
        AppComponentImpl.networkModule(component),
        NewPasswordInputFactory.getInstance(),
    )

    /**
     * Reads authProvider, accountProvider and resetPasswordUseCase, so all three must stay
     * declared above it.
     */
    private val resetPasswordModel = ResetPasswordModelFactory(
        authProvider,
        accountProvider,
        AppComponentImpl.passwordStrengthChecker(component),
        resetPasswordUseCase,
        AppComponentImpl.routerProvider(component),
        AppComponentImpl.pushTokenProvider(component),
    )

    override fun inject(instance: Any) {
        // Throws ClassCastException if called with anything other than a ResetPasswordActivity.
        val target = instance as ResetPasswordActivity
        // The first eight entries repeat the home widget models registered for the listing screen.
        // Only the last entry differs, and create asks for ResetPasswordModelImpl, so that entry
        // must stay. A duplicate key makes build throw IllegalArgumentException. The expected size
        // of 9 only presizes the map and should match the entry count. The result is cast to
        // ResetPasswordPresenter.
        val viewModel = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(ResetPasswordModelImpl::class.java, resetPasswordModel)
                    .build(),
            ),
        ).create(activity, ResetPasswordModelImpl::class) as ResetPasswordPresenter
        // Runs before the assignment below, so a failed check leaves target.viewModel unset.
        Preconditions2.checkNotNull(viewModel)
        target.viewModel = viewModel
    }
}
