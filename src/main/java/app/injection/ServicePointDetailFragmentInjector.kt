package app.injection

import com.google.common.collect.ImmutableMap
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.lifecycle.factory.MapViewModelFactory
import app.viewmodel2.MviViewModelProvider
import app.servicepoint.ServicePointDetailModel
import app.servicepoint.SourceFactory_Factory
import app.servicepoint.TrxRouter
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import transactions.toggles.SellerRepository
import dagger.android.AndroidInjector
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.carousel.CarouselModelFactory
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.phoneverificationwidget.di.SourceFactory
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailFragment
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailModelImpl
import toggles.addetail.ConfigProvider

/**
 * Builds every widget model factory once, in the constructor, so each inject call only assembles
 * the lookup map and assigns the model.
 */
internal class ServicePointDetailFragmentInjector : AndroidInjector<Any> {

    /**
     * Kept apart from the inject target because it is the owner passed when the model is created.
     */
    private val servicePointDetailFragment: ServicePointDetailFragment

    private val savedSearchesToggleFactory: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    private val sellerRepository: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val configProvider: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    private val trxRouter: TrxRouter

    /**
     * Order matters: savedSearchesToggleFactory, sellerRepository, configProvider and the fragment
     * wrapper are each built before the factory that takes them.
     */
    constructor(component: AppComponent, fragment: ServicePointDetailFragment) {
        servicePointDetailFragment = fragment
        savedSearchesToggleFactory = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), component.getProvider3(), 5)
        homeModel = HomeModelFactory(component.getHomeDependencyFactory(), component.getAdvBottomProvider(), component.getSearchFavoritesProvider(), component.getLocationServiceProvider(), component.getProvider2(), component.getQuasaRenOneUseCaseProvider(), component.getServiceProvider(), component.getLocalResolverProvider(), component.getComponentProvider(), component.getProvider4(), component.getProvider5(), savedSearchesToggleFactory, component.getSubscriptionProvider())
        sellerRepository = SellerRepository(component.getProvider6(), ConstantProviderC.getInstance())
        sellerWidgetModel = SellerWidgetModelProvider(component.getComponentProvider2(), component.getAdvBottomProvider(), sellerRepository, component.getAppServiceProvider())
        lastSearchModel = LastSearchModelFactory(component.getAdDetailRouterFactory(), component.getAdvBottomProvider(), component.getComponentProvider3(), component.getSearchFavoritesProvider(), component.getProvider7(), component.getAppServiceProvider2(), component.getProvider5(), component.getProvider2(), component.getSubscriptionProvider())
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(component.getAdDetailRouterFactory(), component.getAdvBottomProvider(), component.getTargetingProviderFactory(), component.getProvider8(), component.getProvider9(), component.getProviderServiceProvider(), component.getProvider10(), component.getSubscriptionProvider2(), component.getSubscriptionProvider())
        lastSavedSearchModel = LastSavedSearchModelFactory(component.getAdDetailRouterFactory(), component.getAdvBottomProvider(), component.getComponentProvider3(), component.getProvider7(), component.getLastSavedSearchProvider(), component.getAppServiceProvider2(), component.getProvider5())
        configProvider = ConfigProvider(ConstantProviderC.getInstance(), component.getProvider3(), 1)
        verticalsWidgetModel = ModelFactory(VerticalsWidgetFactory.getInstance(), component.getSearchFavoritesProvider(), component.getProvider2(), configProvider, component.getSubscriptionProvider())
        carouselModel = CarouselModelFactory(component.getServiceFactory(), component.getComponentProvider2(), component.getAdvBottomProvider(), component.getBannerRepository(), component.getAppServiceProvider4(), component.getProvider5(), component.getSubscriptionProvider())
        promoteCarouselModel = PromoteCarouselModelFactory(component.getFeatureProvider(), component.getRouterProvider(), component.getTargetingProviderFactory2(), component.getAppServiceProvider4(), component.getSubscriptionProvider())
        // One wrapper around the constructor's fragment feeds both trxRouter sources, so both read
        // the same fragment.
        val fragmentInstance = FragmentProvider.create(fragment)
        val sourceFactory = SourceFactory_Factory(fragmentInstance, 2)
        val phoneVerificationSource = SourceFactory(fragmentInstance, 2)
        // trxRouter is the value registered under the ServicePointDetailModelImpl key below.
        trxRouter = TrxRouter(sourceFactory, phoneVerificationSource, component.getProvider2())
    }

    override fun inject(target: Any) {
        // Throws ClassCastException if the target is not a ServicePointDetailFragment, since
        // AndroidInjector<Any> does no type check.
        val fragment = target as ServicePointDetailFragment

        // Nine entries, matching the expected size. Keys must be unique because Guava's build()
        // throws IllegalArgumentException on a duplicate class key.
        val factory = MapViewModelFactory(
            ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                .put(HomeModelImpl::class.java, homeModel)
                .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                .put(LastSearchModelImpl::class.java, lastSearchModel)
                .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                .put(CarouselModelImpl::class.java, carouselModel)
                .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                .put(ServicePointDetailModelImpl::class.java, trxRouter)
                .build())

        // The owner is the fragment passed to the constructor, and the result goes to the target.
        // The cast throws ClassCastException if the created model is not a
        // ServicePointDetailModel.
        val model = MviViewModelProvider(factory).create(servicePointDetailFragment, ServicePointDetailModelImpl::class) as ServicePointDetailModel
        Preconditions2.checkNotNull(model)
        fragment.model = model
    }
}
