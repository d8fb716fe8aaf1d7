package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider as InstanceFactory2
import app.preconditions.Preconditions2
import app.address.Provider3
import app.extras.ArgsHandlerImpl
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.mappers.PackagePickerMapper
import app.navigation.PackagePickerModelProvider
import app.payout.PackagePickerPayoutModelProvider
import app.promote.packagepicker.PackagePickerViewContract
import app.promote.packagepicker.PackagePickerViewModelProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.home.HomeToggleFactory
import app.verticals.VerticalsDataSourceFactory
import app.viewmodel2.MviViewModelProvider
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
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerActivity
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerViewModel
import transactions.toggles.SellerWidgetsDataSourceFactory

// ⚡ Injector
class PackagePickerInjector(
    component: AppComponentImpl,
    private val activity: PackagePickerActivity
) : AndroidInjector<PackagePickerActivity> {

    // ⚜ Dependencies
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

    /**
     * Has no initializer because it needs the activity wrapper built in init. Kotlin requires init
     * to assign it exactly once before construction finishes.
     */
    private val packagePickerViewModel: PackagePickerViewModelProvider

    init {
        // One wrapper around the constructor's activity is shared by all four activity-bound
        // providers below.
        val activityInstance = InstanceFactory2.create(activity)
        packagePickerViewModel =
            PackagePickerViewModelProvider(
                PackagePickerModelProvider(activityInstance, 1),
                ArgsHandlerImpl(activityInstance, 0),
                PackagePickerMapper(activityInstance, 2),
                PackagePickerPayoutModelProvider(activityInstance, 1),
                AppComponentImpl.packagePickerConfigFactory(component),
                AppComponentImpl.environmentProvider(component)
            )
    }

    // 🚀 Inject
    override fun inject(target: PackagePickerActivity) {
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
                        .put(PackagePickerViewModel::class.java, packagePickerViewModel)
                        .build()
                )
            )

        // The class passed here must be one of the keys put into the map above. The result must
        // implement PackagePickerViewContract, or the cast throws ClassCastException. The map is
        // rebuilt on every inject call, and ImmutableMap's build() throws on a duplicate key. The
        // 9 given to builderWithExpectedSize only presizes the builder; it does not limit the
        // entry count, but it should track it. The view model is created against the constructor's
        // activity, not target.
        val getViewModel = viewModelProvider.create(
            activity,
            PackagePickerViewModel::class
        ) as PackagePickerViewContract

        // ✅ Delivery
        Preconditions2.checkNotNull(getViewModel)
        // Reached only after the null check, so target.viewModel is never assigned null here.
        target.viewModel = getViewModel
    }
}
