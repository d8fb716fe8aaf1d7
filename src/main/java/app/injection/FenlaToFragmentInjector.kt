package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import app.address.Provider3
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.home.HomeToggleFactory
import app.verticals.VerticalsDataSourceFactory
import app.viewmodel2.MviViewModelProvider
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.fenlato.impl.list.FenlaToFragment
import it.subito.fenlato.impl.list.FenlaToListViewModelFactory
import it.subito.fenlato.impl.list.FenlaToModelFactory
import it.subito.fenlato.impl.list.FenlaToModelImpl
import it.subito.fenlato.impl.list.FenlaToViewModelRouter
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
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import transactions.toggles.SellerWidgetsDataSourceFactory

// ⚡ Injector
class FenlaToFragmentInjector(
    private val component: AppComponentImpl,
    private val subcomponent: SavedSectionsSubcomponent,
    private val fenlaToFragment: FenlaToFragment
) : AndroidInjector<FenlaToFragment> {

    // ⚜ Homes
    private val homeToggle: HomeToggleFactory =
        HomeToggleFactory(
            ConstantProviderA.create(),
            AppComponentImpl.remoteToggleProvider(component),
            5
        )

    /**
     * Must stay below homeToggle, which it takes as an argument. Kotlin runs property initializers
     * top to bottom, so moving this above homeToggle would hand the factory a null toggle.
     */
    private val homeModel: HomeModelFactory =
        HomeModelFactory(
            AppComponentImpl.homeDataSourceFactory(component),
            AppComponentImpl.trackingFactory(component),
            AppComponentImpl.sessionFactory(component),
            AppComponentImpl.categoriesFactory(component),
            AppComponentImpl.environmentProvider(component),
            AppComponentImpl.stepOneUseCaseFactory(component),
            AppComponentImpl.searchFactory(component),
            AppComponentImpl.localSearchResolverFactory(component),
            AppComponentImpl.homeRouterFactory(component),
            AppComponentImpl.homeSectionsProvider(component),
            AppComponentImpl.appScopeProvider(component),
            homeToggle,
            AppComponentImpl.defaultConstantFactory(component)
        )

    /**
     * Passed into sellerWidgetModel below, so it has to be declared first for the same
     * initializer-order reason.
     */
    private val sellerWidgetsDataSource: SellerWidgetsDataSourceFactory =
        SellerWidgetsDataSourceFactory(
            AppComponentImpl.sellerWidgetConfigProvider(component),
            ConstantProviderC.create()
        )

    private val sellerWidgetModel: SellerWidgetModelProvider =
        SellerWidgetModelProvider(
            AppComponentImpl.adRouterFactory(component),
            AppComponentImpl.trackingFactory(component),
            sellerWidgetsDataSource,
            AppComponentImpl.sellerAdsFactory(component)
        )

    private val lastSearchModel: LastSearchModelFactory =
        LastSearchModelFactory(
            AppComponentImpl.accountFactory(component),
            AppComponentImpl.trackingFactory(component),
            AppComponentImpl.searchRouterFactory(component),
            AppComponentImpl.sessionFactory(component),
            AppComponentImpl.searchHistoryProvider(component),
            AppComponentImpl.savedSearchesFactory(component),
            AppComponentImpl.appScopeProvider(component),
            AppComponentImpl.environmentProvider(component),
            AppComponentImpl.defaultConstantFactory(component)
        )

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            AppComponentImpl.accountFactory(component),
            AppComponentImpl.trackingFactory(component),
            AppComponentImpl.recommenderConfigFactory(component),
            AppComponentImpl.recommenderServiceProvider(component),
            AppComponentImpl.locationFactory(component),
            AppComponentImpl.userProvider(component),
            AppComponentImpl.recommenderConstantFactory(component),
            AppComponentImpl.recommenderFactory(component),
            AppComponentImpl.defaultConstantFactory(component)
        )

    private val lastSavedSearchModel: LastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            AppComponentImpl.accountFactory(component),
            AppComponentImpl.trackingFactory(component),
            AppComponentImpl.searchRouterFactory(component),
            AppComponentImpl.searchHistoryProvider(component),
            AppComponentImpl.savedSearchesProvider(component),
            AppComponentImpl.savedSearchesFactory(component),
            AppComponentImpl.appScopeProvider(component)
        )

    /**
     * Passed into verticalsWidgetModel below, so it has to be declared first for the same
     * initializer-order reason.
     */
    private val verticalsDataSource: VerticalsDataSourceFactory =
        VerticalsDataSourceFactory(
            ConstantProviderC.create(),
            AppComponentImpl.remoteToggleProvider(component),
            1
        )

    private val verticalsWidgetModel: VerticalsWidgetFactory =
        VerticalsWidgetFactory(
            ModelFactory.create(),
            AppComponentImpl.sessionFactory(component),
            AppComponentImpl.environmentProvider(component),
            verticalsDataSource,
            AppComponentImpl.defaultConstantFactory(component)
        )

    private val carouselModel: CarouselModelFactory =
        CarouselModelFactory(
            AppComponentImpl.favoritesFactory(component),
            AppComponentImpl.adRouterFactory(component),
            AppComponentImpl.trackingFactory(component),
            AppComponentImpl.pricingFactory(component),
            AppComponentImpl.adsFactory(component),
            AppComponentImpl.appScopeProvider(component),
            AppComponentImpl.defaultConstantFactory(component)
        )

    private val promoteCarouselModel: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            AppComponentImpl.promoteFactory(component),
            AppComponentImpl.networkFactory(component),
            AppComponentImpl.promoteConfigFactory(component),
            AppComponentImpl.adsFactory(component),
            AppComponentImpl.defaultConstantFactory(component)
        )

    // ⚜ Dependencies
    private val fenlaToListViewModelFactory: FenlaToListViewModelFactory =
        FenlaToListViewModelFactory(
            0,
            AppComponentImpl.fenlaToServiceProvider(component),
            AppComponentImpl.trackingFactory(component)
        )

    /**
     * Takes fenlaToListViewModelFactory, so it must stay below that property. Otherwise
     * initializer order would pass null.
     */
    private val fenlaToModel: FenlaToModelFactory =
        FenlaToModelFactory(
            AppComponentImpl.userProvider(component),
            fenlaToListViewModelFactory,
            AppComponentImpl.fenlaToUseCaseProvider(component),
            AppComponentImpl.adsFactory(component),
            AppComponentImpl.environmentProvider(component)
        )

    // 🚀 Inject
    override fun inject(target: FenlaToFragment) {
        // 📬 Source
        val viewModelProvider =
            MviViewModelProvider(
                MapViewModelFactory(
                    ImmutableMap.builderWithExpectedSize<Class<*>, Provider3<*>>(9)
                        .put(HomeModelImpl::class.java, homeModel)
                        .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                        .put(LastSearchModelImpl::class.java, lastSearchModel)
                        .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                        .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                        .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                        .put(CarouselModelImpl::class.java, carouselModel)
                        .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                        .put(FenlaToModelImpl::class.java, fenlaToModel)
                        .build()
                )
            )

        // The class passed here must be one of the keys put into the map above. The result must
        // implement FenlaToViewModelRouter, or the cast throws ClassCastException. The map
        // is rebuilt on every inject call, and ImmutableMap's build() throws on a duplicate key.
        // The 9 given to builderWithExpectedSize only presizes the builder and should track the
        // entry count. The model is created against the constructor's fragment, not target.
        val getViewModel = viewModelProvider.create(
            fenlaToFragment,
            FenlaToModelImpl::class
        ) as FenlaToViewModelRouter

        // ✅ Delivery
        Preconditions2.checkNotNull(getViewModel)
        // Reached only after the null check, so target.model is never assigned null here.
        target.model = getViewModel

        // A new widget is created from the social login data source on each inject call.
        target.snackbarProxy =
            SocialLoginModuleProvider.createWidget(AppComponentImpl.socialLoginDataSource(component))
        target.loginRouter = AppComponentImpl.loginRouter(component)
        target.userProfileRouter = AppComponentImpl.createUserProfileRouter(component)
        // The helper comes from the saved sections subcomponent passed to the constructor, not
        // from the app component used everywhere else here.
        target.savedSectionsCurrentTab = SavedSectionsSubcomponent.createSavedSectionsFragmentHelper(subcomponent)
    }
}
