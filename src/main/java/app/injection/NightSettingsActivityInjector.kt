/*
 * Gives a NightSettingsActivity its view model. The same eight home widget providers used by the
 * fragment injectors are paired with a ServiceFactory for the NightSettingsModelImpl slot. All
 * providers are built once in init from AppComponent's static accessors and held in fields. Each
 * inject call casts its argument, builds a nine-entry map keyed by model implementation class, and
 * passes it through MapViewModelFactory and MviViewModelProvider. It then requests
 * NightSettingsModelImpl for the stored activity and assigns the result, cast to
 * NightSettingsModel, to the activity's model. No other member of the activity is set.
 */
package app.injection

import androidx.lifecycle.ViewModel
import app.factory2.ServiceFactory
import app.home.widgets.ModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.carousel.CarouselModelFactory
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.night.impl.settings.NightSettingsActivity
import it.subito.night.impl.settings.NightSettingsModelImpl
import nightsettings.NightSettingsModel
import app.home.widgets.VerticalsWidgetFactory
import javax.inject.Provider
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * appComponent is a plain constructor parameter, not a property, so it can be reached only while
 * init runs. Every dependency must therefore be fetched there, and inject cannot reach
 * AppComponent afterwards.
 */
class NightSettingsActivityInjector internal constructor(appComponent: AppComponent, activity: NightSettingsActivity) :
    AndroidInjector<Any> {
    /**
     * injectModel creates the view model for this stored activity, not for the instance handed to
     * inject. A call with a different NightSettingsActivity would give that instance a model owned
     * by this one.
     */
    private val activity: NightSettingsActivity

    private val homeModel: HomeModelFactory

    private val sellerWidgetModel: SellerWidgetModelProvider

    private val lastSearchModel: LastSearchModelFactory

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

    private val lastSavedSearchModel: LastSavedSearchModelFactory

    private val verticalsWidgetModel: ModelFactory

    private val carouselModel: CarouselModelFactory

    private val promoteCarouselModel: PromoteCarouselModelFactory

    /**
     * Declared as a ServiceFactory, but placed in the map under NightSettingsModelImpl, the class
     * that injectModel requests.
     */
    private val nightSettingsModel: ServiceFactory

    init {
        // Used only by homeModel; no other provider in this injector receives it.
        val homeSupportProvider = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            5
        )
        homeModel = HomeModelFactory(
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
            homeSupportProvider,
            AppComponent.getTimeProvider(appComponent)
        )
        // Bound to a local but passed only to sellerWidgetModel.
        val sellerWidgetSupportProvider = SellerRepository(
            AppComponent.getRemoteToggleProvider(appComponent),
            ConstantProviderC.getInstance()
        )
        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            sellerWidgetSupportProvider,
            AppComponent.getAuthRepository(appComponent)
        )
        lastSearchModel = LastSearchModelFactory(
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
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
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
        lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getAdLimiter(appComponent),
            AppComponent.getResultRouter(appComponent),
            AppComponent.getSavedSearchesProvider(appComponent),
            AppComponent.getLocalResolver(appComponent),
            AppComponent.appSettingsProvider(appComponent)
        )
        // Passed only to verticalsWidgetModel.
        val verticalsSupportProvider = ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            1
        )
        verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            verticalsSupportProvider,
            AppComponent.getTimeProvider(appComponent)
        )
        carouselModel = CarouselModelFactory(
            AppComponent.getServiceFactory(appComponent),
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getCarouselSettingsProvider(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.appSettingsProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(appComponent),
            AppComponent.getThreadRepository(appComponent),
            AppComponent.getFeedTracker(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        // Built from just the settings repository accessor and a literal, unlike the widget
        // providers, which draw many AppComponent dependencies.
        nightSettingsModel = ServiceFactory(AppComponent.settingsRepositoryProvider(appComponent), 1)
        // Assigned last, which is safe because no earlier step in init reads the property.
        this.activity = activity
    }

    /**
     * Any argument that is not a NightSettingsActivity fails this cast with ClassCastException
     * before any member is assigned.
     */
    override fun inject(t: Any) {
        injectNightSettingsActivity(t as NightSettingsActivity)
    }

    /**
     * The model is the only member this injector sets on the activity.
     */
    private fun injectNightSettingsActivity(instance: NightSettingsActivity) {
        injectModel(instance)
    }

    private fun injectModel(instance: NightSettingsActivity) {
        // A new map is built on each call around the providers created in init. Its nine keys are
        // distinct classes, and Guava's builder would throw IllegalArgumentException at build() if
        // a key were repeated.
        val factories = ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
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
        dagger.internal.Preconditions.checkNotNullFromProvides(activity)
        // create is given NightSettingsModelImpl, the key of the nightSettingsModel entry. A null
        // result, or one that is not a NightSettingsModel, throws before the assignment, so the
        // activity keeps whatever model it had before.
        instance.`model` = dagger.internal.Preconditions.checkNotNullFromProvides(MviViewModelProvider(
            MapViewModelFactory(factories)).create(activity,
            NightSettingsModelImpl::class) as NightSettingsModel) as NightSettingsModel
    }
}
