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
import app.clicks2.StableMarker
import app.factories.TransactionArgsProvider
import app.lifecycle.factory.MapViewModelFactory
import app.preconditions.Preconditions2
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.session.impl.interactors.InteractorProvider
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseContract
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseFragment
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseModelImpl

/**
 * Every factory is built once at construction, and inject wires them into a fresh provider per
 * call. appComponent is a plain constructor parameter, not a property, so it is only reachable
 * from initializers. Each value must be declared above the factory that uses it.
 */
internal class BuyerSaleRefuseFragmentInjector(
    appComponent: AppComponentImpl,
    private val fragment: BuyerSaleRefuseFragment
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
    private val fragmentProvider: FragmentProvider<*> = FragmentProvider.create(fragment)
    /**
     * The 2 is passed through unchanged, and interactorProvider is the sole consumer.
     */
    private val transactionArgsProvider: TransactionArgsProvider =
        TransactionArgsProvider(
            fragmentProvider, 2
        )
    /**
     * The 1 leads the argument list. This is the factory registered under
     * BuyerSaleRefuseModelImpl, and the only one fed by transactionArgsProvider.
     */
    private val interactorProvider: InteractorProvider = InteractorProvider(
        1, AppComponent.getCarouselAdsRepository(appComponent), AppComponent.trackerProvider(appComponent),
        transactionArgsProvider, AppComponent.getAdTrackingAdapter(appComponent)
    )

    /**
     * The cast throws ClassCastException for anything other than a BuyerSaleRefuseFragment. A new
     * map and MviViewModelProvider are built on every call.
     */
    override fun inject(`arg`: Any) {
        val fragment = `arg` as BuyerSaleRefuseFragment
        // Nine entries match the expected size of 9. build throws IllegalArgumentException if any
        // model class is put twice.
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
                        .put(BuyerSaleRefuseModelImpl::class.java, interactorProvider)
                        .build()
                ))
            )
        // The model is created for this.fragment under BuyerSaleRefuseModelImpl, so that entry
        // must stay in the map. The cast fails if the factory returns anything other than a
        // BuyerSaleRefuseContract.
        val model: BuyerSaleRefuseContract = mviViewModelProvider.create(
            this.fragment, BuyerSaleRefuseModelImpl::class
        ) as BuyerSaleRefuseContract
        Preconditions2.checkNotNull(model)
        fragment.model = model
        // A new StableMarker is created on every inject call, so no instance is shared between
        // injections.
        fragment.factory = StableMarker()
    }
}
