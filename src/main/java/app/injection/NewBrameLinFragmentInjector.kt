package app.injection

import arguments.FragmentArgumentsFactory
import categories.CategoriesRepositoryFactory
import com.google.common.collect.ImmutableMap
import common.DefaultDispatcherFactory
import common.MainDispatcherFactory
import dagger.android.AndroidInjector
import transactions.error.Checks
import transactions.error.DependencyProvider
import transactions.error.InstanceProvider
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
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.NewBrameLinFragment
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.NewBrameLinModelImpl
import app.lifecycle.factory.MapViewModelFactory
import payments.PaymentsRepositoryFactory
import app.transactions.wiring.NewBrameLinModel
import protection.NewBuyerProtectionModelProvider
import seller.SellerInfoUseCaseFactory
import transactions.toggles.SellerRepository
import usecase.HomeWidgetsUseCaseFactory
import verticals.VerticalsMapperFactory
import verticals.VerticalsWidgetModelProvider
import app.viewmodel2.MviViewModelProvider

/**
 * Injector for one NewBrameLinFragment. It registers the same eight home and widget
 * providers as the activity injector, plus the buyer protection provider. All of them are built
 * once, when this injector is constructed.
 */
internal class NewBrameLinFragmentInjector(
    private val component: AppComponent,
    private val fragment: NewBrameLinFragment,
) : AndroidInjector<Any> {

    // region Models

    private val homeWidgetsUseCaseFactory: HomeWidgetsUseCaseFactory = HomeWidgetsUseCaseFactory(
        DefaultDispatcherFactory.create(),
        component.resourcesProvider(),
        5,
    )

    /**
     * Receives the homeWidgetsUseCaseFactory built just above. Declaration order matters because
     * initializers run top to bottom.
     */
    private val homeModel: HomeModelProvider = HomeModelProvider(
        component.homeRepositoryProvider(),
        component.trackerProvider(),
        component.sessionProvider(),
        component.homeConfigProvider(),
        component.featureToggleProvider(),
        component.calvoViaUseCaseProvider(),
        component.adCategoriesProvider(),
        component.localSearchResolverProvider(),
        component.homeNavigatorProvider(),
        component.homeTrackerProvider(),
        component.networkStatusProvider(),
        homeWidgetsUseCaseFactory,
        component.dispatcherProvider(),
    )

    /**
     * This repository is owned by this injector and passed only to sellerWidgetModel.
     */
    private val sellerRepository: SellerRepository = SellerRepository(
        component.sellerDataSourceProvider(),
        MainDispatcherFactory.create(),
    )

    private val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(
        component.profileNavigatorProvider(),
        component.trackerProvider(),
        sellerRepository,
        component.sellerRouterProvider(),
    )

    private val lastSearchModel: LastSearchModelProvider = LastSearchModelProvider(
        component.searchRepositoryProvider(),
        component.trackerProvider(),
        component.searchNavigatorProvider(),
        component.sessionProvider(),
        component.searchFormatterProvider(),
        component.savedSearchRepositoryProvider(),
        component.networkStatusProvider(),
        component.featureToggleProvider(),
        component.dispatcherProvider(),
    )

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            component.searchRepositoryProvider(),
            component.trackerProvider(),
            component.adsRepositoryProvider(),
            component.recommenderServiceProvider(),
            component.recommenderMapperProvider(),
            component.loggerProvider(),
            component.ioDispatcherProvider(),
            component.recommenderTrackerProvider(),
            component.dispatcherProvider(),
        )

    private val lastSavedSearchModel: LastSavedSearchModelProvider = LastSavedSearchModelProvider(
        component.searchRepositoryProvider(),
        component.trackerProvider(),
        component.searchNavigatorProvider(),
        component.searchFormatterProvider(),
        component.savedSearchesProvider(),
        component.savedSearchRepositoryProvider(),
        component.networkStatusProvider(),
    )

    /**
     * Used only by verticalsWidgetModel.
     */
    private val categoriesRepositoryFactory: CategoriesRepositoryFactory = CategoriesRepositoryFactory(
        MainDispatcherFactory.create(),
        component.resourcesProvider(),
        1,
    )

    private val verticalsWidgetModel: VerticalsWidgetModelProvider = VerticalsWidgetModelProvider(
        VerticalsMapperFactory.create(),
        component.sessionProvider(),
        component.featureToggleProvider(),
        categoriesRepositoryFactory,
        component.dispatcherProvider(),
    )

    private val carouselModel: CarouselModelProvider = CarouselModelProvider(
        component.carouselRepositoryProvider(),
        component.profileNavigatorProvider(),
        component.trackerProvider(),
        component.imageLoaderProvider(),
        component.deepLinkRouterProvider(),
        component.networkStatusProvider(),
        component.dispatcherProvider(),
    )

    private val promoteCarouselModel: PromoteCarouselModelProvider =
        PromoteCarouselModelProvider(
            component.promoteServiceProvider(),
            component.promoteConfigProvider(),
            component.promotedAdsRepositoryProvider(),
            component.deepLinkRouterProvider(),
            component.dispatcherProvider(),
        )

    /**
     * This constructor takes its numeric argument first, unlike the other factories here.
     */
    private val paymentsRepositoryFactory: PaymentsRepositoryFactory = PaymentsRepositoryFactory(
        1,
        MainDispatcherFactory.create(),
        component.resourcesProvider(),
    )

    /**
     * Arguments are read from the fragment passed to the constructor, not from the inject()
     * target.
     */
    private val fragmentArgumentsFactory: FragmentArgumentsFactory =
        FragmentArgumentsFactory(InstanceProvider.of(fragment), 2)

    /**
     * SellerInfoUseCaseFactory is created inline and not kept in a field, so only this provider
     * holds it.
     */
    private val brameLinModel: NewBuyerProtectionModelProvider =
        NewBuyerProtectionModelProvider(
            paymentsRepositoryFactory,
            fragmentArgumentsFactory,
            SellerInfoUseCaseFactory(component.resourcesProvider(), MainDispatcherFactory.create()),
            0,
        )

    // endregion

    override fun inject(target: Any) {
        // Throws ClassCastException for any other type. It also smart-casts target so the
        // assignments below compile.
        target as NewBrameLinFragment

        // Guava's build() throws IllegalArgumentException on a duplicate key. The size hint of 9
        // matches the nine entries put here.
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                // ImmutableMap preserves the order in which entries are inserted.
                ImmutableMap.builderWithExpectedSize<Class<*>, DependencyProvider<*>>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(
                        SellerWidgetModelImpl::class.java,
                        sellerWidgetModel,
                    )
                    .put(
                        LastSearchModelImpl::class.java,
                        lastSearchModel,
                    )
                    .put(
                        FenleliaRecommenderModelImpl::class.java,
                        fenleliaRecommenderModel,
                    )
                    .put(
                        LastSavedSearchModelImpl::class.java,
                        lastSavedSearchModel,
                    )
                    .put(
                        VerticalsWidgetModelImpl::class.java,
                        verticalsWidgetModel,
                    )
                    .put(
                        CarouselModelImpl::class.java,
                        carouselModel,
                    )
                    .put(
                        PromoteCarouselModelImpl::class.java,
                        promoteCarouselModel,
                    )
                    .put(
                        NewBrameLinModelImpl::class.java,
                        brameLinModel,
                    )
                    .build()
            )
        )

        // The model is created with the constructor's fragment as owner.
        // NewBrameLinModelImpl must be a key in the map above. The cast fails with
        // ClassCastException if the returned model is not a NewBrameLinModel.
        val model = viewModelProvider.create(fragment, NewBrameLinModelImpl::class) as NewBrameLinModel
        Checks.checkProvided(model)
        target.model = model
        // The fragment variant; the activity injector uses viewModelFactory.
        target.viewModelFactory = component.fragmentViewModelFactory()
    }
}
