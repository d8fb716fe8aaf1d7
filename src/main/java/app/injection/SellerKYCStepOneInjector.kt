/*
 * Wires the seller KYC step-one fragment in two steps. The init block builds one provider or
 * factory for each of nine view-model classes from the shared AppComponentImpl, once per injector.
 * Each inject call puts them into a new class-keyed map behind a MapViewModelFactory inside an
 * MviViewModelProvider. That provider is asked only for SellerKYCStepOneModelImpl, and the eight
 * home-widget entries are registered but not requested here. The result becomes the fragment's
 * model, and then the custom-tabs launcher and a fresh StableMarker are assigned.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeModelFactory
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
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneView
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneModelImpl
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionProvider
import it.subito.thread.impl.CoroutineHelperFactory
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.clicks2.StableMarker
import transactions.toggles.SellerRepository
import toggles.addetail.ConfigProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.transactions.extras.ActivityDataProvider
import androidx.lifecycle.ViewModel
import app.address.FragmentProvider as InstanceFactory2
import app.preconditions.Preconditions2

class SellerKYCStepOneInjector(
    private val componentImpl: AppComponentImpl,
    private val sellerKYCStepOneFragment: SellerKYCStepOneFragment
) : AndroidInjector<Any> {

    // Repositories
    private val sellerRepository: SellerRepository

    // Helpers
    private val threadHelperFactory: CoroutineHelperFactory

    // Models
    private val homeModelFactory: HomeModelFactory
    /**
     * Built on sellerRepository, so the init block assigns that repository first.
     */
    private val sellerWidgetModelProvider: SellerWidgetModelProvider
    private val lastSearchModelFactory: LastSearchModelFactory
    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory
    /**
     * Held as the VerticalsWidgetModelImpl entry; it is built from a ConfigProvider that stays
     * local to the init block and is not kept as a field.
     */
    private val verticalsWidgetModelFactory: ModelFactory
    private val carouselModelFactory: CarouselModelFactory
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory
    /**
     * Wraps the fragment given to the constructor, not the one passed to inject; its only use is
     * as an argument to sellerKYCStepOneModelImplProvider.
     */
    private val sellerKYCStepOneViewModelProvider: ActivityDataProvider
    /**
     * The map value under SellerKYCStepOneModelImpl, the only class that inject asks the
     * view-model provider for.
     */
    private val sellerKYCStepOneModelImplProvider: MultipleSelectionProvider
    /**
     * Passed to homeModelFactory, so it is assigned before that factory.
     */
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory

    /**
     * Each val here is read-only and has no initializer, so this block must assign every one
     * exactly once, and reading a val before its assignment does not compile; that fixes the
     * relative order of the steps below.
     */
    init {
        // Repositories
        sellerRepository = SellerRepository(AppComponent.getRemoteToggleProvider(componentImpl),
            ConstantProviderC.getInstance())

        // Helpers
        threadHelperFactory = CoroutineHelperFactory.getInstance()

        // Models
        savedSearchesToggleFactory = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(componentImpl), 5)

        // Receives the savedSearchesToggleFactory built just above; every other argument is
        // fetched from componentImpl while this block runs.
        homeModelFactory = HomeModelFactory(
            AppComponent.getHomeDependencyFactory(componentImpl), AppComponent.getNetworkModule(componentImpl),
            AppComponent.getHashEncoder(componentImpl),
            AppComponent.getListingRepository(componentImpl), AppComponent.getPushTokenProvider(componentImpl),
            AppComponent.getQuasaRenOneUseCase(componentImpl),
            AppComponent.getBannerConfig(componentImpl), AppComponent.getLocalDeeplinkResolver(componentImpl),
            AppComponent.getRemoteConfig(componentImpl), AppComponent.getSurveyLoader(componentImpl),
            AppComponent.appSettingsProvider(componentImpl), savedSearchesToggleFactory,
            AppComponent.getTimeProvider(componentImpl))

        // sellerRepository is the only argument created by this injector; the rest come from the
        // component.
        sellerWidgetModelProvider = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(componentImpl), AppComponent.getNetworkModule(componentImpl),
            sellerRepository, AppComponent.getAuthRepository(componentImpl))

        lastSearchModelFactory = LastSearchModelFactory(
            AppComponent.getAppInfo(componentImpl), AppComponent.getNetworkModule(componentImpl),
            AppComponent.getAdLimiter(componentImpl),
            AppComponent.getHashEncoder(componentImpl), AppComponent.getResultRouter(componentImpl),
            AppComponent.getLocalResolver(componentImpl),
            AppComponent.appSettingsProvider(componentImpl), AppComponent.getPushTokenProvider(componentImpl),
            AppComponent.getTimeProvider(componentImpl))

        fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(componentImpl), AppComponent.getNetworkModule(componentImpl),
            AppComponent.getSearchHistoryStore(componentImpl),
            AppComponent.getLocalResolver(componentImpl), AppComponent.getShopsRepository(componentImpl),
            AppComponent.getBroadcastProvider(componentImpl),
            AppComponent.getRecommenderTimeProvider(componentImpl), AppComponent.rewardProvider(componentImpl),
            AppComponent.getTimeProvider(componentImpl))

        lastSavedSearchModelFactory = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(componentImpl), AppComponent.getNetworkModule(componentImpl),
            AppComponent.getAdLimiter(componentImpl),
            AppComponent.getResultRouter(componentImpl), AppComponent.getSavedSearchesProvider(componentImpl),
            AppComponent.getLocalResolver(componentImpl),
            AppComponent.appSettingsProvider(componentImpl))

        // Local ConfigProvider consumed only by verticalsWidgetModelFactory; it shares its first
        // two arguments with the one built for the router below and differs only in the final
        // integer, 1 here and 2 there.
        val lastSearchFactory = ConfigProvider(
            ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(componentImpl), 1)

        verticalsWidgetModelFactory = ModelFactory(
            VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(componentImpl),
            AppComponent.getPushTokenProvider(componentImpl),
            lastSearchFactory, AppComponent.getTimeProvider(componentImpl))

        carouselModelFactory = CarouselModelFactory(
            AppComponent.getServiceFactory(componentImpl), AppComponent.getSavedAdsUseCase(componentImpl),
            AppComponent.getNetworkModule(componentImpl), AppComponent.getCarouselSettingsProvider(componentImpl),
            AppComponent.getCarouselAdsRepository(componentImpl), AppComponent.appSettingsProvider(componentImpl),
            AppComponent.getTimeProvider(componentImpl))

        promoteCarouselModelFactory = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(componentImpl), AppComponent.getThreadRepository(componentImpl),
            AppComponent.getFeedTracker(componentImpl),
            AppComponent.getCarouselAdsRepository(componentImpl), AppComponent.getTimeProvider(componentImpl))

        sellerKYCStepOneViewModelProvider = ActivityDataProvider(
            InstanceFactory2.create(sellerKYCStepOneFragment), 0)

        // Depends only on component values and exists only as a local that feeds the model
        // provider below.
        val sellerKYCStepOneRouterProvider = ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(componentImpl), 2)

        // Assigned last because it reads sellerKYCStepOneViewModelProvider and
        // threadHelperFactory. The transaction use case is wrapped in a Provider lambda, so
        // AppComponentImpl.transactionUseCase runs each time that provider's get is called, not
        // while this block runs.
        sellerKYCStepOneModelImplProvider = MultipleSelectionProvider(
            AppComponent.getAdTrackingAdapter(componentImpl), AppComponent.provideShipmentService(componentImpl),
            javax.inject.Provider { AppComponentImpl.transactionUseCase(componentImpl) },
            AppComponent.kycValidator(componentImpl), AppComponent.getHyperwalletProvider(componentImpl),
            sellerKYCStepOneViewModelProvider,
            AppComponent.getCarouselAdsRepository(componentImpl), AppComponent.getEcSource(componentImpl),
            sellerKYCStepOneRouterProvider,
            AppComponent.trackerProvider(componentImpl), threadHelperFactory)
    }

    /**
     * A new MapViewModelFactory and MviViewModelProvider are built on each call, while the nine
     * map values are the same instances from init, shared by every call on this injector.
     */
    override fun inject(instance: Any) {
        // Throws ClassCastException if the injected object is not a SellerKYCStepOneFragment.
        val mviView = instance as SellerKYCStepOneFragment
        // builderWithExpectedSize(9) matches the nine put calls; Guava's build throws
        // IllegalArgumentException if any class is put twice.
        val mviViewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
                    .put(HomeModelImpl::class.java, homeModelFactory)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModelProvider)
                    .put(LastSearchModelImpl::class.java, lastSearchModelFactory)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModelProvider)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelFactory)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModelFactory)
                    .put(CarouselModelImpl::class.java, carouselModelFactory)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModelFactory)
                    .put(SellerKYCStepOneModelImpl::class.java, sellerKYCStepOneModelImplProvider)
                    .build()))
        // SellerKYCStepOneModelImpl must be a key in the map above. The result is cast to the
        // SellerKYCStepOneView interface, which throws ClassCastException if another type comes
        // back.
        val viewModel = mviViewModelProvider.create(
            sellerKYCStepOneFragment, SellerKYCStepOneModelImpl::class) as SellerKYCStepOneView
        // The model is checked before any field of mviView is written, so if this check throws,
        // none of the three assignments below has happened.
        Preconditions2.checkNotNullFromProvides(viewModel)
        // The model was created with the constructor's fragment as its owner, but it is assigned
        // to the injected instance; the two are the same object only when this injector was built
        // for the fragment it injects.
        mviView.model = viewModel
        // The link launcher is fetched from componentImpl on every call instead of being held by the
        // injector.
        mviView.tabsLauncher = AppComponent.getCustomTabsLauncher(componentImpl)
        // Each inject call assigns a new StableMarker instance.
        mviView.trxBottomSheetDialogFragmentFactory = StableMarker()
    }
}
