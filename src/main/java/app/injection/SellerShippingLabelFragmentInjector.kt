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
import app.lifecycle.factory.MapViewModelFactory
import app.preconditions.Preconditions2
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.home.impl.HomeDependencyFactory
import it.subito.thread.impl.CoroutineHelperFactory
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelFragment
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelModelImpl
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelPresenter
import navigation.NavigatorProvider

/**
 * Builds every factory for the home widgets and the shipping label screen once, when the injector
 * is created. Each inject call hands them to a fresh view model provider. Property initializers
 * run top to bottom, so each factory must be declared below every value it takes.
 */
internal class SellerShippingLabelFragmentInjector(
    private val parentComponent: AppComponentImpl,
    private val fragment: SellerShippingLabelFragment
) : AndroidInjector<Any> {
    private val homeModel = HomeModelFactory(
        AppComponent.getHomeDependencyFactory(parentComponent),
        AppComponent.getNetworkModule(parentComponent),
        AppComponent.getHashEncoder(parentComponent),
        AppComponent.getListingRepository(parentComponent),
        AppComponent.getPushTokenProvider(parentComponent),
        AppComponent.getQuasaRenOneUseCase(parentComponent),
        AppComponent.getBannerConfig(parentComponent),
        AppComponent.getLocalDeeplinkResolver(parentComponent),
        AppComponent.getRemoteConfig(parentComponent),
        AppComponent.getSurveyLoader(parentComponent), AppComponent.appSettingsProvider(parentComponent),
        SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(parentComponent), 5),
        AppComponent.getTimeProvider(parentComponent),
    )
    private val sellerWidgetModel = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(parentComponent), AppComponent.getNetworkModule(parentComponent),
        SellerRepository(AppComponent.getRemoteToggleProvider(parentComponent), ConstantProviderC.getInstance()),
        AppComponent.getAuthRepository(parentComponent),
    )
    private val lastSearchModel = LastSearchModelFactory(
        AppComponent.getAppInfo(parentComponent),
        AppComponent.getNetworkModule(parentComponent),
        AppComponent.getAdLimiter(parentComponent),
        AppComponent.getHashEncoder(parentComponent),
        AppComponent.getResultRouter(parentComponent),
        AppComponent.getLocalResolver(parentComponent),
        AppComponent.appSettingsProvider(parentComponent),
        AppComponent.getPushTokenProvider(parentComponent), AppComponent.getTimeProvider(parentComponent),
    )
    private val fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
        AppComponent.getAppInfo(parentComponent),
        AppComponent.getNetworkModule(parentComponent),
        AppComponent.getSearchHistoryStore(parentComponent),
        AppComponent.getLocalResolver(parentComponent),
        AppComponent.getShopsRepository(parentComponent),
        AppComponent.getBroadcastProvider(parentComponent),
        AppComponent.getRecommenderTimeProvider(parentComponent),
        AppComponent.rewardProvider(parentComponent), AppComponent.getTimeProvider(parentComponent),
    )
    private val lastSavedSearchModel = LastSavedSearchModelFactory(
        AppComponent.getAppInfo(parentComponent),
        AppComponent.getNetworkModule(parentComponent),
        AppComponent.getAdLimiter(parentComponent),
        AppComponent.getResultRouter(parentComponent),
        AppComponent.getSavedSearchesProvider(parentComponent),
        AppComponent.getLocalResolver(parentComponent),
        AppComponent.appSettingsProvider(parentComponent),
    )
    private val verticalsWidgetModel = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(parentComponent),
        AppComponent.getPushTokenProvider(parentComponent),
        ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(parentComponent), 1),
        AppComponent.getTimeProvider(parentComponent),
    )
    private val carouselModel = CarouselModelFactory(
        AppComponent.getServiceFactory(parentComponent),
        AppComponent.getSavedAdsUseCase(parentComponent),
        AppComponent.getNetworkModule(parentComponent),
        AppComponent.getCarouselSettingsProvider(parentComponent),
        AppComponent.getCarouselAdsRepository(parentComponent),
        AppComponent.appSettingsProvider(parentComponent),
        AppComponent.getTimeProvider(parentComponent),
    )
    private val promoteCarouselModel = PromoteCarouselModelFactory(
        AppComponent.getMessagingRules(parentComponent),
        AppComponent.getThreadRepository(parentComponent),
        AppComponent.getFeedTracker(parentComponent),
        AppComponent.getCarouselAdsRepository(parentComponent), AppComponent.getTimeProvider(parentComponent),
    )
    /**
     * This wraps the fragment given to the constructor, not the one later passed to inject.
     * serviceProvider, and through it appServiceProvider, consume it.
     */
    private val fragmentProvider: FragmentProvider<*> = FragmentProvider.create(fragment)
    private val serviceProvider: NavigatorProvider = NavigatorProvider(fragmentProvider, 0)
    /**
     * This is the factory registered under SellerShippingLabelModelImpl, which the create call in
     * inject asks for. The 0 given to serviceProvider above is passed through unchanged.
     */
    private val appServiceProvider: HomeDependencyFactory =
        HomeDependencyFactory(
            AppComponent.provideShipmentService(parentComponent), AppComponent.getNetworkModule(parentComponent),
            AppComponent.trackerProvider(parentComponent), serviceProvider,
            CoroutineHelperFactory.getInstance()
        )

    /**
     * The cast throws ClassCastException for anything other than a SellerShippingLabelFragment.
     * Every call builds a new map and MviViewModelProvider, but the factories inside are the ones
     * built at construction.
     */
    override fun inject(`arg`: Any) {
        val fragment = `arg` as SellerShippingLabelFragment
        // The nine put calls match the expected size of 9, which only presizes the builder. build
        // rejects a repeated key with IllegalArgumentException, so each model class may appear
        // once.
        val mviViewModelProvider: MviViewModelProvider =
            MviViewModelProvider(
                (MapViewModelFactory(
                    ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
                        .put(HomeModelImpl::class.java, homeModel)
                        .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                        .put(LastSearchModelImpl::class.java, lastSearchModel)
                        .put(
                            FenleliaRecommenderModelImpl::class.java,
                            fenleliaRecommenderModel
                        )
                        .put(
                            LastSavedSearchModelImpl::class.java,
                            lastSavedSearchModel
                        )
                        .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                        .put(CarouselModelImpl::class.java, carouselModel)
                        .put(
                            PromoteCarouselModelImpl::class.java,
                            promoteCarouselModel
                        )
                        .put(SellerShippingLabelModelImpl::class.java, appServiceProvider)
                        .build()
                ))
            )
        // The model is requested for this.fragment under SellerShippingLabelModelImpl, so that
        // entry must stay in the map. The cast throws ClassCastException if the factory yields
        // anything other than a SellerShippingLabelPresenter.
        val presenter: SellerShippingLabelPresenter = mviViewModelProvider.create(
            this.fragment, SellerShippingLabelModelImpl::class
        ) as SellerShippingLabelPresenter
        Preconditions2.checkNotNull(presenter)
        fragment.model = presenter
        fragment.tabsLauncher = AppComponentImpl.getCmpConfig(parentComponent)
    }
}
