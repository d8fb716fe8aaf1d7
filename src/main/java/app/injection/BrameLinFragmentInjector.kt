package app.injection

import androidx.lifecycle.ViewModel
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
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
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import app.address.FragmentProvider
import app.bramelin.BrameLinModelProvider
import app.bramelin.BrameLinView
import app.di.fragments.ScreenFactory
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinFragment
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinModelImpl
import providers2.ViewDependencyProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * Unlike the other two injectors, this one keeps appComponent as a property, because
 * injectBrameLinAcirInjector reads it after construction. The fragment given here is the
 * owner the view model is created against.
 */
class BrameLinFragmentInjector internal constructor(
    private val appComponent: AppComponent,
    private val fragment: BrameLinFragment
) : AndroidInjector<Any> {
    private val homeModel = HomeModelFactory(
        AppComponent.getHomeDependencyFactory(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getHashEncoder(appComponent),
        AppComponent.getListingRepository(appComponent),
        AppComponent.getPushTokenProvider(appComponent),
        AppComponent.getQuasaRenOneUseCase(appComponent),
        AppComponent.getBannerConfig(appComponent),
        AppComponent.getLocalDeeplinkResolver(appComponent),
        AppComponent.getRemoteConfig(appComponent),
        AppComponent.getSurveyLoader(appComponent), AppComponent.appSettingsProvider(appComponent),
        SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 5),
        AppComponent.getTimeProvider(appComponent),
    )
    private val sellerWidgetModel = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(appComponent), AppComponent.getNetworkModule(appComponent),
        SellerRepository(AppComponent.getRemoteToggleProvider(appComponent), ConstantProviderC.getInstance()),
        AppComponent.getAuthRepository(appComponent),
    )
    private val lastSearchModel = LastSearchModelFactory(
        AppComponent.getAppInfo(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getAdLimiter(appComponent),
        AppComponent.getHashEncoder(appComponent),
        AppComponent.getResultRouter(appComponent),
        AppComponent.getLocalResolver(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        AppComponent.getPushTokenProvider(appComponent), AppComponent.getTimeProvider(appComponent),
    )
    private val fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
        AppComponent.getAppInfo(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getSearchHistoryStore(appComponent),
        AppComponent.getLocalResolver(appComponent),
        AppComponent.getShopsRepository(appComponent),
        AppComponent.getBroadcastProvider(appComponent),
        AppComponent.getRecommenderTimeProvider(appComponent),
        AppComponent.rewardProvider(appComponent), AppComponent.getTimeProvider(appComponent),
    )
    private val lastSavedSearchModel = LastSavedSearchModelFactory(
        AppComponent.getAppInfo(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getAdLimiter(appComponent),
        AppComponent.getResultRouter(appComponent),
        AppComponent.getSavedSearchesProvider(appComponent),
        AppComponent.getLocalResolver(appComponent),
        AppComponent.appSettingsProvider(appComponent),
    )
    private val verticalsWidgetModel = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(appComponent),
        AppComponent.getPushTokenProvider(appComponent),
        ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 1),
        AppComponent.getTimeProvider(appComponent),
    )
    private val carouselModel = CarouselModelFactory(
        AppComponent.getServiceFactory(appComponent),
        AppComponent.getSavedAdsUseCase(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getCarouselSettingsProvider(appComponent),
        AppComponent.getCarouselAdsRepository(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        AppComponent.getTimeProvider(appComponent),
    )
    private val promoteCarouselModel = PromoteCarouselModelFactory(
        AppComponent.getMessagingRules(appComponent),
        AppComponent.getThreadRepository(appComponent),
        AppComponent.getFeedTracker(appComponent),
        AppComponent.getCarouselAdsRepository(appComponent), AppComponent.getTimeProvider(appComponent),
    )

    // The three providers from here down are built only for brameLinModel; no home widget
    // provider receives them. The fragment enters the graph only through the flow's provider,
    // so brameLinModel is tied to this injector's fragment.
    private val brameLinModel = BrameLinModelProvider(
        0,
        ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 3),
        AppComponent.getCarouselAdsRepository(appComponent),
        ScreenFactory(1, AppComponent.getNetworkModule(appComponent), AppComponent.getRemoteToggleProvider(appComponent)),
        ViewDependencyProvider(FragmentProvider.create(fragment), 3)
    )

    /**
     * Anything other than a BrameLinFragment fails the cast with ClassCastException.
     */
    override fun inject(t: Any) {
        injectBrameLinFragment(t as BrameLinFragment)
    }

    /**
     * The model is set first, then the acir injector. The two steps write separate fields, and
     * neither reads the other here.
     */
    private fun injectBrameLinFragment(instance: BrameLinFragment) {
        injectModel(instance)
        injectBrameLinAcirInjector(instance)
    }

    /**
     * Fetched from appComponent on each inject call rather than once in init.
     */
    private fun injectBrameLinAcirInjector(instance: BrameLinFragment) {
        instance.tracker = AppComponent.getCustomTabsLauncher(appComponent)
    }

    private fun injectModel(instance: BrameLinFragment) {
        // Rebuilt per inject call around the providers created in init. The size of 9 only
        // presizes the builder. A duplicate Impl key makes build() throw IllegalArgumentException.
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
            MapViewModelFactory(factories)).create(fragment,
            BrameLinModelImpl::class) as BrameLinView) as BrameLinView
    }
}
