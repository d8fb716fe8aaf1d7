package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import homesupport.HomeSupportProvider
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeModelProvider
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.carousel.CarouselModelProvider
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelProvider
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelProvider
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelProvider
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.night.impl.settings.NightSettingsActivity
import it.subito.night.impl.settings.NightSettingsModelImpl
import nightsettings.NightSettingsModel
import sellersupport.SellerWidgetSupportProvider
import settingssupport.NightSettingsModelProvider
import shared.HomeSupportFactory
import shared.SharedDependencyFactory
import app.home.widgets.VerticalsWidgetFactory
import verticals.VerticalsWidgetModelProvider
import verticalssupport.VerticalsSupportProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * Builds the object graph for one NightSettingsActivity. The activity given here is the owner the
 * view model is created against, so one injector serves one activity.
 */
class NightSettingsActivityInjector internal constructor(appComponent: AppComponent, activity: NightSettingsActivity) :
    AndroidInjector<Any> {
    private val activity: NightSettingsActivity

    private val homeModel: HomeModelProvider

    private val sellerWidgetModel: SellerWidgetModelProvider

    private val lastSearchModel: LastSearchModelProvider

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

    private val lastSavedSearchModel: LastSavedSearchModelProvider

    private val verticalsWidgetModel: VerticalsWidgetModelProvider

    private val carouselModel: CarouselModelProvider

    private val promoteCarouselModel: PromoteCarouselModelProvider

    private val nightSettingsModel: NightSettingsModelProvider

    /**
     * Each val is assigned exactly once here, and each local support provider is declared before
     * the model provider that takes it. None of the providers read the activity.
     */
    init {
        val homeSupportProvider = HomeSupportProvider(
            HomeSupportFactory.getInstance(),
            AppComponent.baseDependencyProvider(appComponent),
            5
        )
        homeModel = HomeModelProvider(
            AppComponent.homeDependencyProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.widgetSupportProvider(appComponent),
            AppComponent.homeConfigProvider(appComponent),
            AppComponent.sharedDataProvider(appComponent),
            AppComponent.stepOneUseCaseProvider(appComponent),
            AppComponent.stateSupportProvider(appComponent),
            AppComponent.localSearchResolverProvider(appComponent),
            AppComponent.homeRepositoryProvider(appComponent),
            AppComponent.homeExtraProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent),
            homeSupportProvider,
            AppComponent.sharedModelProvider(appComponent)
        )
        // Used only by sellerWidgetModel; each injector builds its own instance.
        val sellerWidgetSupportProvider = SellerWidgetSupportProvider(
            AppComponent.sellerDataProvider(appComponent),
            SharedDependencyFactory.getInstance()
        )
        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.sellerRepositoryProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            sellerWidgetSupportProvider,
            AppComponent.sellerUiSupportProvider(appComponent)
        )
        lastSearchModel = LastSearchModelProvider(
            AppComponent.searchSupportProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.searchRepositoryProvider(appComponent),
            AppComponent.widgetSupportProvider(appComponent),
            AppComponent.searchDataProvider(appComponent),
            AppComponent.savedSearchSupportProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent),
            AppComponent.sharedDataProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.searchSupportProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.recommenderListingProvider(appComponent),
            AppComponent.recommenderDataProvider(appComponent),
            AppComponent.recommenderSupportProvider(appComponent),
            AppComponent.recommenderExtraProvider(appComponent),
            AppComponent.recommenderSharedModelProvider(appComponent),
            AppComponent.recommenderConfigProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        lastSavedSearchModel = LastSavedSearchModelProvider(
            AppComponent.searchSupportProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.searchRepositoryProvider(appComponent),
            AppComponent.searchDataProvider(appComponent),
            AppComponent.savedSearchDataProvider(appComponent),
            AppComponent.savedSearchSupportProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent)
        )
        // Used only by verticalsWidgetModel; each injector builds its own instance.
        val verticalsSupportProvider = VerticalsSupportProvider(
            SharedDependencyFactory.getInstance(),
            AppComponent.baseDependencyProvider(appComponent),
            1
        )
        verticalsWidgetModel = VerticalsWidgetModelProvider(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.widgetSupportProvider(appComponent),
            AppComponent.sharedDataProvider(appComponent),
            verticalsSupportProvider,
            AppComponent.sharedModelProvider(appComponent)
        )
        carouselModel = CarouselModelProvider(
            AppComponent.carouselSupportProvider(appComponent),
            AppComponent.sellerRepositoryProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.carouselConfigProvider(appComponent),
            AppComponent.uiSupportProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        promoteCarouselModel = PromoteCarouselModelProvider(
            AppComponent.promoteSupportProvider(appComponent),
            AppComponent.promoteConfigProvider(appComponent),
            AppComponent.promoteListingProvider(appComponent),
            AppComponent.uiSupportProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        // Unlike the widget providers, this one draws only the settings repository from
        // appComponent.
        nightSettingsModel = NightSettingsModelProvider(AppComponent.settingsRepositoryProvider(appComponent), 1)
        // Assigned last. Only injectModel reads this field.
        this.activity = activity
    }

    /**
     * Anything other than a NightSettingsActivity fails the cast with ClassCastException.
     */
    override fun inject(t: Any) {
        injectNightSettingsActivity(t as NightSettingsActivity)
    }

    private fun injectNightSettingsActivity(instance: NightSettingsActivity) {
        injectModel(instance)
    }

    /**
     * The map is rebuilt on every call, but its values are the providers created once in init.
     */
    private fun injectModel(instance: NightSettingsActivity) {
        // The size of 9 matches the nine puts and only presizes the builder. A duplicate Impl key
        // makes build() throw IllegalArgumentException.
        val factories = ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
            .put(HomeModelImpl::class.java, homeModel)
            .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
            .put(LastSearchModelImpl::class.java, lastSearchModel)
            .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
            .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
            .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
            .put(CarouselModelImpl::class.java, carouselModel)
            .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
            .put(NightSettingsModelImpl::class.java, nightSettingsModel)
            .build()
        // The return value is discarded; this call runs before the view model is created.
        dagger.internal.Preconditions.checkNotNullFromProvides(activity)
        // Scoped to the constructor's activity, not `instance`. The NightSettingsModelImpl key
        // matches the class passed to create. Both casts throw ClassCastException if the result is
        // not a NightSettingsModel.
        instance.`model` = dagger.internal.Preconditions.checkNotNullFromProvides(MviViewModelProvider(
            MapViewModelFactory(factories)).create(activity,
            NightSettingsModelImpl::class) as NightSettingsModel) as NightSettingsModel
    }
}
