/*
 * When the injector is constructed, it builds factories for eight home widget models and for the
 * package picker view model, all from AppComponent lookups. On inject it registers all nine in a
 * class-keyed map behind MapViewModelFactory. Only PackagePickerViewModel is then requested from
 * MviViewModelProvider, with the constructor's activity as owner. The result is cast to
 * PackagePickerViewContract and set as the target's model. The component is a plain constructor
 * parameter, used only by the property initializers and the init block, which run in declaration
 * order, so fields that feed later fields must stay above them.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider as InstanceFactory2
import app.preconditions.Preconditions2
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import providers4.ActivityExtraProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import transactions.navigation.RouterFactory
import app.factory.PackagePickerProvider
import app.providers4.PayoutModeProvider
import app.promote.packagepicker.PackagePickerViewContract
import app.promote.packagepicker.PackagePickerViewModelProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import toggles.addetail.ConfigProvider
import app.viewmodel2.MviViewModelProvider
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
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerActivity
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerViewModel
import transactions.toggles.SellerRepository

// Injector
internal class PackagePickerInjector(
    component: AppComponentImpl,
    private val activity: PackagePickerActivity
) : AndroidInjector<PackagePickerActivity> {

    // Dependencies
    private val homeToggle: SavedSearchesToggleFactory =
        SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(component),
            5
        )

    /**
     * Receives homeToggle declared above; Kotlin runs property initializers top to bottom, so this
     * field must stay below that one.
     */
    private val homeModel: HomeModelFactory =
        HomeModelFactory(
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
            homeToggle,
            AppComponent.getTimeProvider(component)
        )

    /**
     * Built only to be handed to sellerWidgetModel below, together with the ConstantProviderC
     * instance.
     */
    private val sellerWidgetsDataSource: SellerRepository =
        SellerRepository(
            AppComponent.getRemoteToggleProvider(component),
            ConstantProviderC.getInstance()
        )

    /**
     * Takes sellerWidgetsDataSource, so it must remain declared after that field.
     */
    private val sellerWidgetModel: SellerWidgetModelProvider =
        SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            sellerWidgetsDataSource,
            AppComponent.getAuthRepository(component)
        )

    /**
     * LastSearchModelFactory and LastSavedSearchModelFactory take largely the same lookups: app
     * info, network module, ad limiter, result router, local resolver and settings. Each
     * AppComponent call is made separately for each field.
     */
    private val lastSearchModel: LastSearchModelFactory =
        LastSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getResultRouter(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getTimeProvider(component)
        )

    /**
     * Each factory field is built once per injector instance, so every inject call on the same
     * injector puts these same factory objects into the map.
     */
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getSearchHistoryStore(component),
            AppComponent.getLocalResolver(component),
            AppComponent.getShopsRepository(component),
            AppComponent.getBroadcastProvider(component),
            AppComponent.getRecommenderTimeProvider(component),
            AppComponent.rewardProvider(component),
            AppComponent.getTimeProvider(component)
        )

    private val lastSavedSearchModel: LastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getResultRouter(component),
            AppComponent.getSavedSearchesProvider(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component)
        )

    /**
     * Feeds verticalsWidgetModel below in the same way that sellerWidgetsDataSource feeds the
     * seller widget factory, so it must stay declared before it.
     */
    private val verticalsDataSource: ConfigProvider =
        ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(component),
            1
        )

    /**
     * Combines the shared VerticalsWidgetFactory instance with verticalsDataSource; in inject this
     * is the value stored under VerticalsWidgetModelImpl.
     */
    private val verticalsWidgetModel: ModelFactory =
        ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(component),
            AppComponent.getPushTokenProvider(component),
            verticalsDataSource,
            AppComponent.getTimeProvider(component)
        )

    /**
     * CarouselModelFactory and PromoteCarouselModelFactory both receive getCarouselAdsRepository
     * and getTimeProvider, each fetched by its own call.
     */
    private val carouselModel: CarouselModelFactory =
        CarouselModelFactory(
            AppComponent.getServiceFactory(component),
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getCarouselSettingsProvider(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getTimeProvider(component)
        )

    private val promoteCarouselModel: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getTimeProvider(component)
        )

    /**
     * Declared without an initializer; Kotlin requires the init block below to assign it exactly
     * once before construction finishes.
     */
    private val packagePickerViewModel: PackagePickerViewModelProvider

    init {
        // One wrapped activity instance is shared by the four activity-based providers below, so
        // they all read from the same PackagePickerActivity; the integer arguments are passed
        // through as given.
        val activityInstance = InstanceFactory2.create(activity)
        // The push token provider passed here is the same AppComponent lookup several home
        // factories above also use.
        packagePickerViewModel =
            PackagePickerViewModelProvider(
                PackagePickerProvider(activityInstance),
                ActivityExtraProvider(activityInstance, 0),
                RouterFactory(activityInstance, 2),
                PayoutModeProvider<Any?>(activityInstance, 1),
                component.packagePickerConfigFactory,
                AppComponent.getPushTokenProvider(component)
            )
    }

    // Inject
    override fun inject(target: PackagePickerActivity) {
        // Source
        val viewModelProvider =
            MviViewModelProvider(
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
                        .put(PackagePickerViewModel::class.java, packagePickerViewModel)
                        .build()
                )
            )

        // The map is rebuilt on every inject call and has nine entries, matching the expected
        // size. Guava's builder rejects a repeated class key at build(), so each model class may
        // appear only once. Only PackagePickerViewModel is requested here, and the cast throws
        // ClassCastException if the produced model does not implement PackagePickerViewContract.
        val getViewModel = viewModelProvider.create(
            activity,
            PackagePickerViewModel::class
        ) as PackagePickerViewContract

        // Delivery
        Preconditions2.checkNotNull(getViewModel)
        // The model is obtained for the constructor's activity but written to target, so the two
        // are expected to be the same PackagePickerActivity.
        target.model = getViewModel
    }
}
