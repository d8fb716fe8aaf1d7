/*
 * Supplies the recover-password screen with its view model and toast proxy. The constructor builds
 * one provider per model type from appComponent's shared services, and some of them are fed by
 * helper factories declared just above them, so the whole graph exists before inject runs. inject
 * registers all nine providers in a class-keyed map, asks MviViewModelProvider for the
 * RecoverPasswordModelImpl entry against the constructor's activity, and stores the result on the
 * target. The home widget providers sit in the map too, but this call requests only the
 * recover-password model.
 */
package app.injection

import androidx.lifecycle.ViewModel
import app.address.FragmentProvider
import app.arguments.ExtraProvider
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
import it.subito.login.impl.recoverpassword.RecoverPasswordActivity
import it.subito.login.impl.recoverpassword.RecoverPasswordModelImpl
import it.subito.login.impl.recoverpassword.RecoverPasswordModelProvider
import it.subito.login.impl.recoverpassword.RecoverPasswordStateProvider
import it.subito.login.impl.recoverpassword.RecoverPasswordViewModel
import javax.inject.Provider
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

internal class RecoverPasswordInjector(
    private val appComponent: AppComponent,
    private val activity: RecoverPasswordActivity
) : AndroidInjector<RecoverPasswordActivity> {

    /**
     * Property initializers run top to bottom, so pagesFactory must stay above homeModel, which
     * takes it as an argument; Kotlin rejects the forward reference otherwise.
     */
    private val pagesFactory: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 5
    )
    /**
     * Built the same way as homeModel in TextualReviewsInjector, so a change to HomeModelFactory's
     * parameters has to be made in both injectors.
     */
    private val homeModel: HomeModelFactory = HomeModelFactory(
        AppComponent.getHomeDependencyFactory(appComponent), AppComponent.getNetworkModule(appComponent),
        AppComponent.getHashEncoder(appComponent), AppComponent.getListingRepository(appComponent),
        AppComponent.getPushTokenProvider(appComponent), AppComponent.getQuasaRenOneUseCase(appComponent),
        AppComponent.getBannerConfig(appComponent), AppComponent.getLocalDeeplinkResolver(appComponent),
        AppComponent.getRemoteConfig(appComponent), AppComponent.getSurveyLoader(appComponent),
        AppComponent.appSettingsProvider(appComponent), pagesFactory, AppComponent.getTimeProvider(appComponent)
    )
    /**
     * Feeds sellerWidgetModel below, so it has to be declared first for the same reason.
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
     * Declared before verticalsModel, which receives it.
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
     * This is the only field built from the constructor's activity, through
     * FragmentProvider.create; every other provider here depends on appComponent or singletons
     * alone.
     */
    private val recoverPasswordModel: RecoverPasswordModelProvider =
        RecoverPasswordModelProvider(
            ExtraProvider(FragmentProvider.create(activity), 3),
            AppComponent.recoverPasswordRepository(appComponent), RecoverPasswordStateProvider.getInstance(),
            AppComponent.getPushTokenProvider(appComponent)
        )

    /**
     * Each inject call builds a fresh map and MviViewModelProvider, while the providers inside are
     * the fields created once with this injector.
     */
    override fun inject(target: RecoverPasswordActivity) {
        // Guava's builder throws IllegalArgumentException at build if two entries share a class
        // key, so each model type may be listed once; the expected size of 9 matches the nine puts
        // and only presizes the map. The created view model is cast to RecoverPasswordViewModel,
        // so the RecoverPasswordModelImpl entry must produce that type or a ClassCastException
        // follows.
        val viewModel = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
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
        // Throws NullPointerException with Dagger's provides message if the view model is null,
        // before any field of the target is written.
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
        // The model is created against the constructor's activity but stored on the target
        // parameter.
        target.model = viewModel
        // The toast proxy is assigned after the model, so a failure above leaves both fields
        // unset.
        target.toastProxy = AppComponent.createToastProxy(appComponent)
    }
}
