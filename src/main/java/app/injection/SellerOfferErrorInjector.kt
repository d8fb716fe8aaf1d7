package app.injection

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
import messaging.factory.ServiceProvider as MessagingServiceProvider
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
 * Injects one SellerOfferErrorFragment. All model factories are built once in init and kept for
 * the injector's life. Each inject call then wraps them in a fresh class-keyed map and provider.
 */
internal class SellerOfferErrorInjector internal constructor(
    appComponent: AppComponent,
    private val fragment: SellerOfferErrorFragment
) : AndroidInjector<SellerOfferErrorFragment> {
    /**
     * Every field is a val assigned in init, so each factory is created once per injector and
     * never per inject call.
     */
    private val stateFactory: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    private val widgetFactory: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val recommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val verticalsDependency: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    private val sellerOfferErrorModel: MessagingServiceProvider

    init {
        // Must stay before homeModel, which takes it as an argument. Kotlin rejects reading a val
        // before its assignment in init, so moving it below would not compile.
        stateFactory = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getProvider3(appComponent),
            5
        )
        homeModel = HomeModelFactory(
            AppComponent.getHomeDependencyFactory(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            AppComponent.getSearchFavoritesProvider(appComponent),
            AppComponent.getLocationServiceProvider(appComponent),
            AppComponent.getContextProvider(appComponent),
            AppComponent.getRenbeToUseCase(appComponent),
            AppComponent.getServiceProvider(appComponent),
            AppComponent.getLocalResolverProvider(appComponent),
            AppComponent.getComponentProvider(appComponent),
            AppComponent.getProvider3B(appComponent),
            AppComponent.getProvider3C(appComponent),
            stateFactory,
            AppComponent.getSubscriptionProvider(appComponent)
        )
        // Built ahead of sellerWidgetModel, which receives it as a constructor argument.
        widgetFactory = SellerRepository(
            AppComponent.getProvider2(appComponent),
            ConstantProviderC.getInstance()
        )
        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getComponentProviderB(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            widgetFactory,
            AppComponent.getAppServiceProvider(appComponent)
        )
        lastSearchModel = LastSearchModelFactory(
            AppComponent.getAdDetailRouterFactory(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            AppComponent.getComponentProviderC(appComponent),
            AppComponent.getSearchFavoritesProvider(appComponent),
            AppComponent.getMessageProvider(appComponent),
            AppComponent.getAppServiceProviderDh(appComponent),
            AppComponent.getProvider3C(appComponent),
            AppComponent.getContextProvider(appComponent),
            AppComponent.getSubscriptionProvider(appComponent)
        )
        recommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.getAdDetailRouterFactory(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            AppComponent.getTargetingProviderFactory(appComponent),
            AppComponent.getConsentProvider(appComponent),
            AppComponent.getServiceProviderT(appComponent),
            AppComponent.getBroadcastProvider(appComponent),
            AppComponent.getAlertSubscription(appComponent),
            AppComponent.getProviderFactory(appComponent),
            AppComponent.getSubscriptionProvider(appComponent)
        )
        lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAdDetailRouterFactory(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            AppComponent.getComponentProviderC(appComponent),
            AppComponent.getMessageProvider(appComponent),
            AppComponent.getProvideP8(appComponent),
            AppComponent.getAppServiceProviderDh(appComponent),
            AppComponent.getProvider3C(appComponent)
        )
        // Built ahead of verticalsWidgetModel, which receives it as a constructor argument.
        verticalsDependency = ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getProvider3(appComponent),
            1
        )
        verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getSearchFavoritesProvider(appComponent),
            AppComponent.getContextProvider(appComponent),
            verticalsDependency,
            AppComponent.getSubscriptionProvider(appComponent)
        )
        carouselModel = CarouselModelFactory(
            AppComponent.getRouterFactory(appComponent),
            AppComponent.getComponentProviderB(appComponent),
            AppComponent.getAdvBottomProvider(appComponent),
            AppComponent.getBannerRepository(appComponent),
            AppComponent.getAppServiceProviderC(appComponent),
            AppComponent.getProvider3C(appComponent),
            AppComponent.getSubscriptionProvider(appComponent)
        )
        promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getFeatureProvider(appComponent),
            AppComponent.getRouterProvider(appComponent),
            AppComponent.getProviderFactoryB(appComponent),
            AppComponent.getAppServiceProviderC(appComponent),
            AppComponent.getSubscriptionProvider(appComponent)
        )

        // This is the factory registered under SellerOfferErrorModelImpl. It wraps a
        // ContextProvider over the fragment this injector holds, so the models it yields draw on
        // that fragment.
        sellerOfferErrorModel = MessagingServiceProvider(ContextProvider(FragmentProvider.getInstance(fragment), 1), 4)
    }

    /**
     * The cast throws ClassCastException if the model registered under SellerOfferErrorModelImpl
     * does not implement SellerOfferErrorContract.
     */
    override fun inject(instance: SellerOfferErrorFragment) {
        // The view model is scoped to the fragment this injector was built for.
        val viewModel = frgDeliveryMap().get(fragment, SellerOfferErrorModelImpl::class) as SellerOfferErrorContract
        Preconditions2.checkNotNull(viewModel)
        instance.viewModel = viewModel
    }

    /**
     * Builds a new provider and map on every call, so only the factories inside are shared between
     * calls. Keys are model classes and values are their factories. The expected size of 9 matches
     * the nine entries and only presizes the builder.
     */
    private fun frgDeliveryMap(): MviViewModelProvider {
        // Guava's build throws IllegalArgumentException on a duplicate key, and ImmutableMap
        // rejects null values. Each model class may therefore appear once, and every factory field
        // must already be set, which init guarantees.
        return MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out Any?>, Any?>(9).put(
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
