package app.injection

import app.bramelin.BrameLinModelProvider
import app.bramelin.BrameLinView
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import homesupport.HomeSupportProvider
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
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinFragment
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinModelImpl
import protectionargs.ProtectionFragmentProvider
import protectionsupport.ProtectionSupportProvider
import sellersupport.BrameLinSupportProvider
import sellersupport.SellerWidgetSupportProvider
import shared.HomeSupportFactory
import shared.SharedDependencyFactory
import app.home.widgets.VerticalsWidgetFactory
import verticals.VerticalsWidgetModelProvider
import verticalssupport.VerticalsSupportProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * Unlike the other two injectors, this one keeps appComponent as a property, because
 * injectBrameLinAcirInjector reads it after construction. The fragment given here is the
 * owner the view model is created against.
 */
class BrameLinFragmentInjector internal constructor(
    private val appComponent: AppComponent,
    fragment: BrameLinFragment
) : AndroidInjector<Any> {
    private val fragment: BrameLinFragment

    private val homeModel: HomeModelProvider

    private val sellerWidgetModel: SellerWidgetModelProvider

    private val lastSearchModel: LastSearchModelProvider

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

    private val lastSavedSearchModel: LastSavedSearchModelProvider

    private val verticalsWidgetModel: VerticalsWidgetModelProvider

    private val carouselModel: CarouselModelProvider

    private val promoteCarouselModel: PromoteCarouselModelProvider

    private val brameLinModel: BrameLinModelProvider

    /**
     * Every val must be assigned exactly once before init ends, and local providers must exist
     * before the model provider that takes them. Otherwise the providers may be reordered freely.
     */
    init {
        val homeSupportProvider = HomeSupportProvider(
            HomeSupportFactory.getInstance(),
            AppComponent.baseDependencyProvider(appComponent),
            5
        )
        homeModel = HomeModelProvider(
            AppComponent.homeDependencyProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.widgetSupportProvider(appComponent),
            AppComponent.homeConfigProvider(appComponent),
            AppComponent.sharedDataProvider(appComponent),
            AppComponent.stepOneUseCaseProvider(appComponent),
            AppComponent.stateSupportProvider(appComponent),
            AppComponent.localSearchResolverProvider(appComponent),
            AppComponent.homeRepositoryProvider(appComponent),
            AppComponent.homeExtraProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent),
            homeSupportProvider,
            AppComponent.sharedModelProvider(appComponent)
        )
        // The seller widget support provider is built inline, so each injector gets its own
        // instance, used only by sellerWidgetModel.
        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.sellerRepositoryProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            SellerWidgetSupportProvider(AppComponent.sellerDataProvider(appComponent), SharedDependencyFactory.getInstance()),
            AppComponent.sellerUiSupportProvider(appComponent)
        )
        lastSearchModel = LastSearchModelProvider(
            AppComponent.searchSupportProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.searchRepositoryProvider(appComponent),
            AppComponent.widgetSupportProvider(appComponent),
            AppComponent.searchDataProvider(appComponent),
            AppComponent.savedSearchSupportProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent),
            AppComponent.sharedDataProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.searchSupportProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.recommenderListingProvider(appComponent),
            AppComponent.recommenderDataProvider(appComponent),
            AppComponent.recommenderSupportProvider(appComponent),
            AppComponent.recommenderExtraProvider(appComponent),
            AppComponent.recommenderSharedModelProvider(appComponent),
            AppComponent.recommenderConfigProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        lastSavedSearchModel = LastSavedSearchModelProvider(
            AppComponent.searchSupportProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.searchRepositoryProvider(appComponent),
            AppComponent.searchDataProvider(appComponent),
            AppComponent.savedSearchDataProvider(appComponent),
            AppComponent.savedSearchSupportProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent)
        )
        // The verticals support provider is built inline and is used only by verticalsWidgetModel.
        verticalsWidgetModel = VerticalsWidgetModelProvider(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.widgetSupportProvider(appComponent),
            AppComponent.sharedDataProvider(appComponent),
            VerticalsSupportProvider(SharedDependencyFactory.getInstance(), AppComponent.baseDependencyProvider(appComponent), 1),
            AppComponent.sharedModelProvider(appComponent)
        )
        carouselModel = CarouselModelProvider(
            AppComponent.carouselSupportProvider(appComponent),
            AppComponent.sellerRepositoryProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.carouselConfigProvider(appComponent),
            AppComponent.uiSupportProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        promoteCarouselModel = PromoteCarouselModelProvider(
            AppComponent.promoteSupportProvider(appComponent),
            AppComponent.promoteConfigProvider(appComponent),
            AppComponent.promoteListingProvider(appComponent),
            AppComponent.uiSupportProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        // The three locals from here down are built only for brameLinModel; no home widget
        // provider receives them.
        val protectionSupportProvider = ProtectionSupportProvider(
            1,
            SharedDependencyFactory.getInstance(),
            AppComponent.baseDependencyProvider(appComponent)
        )
        // This wrapper is the only place the fragment enters the graph, so brameLinModel is
        // tied to this injector's fragment.
        val protectionFragmentProvider = ProtectionFragmentProvider(dagger.internal.InstanceFactory.create(fragment), 3)
        val brameLinSupportProvider = BrameLinSupportProvider(
            AppComponent.baseDependencyProvider(appComponent),
            SharedDependencyFactory.getInstance()
        )
        // Apart from uiSupportProvider, which carouselModel and promoteCarouselModel also take,
        // every argument here is a local built just above.
        brameLinModel = BrameLinModelProvider(
            0,
            brameLinSupportProvider,
            AppComponent.uiSupportProvider(appComponent),
            protectionSupportProvider,
            protectionFragmentProvider
        )
        // Assigned last. Nothing in init reads the field; the wrapper above captures the
        // constructor parameter directly.
        this.fragment = fragment
    }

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
        instance.`brameLinAcirInjector` = AppComponent.brameLinAcirInjector(appComponent)
    }

    private fun injectModel(instance: BrameLinFragment) {
        // Rebuilt per inject call around the providers created in init. The size of 9 only
        // presizes the builder. A duplicate Impl key makes build() throw IllegalArgumentException.
        val factories = ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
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
