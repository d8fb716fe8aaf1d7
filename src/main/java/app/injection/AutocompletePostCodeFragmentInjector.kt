package app.injection

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider3
import app.arguments.ArgumentProvider
import app.factories.SelvoRaArgsProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import providers4.ModelProvider
import toggles.addetail.ConfigProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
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
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentImpl
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeModelImpl
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeViewModel
import transactions.toggles.SellerRepository

/**
 * Holds the same home widget factories as the OTP injector, plus the post-code model provider.
 * appComponentImpl is only a constructor parameter: everything taken from it is captured in init,
 * and inject does not read it.
 */
class AutocompletePostCodeFragmentInjector(
    appComponentImpl: AppComponentImpl,
    private val fragment: AutocompletePostCodeFragmentImpl
) : AndroidInjector<Any> {
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory
    private val homeModelFactory: HomeModelFactory
    private val sellerRepository: SellerRepository
    private val sellerWidgetModelProvider: SellerWidgetModelProvider
    private val lastSearchModelFactory: LastSearchModelFactory
    private val recommenderModelProvider: FenleliaRecommenderModelProvider
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory
    private val configProvider: ConfigProvider
    private val verticalsModelFactory: ModelFactory
    private val carouselModelFactory: CarouselModelFactory
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory
    private val autocompletePostCodeModelProvider: ModelProvider

    /**
     * Dependencies are built before their users: savedSearchesToggleFactory before
     * homeModelFactory, sellerRepository before sellerWidgetModelProvider, and configProvider
     * before verticalsModelFactory.
     */
    init {
        // Uses ConstantProviderA, whereas sellerRepository and configProvider take
        // ConstantProviderC.
        savedSearchesToggleFactory = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            appComponentImpl.toggleProvider,
            5
        )
        homeModelFactory = HomeModelFactory(
            appComponentImpl.homeDependencyFactory,
            appComponentImpl.networkModule,
            appComponentImpl.hashEncoder,
            appComponentImpl.listingRepository,
            appComponentImpl.adlistMetadataModule,
            appComponentImpl.quasaRenOneDependency,
            appComponentImpl.bannerConfig,
            appComponentImpl.localDeeplinkResolver,
            appComponentImpl.remoteConfig,
            appComponentImpl.surveyLoader,
            appComponentImpl.appSettings,
            savedSearchesToggleFactory,
            appComponentImpl.timeProvider
        )
        sellerRepository = SellerRepository(
            appComponentImpl.sellerProvider,
            ConstantProviderC.getInstance()
        )
        sellerWidgetModelProvider = SellerWidgetModelProvider(
            appComponentImpl.savedAdsUseCase,
            appComponentImpl.networkModule,
            sellerRepository,
            appComponentImpl.authRepository
        )
        lastSearchModelFactory = LastSearchModelFactory(
            appComponentImpl.appInfo,
            appComponentImpl.networkModule,
            appComponentImpl.adLimiter,
            appComponentImpl.hashEncoder,
            appComponentImpl.resultRouter,
            appComponentImpl.localResolver,
            appComponentImpl.appSettings,
            appComponentImpl.adlistMetadataModule,
            appComponentImpl.timeProvider
        )
        recommenderModelProvider = FenleliaRecommenderModelProvider(
            appComponentImpl.appInfo,
            appComponentImpl.networkModule,
            appComponentImpl.searchHistoryStore,
            appComponentImpl.recommendationsProvider,
            appComponentImpl.shopsRepository,
            appComponentImpl.broadcastProvider,
            appComponentImpl.recommenderTimeProvider,
            appComponentImpl.rewardProvider,
            appComponentImpl.timeProvider
        )
        lastSavedSearchModelFactory = LastSavedSearchModelFactory(
            appComponentImpl.appInfo,
            appComponentImpl.networkModule,
            appComponentImpl.adLimiter,
            appComponentImpl.resultRouter,
            appComponentImpl.savedSearchProvider,
            appComponentImpl.localResolver,
            appComponentImpl.appSettings
        )
        configProvider = ConfigProvider(
            ConstantProviderC.getInstance(),
            appComponentImpl.toggleProvider,
            1
        )
        verticalsModelFactory = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            appComponentImpl.hashEncoder,
            appComponentImpl.adlistMetadataModule,
            configProvider,
            appComponentImpl.timeProvider
        )
        carouselModelFactory = CarouselModelFactory(
            appComponentImpl.serviceFactory,
            appComponentImpl.savedAdsUseCase,
            appComponentImpl.networkModule,
            appComponentImpl.bannerRepository,
            appComponentImpl.carouselProvider,
            appComponentImpl.appSettings,
            appComponentImpl.timeProvider
        )
        promoteCarouselModelFactory = PromoteCarouselModelFactory(
            appComponentImpl.messagingRules,
            appComponentImpl.routerProvider,
            appComponentImpl.feedTracker,
            appComponentImpl.carouselProvider,
            appComponentImpl.timeProvider
        )
        // One fragment provider is shared by both argument readers, so they see the same fragment.
        val fragmentProvider = FragmentProvider.create(fragment)
        // ArgumentProvider here comes from app.arguments, a different class from the one of the
        // same name used by the OTP injector. Arguments are positional, and the numbers are passed
        // through unchanged.
        autocompletePostCodeModelProvider = ModelProvider(
            SelvoRaArgsProvider(fragmentProvider, 1),
            ArgumentProvider(fragmentProvider, 4),
            appComponentImpl.networkModule,
            appComponentImpl.postCodeProvider,
            3
        )

    }

    /**
     * The map and the view model provider are rebuilt on each call. Only the model field is set;
     * no coroutine context provider is injected here.
     */
    override fun inject(instance: Any) {
        // Any other instance type throws ClassCastException.
        val postCodeFragmentImpl = instance as AutocompletePostCodeFragmentImpl
        // Nine entries, matching the size hint. A repeated class key makes Guava's build() throw
        // IllegalArgumentException.
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Provider3<*>>(
                    9
                )
                    .put(HomeModelImpl::class.java, homeModelFactory)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModelProvider)
                    .put(LastSearchModelImpl::class.java, lastSearchModelFactory)
                    .put(FenleliaRecommenderModelImpl::class.java, recommenderModelProvider)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelFactory)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsModelFactory)
                    .put(CarouselModelImpl::class.java, carouselModelFactory)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModelFactory)
                    .put(AutocompletePostCodeModelImpl::class.java, autocompletePostCodeModelProvider)
                    .build()
            )
        )
        // The created model must implement AutocompletePostCodeViewModel, or this cast throws.
        val model = viewModelProvider.create(fragment, AutocompletePostCodeModelImpl::class) as AutocompletePostCodeViewModel
        Preconditions2.checkNotNullFromProvides(model)
        postCodeFragmentImpl.model = model
    }


}
