/*
 * Builds the dependencies for a range selection bottom sheet fragment and injects its view model.
 * The constructor assembles one factory per model class, taking services from the app component
 * and reading fragment arguments through providers bound to the fragment. Each inject call places
 * those factories in a map keyed by model class. It then asks the MVI provider for the range
 * selection model scoped to the fragment, and assigns that model and a new vertical interactor to
 * the fragment. The factories are created once per injector, while the map and the provider are
 * rebuilt on every inject.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.providers2.SavedSearchesConstantProvider
import app.providers2.SharedConstantProvider
import transactions.toggles.SellerRepository
import app.factories.CategoryArgProvider
import app.factories.DatasourceArgProvider
import app.factories.MinDatasourceArgProvider
import app.factories.PaymentCoordinatorProvider
import app.factories.RemoteUriProvider
import app.factories.SelectedIdArgProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import toggles.addetail.ConfigProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import transactions.providers.TypedFragmentProvider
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
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionModelImpl
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionModelProvider
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionMviContract
import app.interactors.VerticalInteractor

/**
 * Keeps the fragment so that view model creation and argument lookup are tied to it; the component
 * is a plain constructor parameter, read only during construction and not stored.
 */
internal class RangeSelectionBottomSheetInjector(component: AppComponent,
                                                 private val fragment: RangeSelectionBottomSheetDialogFragmentImpl)
    : AndroidInjector<Any> {

    /**
     * All nine factory fields are assigned exactly once in init and become the values of the model
     * map built in inject.
     */
    private val homeViewModel: HomeModelFactory
    private val sellerWidgetViewModel: SellerWidgetModelProvider
    private val lastSearchViewModel: LastSearchModelFactory
    private val lastSavedSearchViewModel: LastSavedSearchModelFactory
    private val verticalsWidgetViewModel: ModelFactory
    private val carouselViewModel: CarouselModelFactory
    private val promoteCarouselViewModel: PromoteCarouselModelFactory
    private val rangeSelectionViewModel: RangeSelectionModelProvider
    private val fenleliaRecommenderViewModel: FenleliaRecommenderModelProvider


    /**
     * Order matters only where a local is reused: the toggle factory, seller repository and config
     * provider are each built before the factory that takes them.
     */
    init {
        // Toggle factory combining the saved-search constants, the component's toggle provider and
        // a fixed 5; it is used only as an argument to the home factory.
        val savedSearchFactory= SavedSearchesToggleFactory(
            SavedSearchesConstantProvider.getInstance(),
            AppComponent.getTogglesProvider(component),
            5
        )

        // The home factory takes thirteen positional arguments, with the toggle factory twelfth
        // and the time provider last; the order must match its constructor, and two arguments of
        // the same type could be swapped without a compile error.
        homeViewModel = HomeModelFactory(
                AppComponent.getHomeDependencyFactory(component),
                AppComponent.getNetworkModule(component),
                AppComponent.getHashEncoder(component),
                AppComponent.getListingRepository(component),
                AppComponent.getPushTokenProvider(component),
                AppComponent.getQuasaRenOneUseCase2(component),
                AppComponent.getBannerConfig(component),
                AppComponent.getLocalDeeplinkResolver(component),
                AppComponent.getRemoteConfig(component),
                AppComponent.getSurveyLoader(component),
                AppComponent.getAppSettingsProvider(component),
                savedSearchFactory,
                AppComponent.getTimeProvider(component)
        )

        // Seller repository built from the shared provider and the shared constants, consumed only
        // by the seller widget factory below.
        val eventRepository= SellerRepository(
                AppComponent.getSharedProvider(component),
                SharedConstantProvider.getInstance()
        )
        sellerWidgetViewModel = SellerWidgetModelProvider(
                AppComponent.getSavedAdsUseCase(component),
                AppComponent.getNetworkModule(component),
                eventRepository,
                AppComponent.getAuthRepository(component)
        )

        // Last search factory with nine arguments, including the ad limiter and result router that
        // the last saved search factory also receives.
        lastSearchViewModel = LastSearchModelFactory(
                AppComponent.getAppInfo(component),
                AppComponent.getNetworkModule(component),
                AppComponent.getAdLimiter(component),
                AppComponent.getHashEncoder(component),
                AppComponent.getResultRouter(component),
                AppComponent.getAppServiceProvider(component),
                AppComponent.getAppSettingsProvider(component),
                AppComponent.getPushTokenProvider(component),
                AppComponent.getTimeProvider(component)
        )

        fenleliaRecommenderViewModel = FenleliaRecommenderModelProvider(
                AppComponent.getAppInfo(component),
                AppComponent.getNetworkModule(component),
                AppComponent.getSearchHistoryStore(component),
                AppComponent.getRecommenderProvider(component),
                AppComponent.getShopsRepository(component),
                AppComponent.getBroadcastProvider(component),
                AppComponent.getRecommenderFactory(component),
                AppComponent.getProviderFactory(component),
                AppComponent.getTimeProvider(component)
        )

        // Last saved search factory takes seven arguments and, unlike the last search one, no hash
        // encoder, push token provider or time provider.
        lastSavedSearchViewModel = LastSavedSearchModelFactory(
                AppComponent.getAppInfo(component),
                AppComponent.getNetworkModule(component),
                AppComponent.getAdLimiter(component),
                AppComponent.getResultRouter(component),
                AppComponent.getPresenceProvider(component),
                AppComponent.getAppServiceProvider(component),
                AppComponent.getAppSettingsProvider(component)
        )
        // Config provider built from the shared constants, the toggle provider and a fixed 1,
        // passed only to the verticals widget factory.
        val searchResultViewModelProvider= ConfigProvider(
                SharedConstantProvider.getInstance(),
                AppComponent.getTogglesProvider(component),
                1
        )
        // Combines the VerticalsWidgetFactory singleton with the config provider built just above.
        verticalsWidgetViewModel = ModelFactory(
                VerticalsWidgetFactory.getInstance(),
                AppComponent.getHashEncoder(component),
                AppComponent.getPushTokenProvider(component),
                searchResultViewModelProvider,
                AppComponent.getTimeProvider(component)
        )
        // The carousel and promote carousel factories both take the component's shared factory and
        // time provider.
        carouselViewModel = CarouselModelFactory(
                AppComponent.getServiceFactory(component),
                AppComponent.getSavedAdsUseCase(component),
                AppComponent.getNetworkModule(component),
                AppComponent.getBannerRepository(component),
                AppComponent.getSharedFactory(component),
                AppComponent.getAppSettingsProvider(component),
                AppComponent.getTimeProvider(component)
        )
        promoteCarouselViewModel = PromoteCarouselModelFactory(
                AppComponent.getMessagingRules(component),
                AppComponent.getRouterProvider(component),
                AppComponent.getFeedTracker(component),
                AppComponent.getSharedFactory(component),
                AppComponent.getTimeProvider(component)
        )
        // Single fragment wrapper shared by all seven argument providers below, so they all read
        // from this fragment.
        val fragmentFactory = FragmentProvider.create(fragment)
        // Each argument provider takes fragmentFactory and a numeric second argument, 0 for all
        // except TypedFragmentProvider, which gets 1; the last four arguments come from the
        // component.
        rangeSelectionViewModel = RangeSelectionModelProvider(
                CategoryArgProvider(fragmentFactory, 0),
                TypedFragmentProvider(fragmentFactory, 1),
                MinDatasourceArgProvider(fragmentFactory, 0),
                DatasourceArgProvider(fragmentFactory, 0),
                PaymentCoordinatorProvider(fragmentFactory, 0),
                SelectedIdArgProvider(fragmentFactory, 0),
                RemoteUriProvider(fragmentFactory, 0),
                AppComponent.getTargetingProviderFactory(component),
                AppComponent.getTimeProvider(component),
                AppComponent.getChatProvider(component),
                AppComponent.getPushTokenProvider(component)
        )
    }

    /**
     * The view model is created for the constructor's fragment, while the result is assigned to
     * the passed instance.
     */
    override fun inject(instance: Any) {
        // Throws ClassCastException if the instance is not a
        // RangeSelectionBottomSheetDialogFragmentImpl.
        val castedInstance = instance as RangeSelectionBottomSheetDialogFragmentImpl
        // The view model is resolved from the factories registered per model class
        val injectionFactory = MviViewModelProvider(MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                        .put(HomeModelImpl::class.java, homeViewModel)
                        .put(SellerWidgetModelImpl::class.java, sellerWidgetViewModel)
                        .put(LastSearchModelImpl::class.java, lastSearchViewModel)
                        .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderViewModel)
                        .put(LastSavedSearchModelImpl::class.java, lastSavedSearchViewModel)
                        .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetViewModel)
                        .put(CarouselModelImpl::class.java, carouselViewModel)
                        .put(PromoteCarouselModelImpl::class.java, promoteCarouselViewModel)
                        .put(RangeSelectionModelImpl::class.java, rangeSelectionViewModel)
                        .build())
        )
        // Looks up the factory registered for RangeSelectionModelImpl and casts the result to the
        // MVI contract; a result of another type throws ClassCastException.
        val viewModel = injectionFactory.create(fragment, RangeSelectionModelImpl::class) as RangeSelectionMviContract
        Preconditions2.checkNotNull(viewModel)
        castedInstance.viewModel = viewModel
        // A fresh VerticalInteractor is made on each inject rather than taken from the component.
        castedInstance.verticalInteractor = VerticalInteractor()
    }

}
