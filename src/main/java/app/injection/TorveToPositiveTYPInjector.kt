package app.injection

import observers2.BannerRepository
import observers2.TorveToPositiveTYPModel
import com.google.common.collect.ImmutableMap
import toggles.addetail.ConfigProvider
import dagger.android.AndroidInjector
import transactions.error.Checks
import app.address.FragmentProvider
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
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPFragment
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPModelImpl
import presenter.PresenterProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import transactions.toggles.SellerRepository
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * Injector for [TorveToPositiveTYPFragment].
 */
internal class TorveToPositiveTYPInjector(
    appComponent: AppComponentImpl,
    private val fragment: TorveToPositiveTYPFragment
) : AndroidInjector<Any>{

    /**
     * Declared before homeModel because Kotlin runs property initializers in declaration order.
     * Moving it below would pass an uninitialized (null) reference into HomeModelFactory.
     */
    private val scheduler: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(),
        AppComponentImpl.targetingProviderFactory(appComponent),
        5
    )

    /**
     * Built once per injector instance. Every inject call on this injector registers this same
     * factory under HomeModelImpl.
     */
    private val homeModel: HomeModelFactory = HomeModelFactory(
        AppComponentImpl.homeDependencyFactory(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        AppComponentImpl.searchFavoritesProvider(appComponent),
        AppComponentImpl.homeLocationProvider(appComponent),
        AppComponentImpl.eventTrackerProvider(appComponent),
        AppComponentImpl.quasaRenOneUseCaseProvider(appComponent),
        AppComponentImpl.appServiceHelperProvider(appComponent),
        AppComponentImpl.localResolverProvider(appComponent),
        AppComponentImpl.componentProvider(appComponent),
        AppComponentImpl.surveyLoaderProvider(appComponent),
        AppComponentImpl.providerFactory(appComponent),
        scheduler,
        AppComponentImpl.subscriptionProvider(appComponent)
    )

    /**
     * Must stay above sellerWidgetModel, which receives this instance during its own
     * initialization.
     */
    private val sellerWidgetHelper: SellerRepository = SellerRepository(
        AppComponentImpl.sellerRepositoryProvider(appComponent),
        ConstantProviderC.getInstance(),
    )

    /**
     * Shares the sellerWidgetHelper created above rather than asking appComponent for one.
     */
    private val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(
        AppComponentImpl.widgetComponentProvider(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        sellerWidgetHelper,
        AppComponentImpl.sellerProviderWrapper(appComponent)
    )


    private val lastSearchModel: LastSearchModelFactory = LastSearchModelFactory(
        AppComponentImpl.adDetailRouterFactory(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        AppComponentImpl.searchComponentProvider(appComponent),
        AppComponentImpl.searchFavoritesProvider(appComponent),
        AppComponentImpl.mutableRouterProvider(appComponent),
        AppComponentImpl.serviceProvider(appComponent),
        AppComponentImpl.providerFactory(appComponent),
        AppComponentImpl.eventTrackerProvider(appComponent),
        AppComponentImpl.subscriptionProvider(appComponent)
    )

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(
        AppComponentImpl.adDetailRouterFactory(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        AppComponentImpl.recommenderTargetingFactory(appComponent),
        AppComponentImpl.fenleliaFormatterFactory(appComponent),
        AppComponentImpl.recommenderSearchProvider(appComponent),
        AppComponentImpl.broadcastProvider(appComponent),
        AppComponentImpl.recommenderSchedulerFactory(appComponent),
        AppComponentImpl.adDetailAdditionalServiceFactory(appComponent),
        AppComponentImpl.subscriptionProvider(appComponent),
    )

    private val lastSavedSearchModel = LastSavedSearchModelFactory(
        AppComponentImpl.adDetailRouterFactory(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        AppComponentImpl.searchComponentProvider(appComponent),
        AppComponentImpl.mutableRouterProvider(appComponent),
        AppComponentImpl.httpProvider(appComponent),
        AppComponentImpl.serviceProvider(appComponent),
        AppComponentImpl.providerFactory(appComponent),
    )

    /**
     * Must stay above verticalsWidgetModel, which takes this instance as its fourth argument.
     */
    private val ioHelper = ConfigProvider(
        ConstantProviderC.getInstance(),
        AppComponentImpl.targetingProviderFactory(appComponent),
        1
    )

    /**
     * Registered below under VerticalsWidgetModelImpl even though its declared type is
     * ModelFactory. The map key, not this type, decides which model class it serves.
     */
    private val verticalsWidgetModel: ModelFactory = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponentImpl.searchFavoritesProvider(appComponent),
        AppComponentImpl.eventTrackerProvider(appComponent),
        ioHelper,
        AppComponentImpl.subscriptionProvider(appComponent)
    )

    private val carouselModel: CarouselModelFactory = CarouselModelFactory(
        AppComponentImpl.serviceFactory(appComponent),
        AppComponentImpl.widgetComponentProvider(appComponent),
        AppComponentImpl.advBottomBarFactory(appComponent),
        AppComponentImpl.bannerRepository(appComponent),
        AppComponentImpl.providerWrapper(appComponent),
        AppComponentImpl.providerFactory(appComponent),
        AppComponentImpl.subscriptionProvider(appComponent)
    )

    private val promoteCarouselModel: PromoteCarouselModelFactory = PromoteCarouselModelFactory(
        AppComponentImpl.updatesFeatureProvider(appComponent),
        AppComponentImpl.routerProvider(appComponent),
        AppComponentImpl.promoteTargetingFactory(appComponent),
        AppComponentImpl.providerWrapper(appComponent),
        AppComponentImpl.subscriptionProvider(appComponent)
    )

    /**
     * Tied to the fragment passed to the constructor through FragmentProvider.create(fragment). It
     * is registered below under TorveToPositiveTYPModelImpl, the key that inject asks for.
     */
    private val torveToPositiveTYPModel : BannerRepository = BannerRepository(
        0,
        PresenterProvider(FragmentProvider.create(fragment), 0),
        AppComponentImpl.eventTrackerProvider(appComponent)
    )

    /**
     * Throws ClassCastException when the instance is not a TorveToPositiveTYPFragment. The
     * view-model map is rebuilt on each call from the factories held in fields.
     */
    override fun inject(instance: Any) {
        val typedInstance = instance as TorveToPositiveTYPFragment
        // The expected size of 9 matches the nine entries put below. Guava's build() throws
        // IllegalArgumentException if two entries share a key, so each Impl class may appear only
        // once. Adding an entry means adjusting the size hint, although a wrong hint only affects
        // allocation.
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(TorveToPositiveTYPModelImpl::class.java, torveToPositiveTYPModel)
                    .build()
            )
        )
        // Asks for TorveToPositiveTYPModelImpl, so torveToPositiveTYPModel supplies the
        // model. The owner passed is the constructor's fragment, not typedInstance. The cast
        // throws ClassCastException if the result is not a TorveToPositiveTYPModel.
        val model = viewModelProvider.create(fragment, TorveToPositiveTYPModelImpl::class) as TorveToPositiveTYPModel
        Checks.checkProvided(model)
        // Assigned only after the check above has run on the model.
        typedInstance.model = model
    }

}
