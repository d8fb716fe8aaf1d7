/*
 * Wires a ResetPasswordActivity with its presenter for dependency injection. The constructor
 * builds the same home and widget providers as the listing injector, then a reset-password chain.
 * In that chain, one FragmentProvider for the activity feeds two argument providers, which join
 * the NewPasswordFactory use case and several component services in ResetPasswordModelFactory.
 * Each inject call puts nine providers into a map keyed by view model class and hands it to
 * MapViewModelFactory and MviViewModelProvider. It then requests ResetPasswordModelImpl for the
 * constructor's activity and stores the result, cast to ResetPasswordPresenter, as the target's
 * viewModel.
 */
package app.injection

import app.screen.args.GalleryArgumentProvider
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import javax.inject.Provider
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
import it.subito.login.impl.newpassword.ResetPasswordModelFactory2
import it.subito.login.impl.newpassword.ResetPasswordActivity
import it.subito.login.impl.newpassword.ResetPasswordModelFactory
import it.subito.login.impl.newpassword.ResetPasswordModelImpl
import it.subito.login.impl.newpassword.ResetPasswordPresenter
import app.lifecycle.factory.MapViewModelFactory
import app.mellatec.provider.NewPasswordFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import toggles.addetail.ConfigProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.viewmodel2.MviViewModelProvider

/**
 * component is a plain constructor parameter, not a property, so it is read only while the field
 * initializers run and is not kept afterwards. activity is kept, and all providers are created
 * once per injector and reused on every inject call. component is typed AppComponent here, where
 * the listing injector takes AppComponentImpl.
 */
internal class ResetPasswordActivityInjector(
    component: AppComponent,
    private val activity: ResetPasswordActivity,
) : AndroidInjector<Any> {

    private val contextFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(),
        AppComponent.getRemoteToggleProvider(component),
        5,
    )

    private val homeModel = HomeModelFactory(
        AppComponent.getHomeDependencyFactory(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getHashEncoder(component),
        AppComponent.getListingRepository(component),
        AppComponent.getPushTokenProvider(component),
        AppComponent.getQuasaRenOneUseCase(component),
        AppComponent.getBannerConfig(component),
        AppComponent.getLocalDeeplinkResolver(component),
        AppComponent.getRemoteConfig(component),
        AppComponent.getSurveyLoader(component),
        AppComponent.appSettingsProvider(component),
        contextFactory,
        AppComponent.getTimeProvider(component),
    )

    private val widgetProvider = SellerRepository(
        AppComponent.getRemoteToggleProvider(component),
        ConstantProviderC.getInstance(),
    )

    private val sellerWidgetModel = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        widgetProvider,
        AppComponent.getAuthRepository(component),
    )

    private val lastSearchModel = LastSearchModelFactory(
        AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component),
        AppComponent.getHashEncoder(component),
        AppComponent.getResultRouter(component),
        AppComponent.getLocalResolver(component),
        AppComponent.appSettingsProvider(component),
        AppComponent.getPushTokenProvider(component),
        AppComponent.getTimeProvider(component),
    )

    private val fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
        AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getSearchHistoryStore(component),
        AppComponent.getLocalResolver(component),
        AppComponent.getShopsRepository(component),
        AppComponent.getBroadcastProvider(component),
        AppComponent.getRecommenderTimeProvider(component),
        AppComponent.rewardProvider(component),
        AppComponent.getTimeProvider(component),
    )

    private val lastSavedSearchModel = LastSavedSearchModelFactory(
        AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component),
        AppComponent.getResultRouter(component),
        AppComponent.getSavedSearchesProvider(component),
        AppComponent.getLocalResolver(component),
        AppComponent.appSettingsProvider(component),
    )

    /**
     * Built from the same ConstantProviderC singleton as widgetProvider and consumed only by
     * verticalsWidgetModel.
     */
    private val verticalsDependencies = ConfigProvider(
        ConstantProviderC.getInstance(),
        AppComponent.getRemoteToggleProvider(component),
        1,
    )

    private val verticalsWidgetModel = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(component),
        AppComponent.getPushTokenProvider(component),
        verticalsDependencies,
        AppComponent.getTimeProvider(component),
    )

    private val carouselModel = CarouselModelFactory(
        AppComponent.getServiceFactory(component),
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getCarouselSettingsProvider(component),
        AppComponent.getCarouselAdsRepository(component),
        AppComponent.appSettingsProvider(component),
        AppComponent.getTimeProvider(component),
    )

    /**
     * The last home widget provider; everything declared after it belongs to the reset-password
     * chain and does not feed the widget entries.
     */
    private val promoteCarouselModel = PromoteCarouselModelFactory(
        AppComponent.getMessagingRules(component),
        AppComponent.getThreadRepository(component),
        AppComponent.getFeedTracker(component),
        AppComponent.getCarouselAdsRepository(component),
        AppComponent.getTimeProvider(component),
    )

    // One activity instance factory shared by both argument providers
    private val activityFactory = FragmentProvider.create(activity)

    /**
     * Must stay below activityFactory, because Kotlin property initializers run in declaration
     * order and a forward reference does not compile. This provider and accountProvider differ
     * only in their class and in the integer passed with the shared factory.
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
     * Combines the component's dependencyProvider and network module with the
     * ResetPasswordModelFactory2 singleton; resetPasswordModel below receives it, so it has to be
     * initialized first.
     */
    private val resetPasswordUseCase = NewPasswordFactory(
        AppComponent.dependencyProvider(component),
        AppComponent.getNetworkModule(component),
        ResetPasswordModelFactory2.getInstance(),
    )

    /**
     * The last field and the only one that gathers the whole reset chain: both activity-bound
     * argument providers, the use case, the password strength checker, the router and the push
     * token provider. It is the provider the inject call asks for.
     */
    private val resetPasswordModel = ResetPasswordModelFactory(
        authProvider,
        accountProvider,
        AppComponent.getPasswordStrengthChecker(component),
        resetPasswordUseCase,
        AppComponent.routerProvider(component),
        AppComponent.getPushTokenProvider(component),
    )

    override fun inject(instance: Any) {
        // An instance that is not a ResetPasswordActivity throws ClassCastException here, before
        // any field is touched.
        val target = instance as ResetPasswordActivity
        // Only the ResetPasswordModelImpl entry is requested below; the other eight entries carry
        // the home and widget providers built above, and the expected size 9 matches the nine
        // puts. Guava's build() throws IllegalArgumentException on a repeated class key, and the
        // final cast throws ClassCastException if the created object is not a
        // ResetPasswordPresenter.
        val viewModel = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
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
        Preconditions2.checkNotNull(viewModel)
        // viewModel is the only field assigned on the target; it is set after creation and the
        // cast succeed, so a failure leaves it unassigned.
        target.viewModel = viewModel
    }
}
