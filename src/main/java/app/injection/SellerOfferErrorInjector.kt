/*
 * Builds the view model for SellerOfferErrorFragment by hand from AppComponent. init creates a
 * provider for each of the nine view-model classes in the map, plus helper objects that some of
 * those providers take as arguments. inject turns the providers into an immutable
 * class-to-provider map via frgDeliveryMap and wraps it in MapViewModelFactory and
 * MviViewModelProvider. It then requests SellerOfferErrorModelImpl for the stored fragment, casts
 * the result to SellerOfferErrorContract, checks it and sets it as the fragment's model. Providers
 * live as long as the injector, while the map and its wrappers are recreated on each inject call.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import providers.ContextProvider
import app.messaging.factory.ServiceProvider as MessagingServiceProvider
import elrevik.SellerOfferErrorContract
import transactions.toggles.SellerRepository
import toggles.addetail.ConfigProvider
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
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorFragment
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorModelImpl

/**
 * appComponent is not kept as a property, so every dependency must be pulled out of it while init
 * runs; only the fragment survives construction.
 */
internal class SellerOfferErrorInjector internal constructor(
    appComponent: AppComponent,
    private val fragment: SellerOfferErrorFragment
) : AndroidInjector<SellerOfferErrorFragment> {
    /**
     * Fed into homeModel and used nowhere else.
     */
    private val stateFactory: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    /**
     * A helper for sellerWidgetModel only; it does not appear as a value in the view-model map.
     */
    private val widgetFactory: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val recommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val verticalsDependency: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    /**
     * The only provider specific to this screen. It is registered under SellerOfferErrorModelImpl,
     * the key inject requests, while the other eight entries are the home and widget providers
     * built alongside it.
     */
    private val sellerOfferErrorModel: MessagingServiceProvider

    /**
     * All fields are vals without initializers, so this block must assign each one exactly once.
     * stateFactory, widgetFactory and verticalsDependency are assigned before the factories that
     * take them as arguments.
     */
    init {
        stateFactory = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            5
        )
        // stateFactory is the twelfth argument here, which fixes the order of the first two
        // assignments.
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
            stateFactory,
            AppComponent.getTimeProvider(appComponent)
        )
        widgetFactory = SellerRepository(
            AppComponent.getRemoteToggleProvider(appComponent),
            ConstantProviderC.getInstance()
        )
        // widgetFactory goes in third, so it must be assigned above this call.
        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            widgetFactory,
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
        recommenderModel = FenleliaRecommenderModelProvider(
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
        verticalsDependency = ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            1
        )
        // Depends on verticalsDependency, passed as its fourth argument.
        verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            verticalsDependency,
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

        // Unlike the other providers, this one is built over the fragment itself, through a
        // FragmentProvider wrapped in a ContextProvider, so it is tied to the fragment passed to
        // the constructor.
        sellerOfferErrorModel = MessagingServiceProvider(ContextProvider(FragmentProvider.getInstance(fragment), 1), 4)
    }

    /**
     * Only the stored fragment decides the view-model owner; instance is merely where the result
     * is written. If create hands back an object that does not implement SellerOfferErrorContract,
     * the as cast throws ClassCastException.
     */
    override fun inject(instance: SellerOfferErrorFragment) {
        // The view model is scoped to the fragment this injector was built for.
        val viewModel = frgDeliveryMap().create(fragment, SellerOfferErrorModelImpl::class) as SellerOfferErrorContract
        Preconditions2.checkNotNull(viewModel)
        instance.model = viewModel
    }

    /**
     * Each call makes a fresh ImmutableMap from the same provider fields. The expected size of 9
     * matches the nine entries, and build() rejects duplicate keys with IllegalArgumentException,
     * so any view-model class added here must not repeat an existing key.
     */
    private fun frgDeliveryMap(): MviViewModelProvider {
        return MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9).put(
                    HomeModelImpl::class.java,
                    homeModel
                ).put(
                    SellerWidgetModelImpl::class.java,
                    sellerWidgetModel
                ).put(
                    LastSearchModelImpl::class.java,
                    lastSearchModel
                ).put(
                    FenleliaRecommenderModelImpl::class.java,
                    recommenderModel
                ).put(
                    LastSavedSearchModelImpl::class.java,
                    lastSavedSearchModel
                ).put(
                    VerticalsWidgetModelImpl::class.java,
                    verticalsWidgetModel
                ).put(CarouselModelImpl::class.java, carouselModel).put(
                    PromoteCarouselModelImpl::class.java,
                    promoteCarouselModel
                ).put(SellerOfferErrorModelImpl::class.java, sellerOfferErrorModel)
                    .build()
            )
        )
    }
}
