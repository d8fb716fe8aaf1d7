/*
 * Builds the view model providers a BrameLinFragment needs once, at construction, and on each
 * inject call gives the fragment its model and its tracker. The init block takes every dependency
 * from AppComponent's static accessors. It wires eight home widget providers and one BrameLin
 * provider, and stores them in fields. injectModel maps those providers by model implementation
 * class and passes the map through MapViewModelFactory and MviViewModelProvider. It then asks for
 * BrameLinModelImpl against the stored fragment. inject runs the model step before the tracker
 * step, so an exception while creating the model leaves tracker unassigned.
 */
package app.injection

import app.bramelin.BrameLinModelProvider
import app.bramelin.BrameLinView
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinFragment
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinModelImpl
import app.home.widgets.VerticalsWidgetFactory
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import it.subito.home.impl.widgets.carousel.CarouselModelFactory
import toggles.addetail.ConfigProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.address.FragmentProvider
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory
import app.home.widgets.ModelFactory
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.di.fragments.ScreenFactory
import transactions.toggles.SellerRepository
import providers2.ViewDependencyProvider
import androidx.lifecycle.ViewModel

/**
 * Unlike the other two injectors, this one keeps appComponent as a property, because
 * injectBrameLinAcirInjector reads it after construction. The fragment given here is the
 * owner the view model is created against.
 */
class BrameLinFragmentInjector internal constructor(
    private val appComponent: AppComponent,
    fragment: BrameLinFragment
) : AndroidInjector<Any> {
    /**
     * Assigned as the last step of init and read only by injectModel. Inside init, the constructor
     * parameter of the same name shadows this property, so the providers are built from the
     * parameter.
     */
    private val fragment: BrameLinFragment

    /**
     * This field and the seven after it hold the home widget providers. They are created once per
     * injector and reused by every inject call, while the map that wraps them is rebuilt on each
     * call.
     */
    private val homeModel: HomeModelFactory

    private val sellerWidgetModel: SellerWidgetModelProvider

    private val lastSearchModel: LastSearchModelFactory

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

    private val lastSavedSearchModel: LastSavedSearchModelFactory

    private val verticalsWidgetModel: ModelFactory

    private val carouselModel: CarouselModelFactory

    private val promoteCarouselModel: PromoteCarouselModelFactory

    /**
     * The one screen-specific provider, stored under BrameLinModelImpl, which is also the class
     * injectModel asks MviViewModelProvider to create.
     */
    private val brameLinModel: BrameLinModelProvider

    init {
        // Passed only to HomeModelFactory below; no other provider here takes it.
        val homeSupportProvider = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            5
        )
        // Arguments are matched by position. Twelve of the thirteen come straight from
        // AppComponent, and homeSupportProvider is the only locally built one.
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
        // SellerRepository is built inline and passed only to this provider; the other two
        // injectors bind the same construction to a local first.
        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            SellerRepository(AppComponent.getRemoteToggleProvider(appComponent), ConstantProviderC.getInstance()),
            AppComponent.getAuthRepository(appComponent)
        )
        // Takes the same nine arguments in the same order as the LastSearchModelFactory in the
        // other two injectors, so this widget model is wired alike on all three screens.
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
        // Receives both getRecommenderTimeProvider and getTimeProvider as separate arguments; the
        // general time provider comes last, as it does for most widget providers here.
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
        // The ConfigProvider built inline here is a separate instance from brameLinSupportProvider
        // below, even though both take ConstantProviderC and the remote toggle provider; only
        // their last argument differs.
        verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 1),
            AppComponent.getTimeProvider(appComponent)
        )
        // The only provider in this injector that takes getServiceFactory and
        // getCarouselSettingsProvider.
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
        // The three locals from here down are built only for brameLinModel; no home widget
        // provider receives them.
        val protectionSupportProvider = ScreenFactory(
            1,
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getRemoteToggleProvider(appComponent)
        )
        // This wrapper is the only place the fragment enters the graph, so brameLinModel is
        // tied to this injector's fragment.
        val protectionFragmentProvider = ViewDependencyProvider(FragmentProvider.create(fragment), 3)
        // Passed as the second argument of BrameLinModelProvider, right after the literal 0; it is
        // not shared with verticalsWidgetModel's ConfigProvider.
        val brameLinSupportProvider = ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            3
        )
        // Apart from the carousel ads repository, which carouselModel and promoteCarouselModel also take,
        // every argument here is a local built just above.
        brameLinModel = BrameLinModelProvider(
            0,
            brameLinSupportProvider,
            AppComponent.getCarouselAdsRepository(appComponent),
            protectionSupportProvider,
            protectionFragmentProvider
        )
        // Nothing earlier in init reads this property, and Kotlin rejects any read of a val before
        // it is assigned, so this assignment can stay last.
        this.fragment = fragment
    }

    /**
     * Anything other than a BrameLinFragment fails the cast with ClassCastException.
     */
    override fun inject(t: Any) {
        injectBrameLinFragment(t as BrameLinFragment)
    }

    /**
     * The model is assigned before the tracker. A ClassCastException or NullPointerException from
     * view model creation therefore ends the call with tracker unset.
     */
    private fun injectBrameLinFragment(instance: BrameLinFragment) {
        injectModel(instance)
        injectBrameLinAcirInjector(instance)
    }

    private fun injectBrameLinAcirInjector(instance: BrameLinFragment) {
        // The launcher is fetched from AppComponent on every inject call instead of being captured
        // in init.
        instance.tracker = AppComponent.getCustomTabsLauncher(appComponent)
    }

    private fun injectModel(instance: BrameLinFragment) {
        // A new map is built on every call from the same provider instances. Guava's builder
        // throws IllegalArgumentException at build() on a duplicate key, so each added provider
        // needs its own key class. The expected size of 9 matches the current entry count and only
        // sets initial capacity.
        val factories = ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
            .put(HomeModelImpl::class.java, homeModel)
            .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
            .put(LastSearchModelImpl::class.java, lastSearchModel)
            .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
            .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
            .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
            .put(CarouselModelImpl::class.java, carouselModel)
            .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
            .put(BrameLinModelImpl::class.java, brameLinModel)
            .build()
        // The view model is created against the constructor's fragment, not `instance`, so the two
        // are expected to be the same object. Both casts throw ClassCastException if the result is
        // not a BrameLinView.
        instance.`model` = dagger.internal.Preconditions.checkNotNullFromProvides(MviViewModelProvider(
            MapViewModelFactory(factories)).create(fragment, BrameLinModelImpl::class) as BrameLinView) as BrameLinView
    }
}
