package app.injection

import app.factories.ProviderFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.onboarding.ConsistentBuyerOnboardingViewModel
import app.owner.OwnerProvider
import app.providers.SavedSearchesConstantProvider
import app.providers.SharedConstantProvider
import app.provision.InstanceProvider
import app.provision.ProvisionChecks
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
import it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer.ConsistentBuyerOnboardingFragment
import it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer.ConsistentBuyerOnboardingModelImpl
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

/**
 * Every provider is built once, when the injector is created, and reused on each inject call. The
 * fragment given here owns the view model; the object passed to inject only receives the result.
 */
internal class ConsistentBuyerOnboardingInjector(appComponent: AppComponent, private val fragment: ConsistentBuyerOnboardingFragment) : AndroidInjector<Any> {
    private val serviceFactory: SavedSearchesToggleFactory

    private val homeModelProvider: HomeModelFactory

    private val sellerRepository: SellerRepository

    private val sellerWidgetModelProvider: SellerWidgetModelProvider

    private val lastSearchModelProvider: LastSearchModelFactory

    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider

    private val lastSavedSearchModelProvider: LastSavedSearchModelFactory

    private val verticalsDependencyProvider: ConfigProvider

    private val verticalsWidgetModelProvider: ModelFactory

    private val carouselModelProvider: CarouselModelFactory

    private val promoteCarouselModelProvider: PromoteCarouselModelFactory

    private val consistentBuyerModelProvider: ProviderFactory

    /**
     * Order matters here: a provider must be assigned before any later provider that takes it as
     * an argument.
     */
    init {
        this.serviceFactory = SavedSearchesToggleFactory(SavedSearchesConstantProvider.create(), appComponent.provideProvider3A, 5)
        // Takes serviceFactory, so it has to stay below the line that assigns it.
        this.homeModelProvider = HomeModelFactory(appComponent.provideHomeDependencyFactory, appComponent.provideAdvBottomProvider, appComponent.provideSearchFavoritesProvider, appComponent.provideAdSearchArgsProvider, appComponent.provideProvider3B, appComponent.provideQuasaRenOneUseCaseProvider, appComponent.provideLocationServiceProvider, appComponent.provideLocalResolverProvider, appComponent.provideComponentProvider, appComponent.provideProvider3C, appComponent.provideProvider3D, this.serviceFactory, appComponent.provideSubscriptionProvider)
        this.sellerRepository = SellerRepository(appComponent.provideProvider3E, SharedConstantProvider.create())
        // Uses the sellerRepository built just above instead of creating another one.
        this.sellerWidgetModelProvider = SellerWidgetModelProvider(appComponent.provideComponentProvider2, appComponent.provideAdvBottomProvider, this.sellerRepository, appComponent.provideAppServiceProvider)
        this.lastSearchModelProvider = LastSearchModelFactory(appComponent.provideAdDetailRouterFactory, appComponent.provideAdvBottomProvider, appComponent.provideComponentProvider3, appComponent.provideSearchFavoritesProvider, appComponent.provideProvider3F, appComponent.provideAppServiceProvider2, appComponent.provideProvider3D, appComponent.provideProvider3B, appComponent.provideSubscriptionProvider)
        this.fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(appComponent.provideAdDetailRouterFactory, appComponent.provideAdvBottomProvider, appComponent.provideProviderFactory, appComponent.provideProvider3H, appComponent.provideServiceProvider2, appComponent.provideProvider3I, appComponent.provideSubscriptionProvider2, appComponent.provideProviderFactory3, appComponent.provideSubscriptionProvider)
        this.lastSavedSearchModelProvider =
            LastSavedSearchModelFactory(appComponent.provideAdDetailRouterFactory, appComponent.provideAdvBottomProvider, appComponent.provideComponentProvider3, appComponent.provideProvider3F, appComponent.provideProvider3G, appComponent.provideAppServiceProvider2, appComponent.provideProvider3D)
        this.verticalsDependencyProvider =
            ConfigProvider(SharedConstantProvider.create(), appComponent.provideProvider3A, 1)
        // Depends on verticalsDependencyProvider, which has to be assigned first.
        this.verticalsWidgetModelProvider = ModelFactory(VerticalsWidgetFactory.create(), appComponent.provideSearchFavoritesProvider, appComponent.provideProvider3B, verticalsDependencyProvider, appComponent.provideSubscriptionProvider)
        this.carouselModelProvider = CarouselModelFactory(appComponent.provideServiceFactory, appComponent.provideComponentProvider2, appComponent.provideAdvBottomProvider, appComponent.provideBannerRepository, appComponent.provideAppServiceProvider3, appComponent.provideProvider3D, appComponent.provideSubscriptionProvider)
        this.promoteCarouselModelProvider = PromoteCarouselModelFactory(appComponent.provideFeatureProvider, appComponent.provideRouterProvider, appComponent.provideProviderFactory2, appComponent.provideAppServiceProvider3, appComponent.provideSubscriptionProvider)
        // The only provider tied to this injector's fragment. The others are built from
        // appComponent bindings and create() constants.
        this.consistentBuyerModelProvider = ProviderFactory(OwnerProvider(InstanceProvider.create(this.fragment), 0), 4)
    }

    /**
     * The cast throws ClassCastException when obj is any other type.
     */
    override fun inject(obj: Any) {
        @Suppress("NAME_SHADOWING")
        val obj = obj as ConsistentBuyerOnboardingFragment

        // Nine model classes map to their providers, matching the expected size.
        // ImmutableMap.build() throws IllegalArgumentException on a duplicate key, so each class
        // may appear once. The final cast throws if the ConsistentBuyerOnboardingModelImpl entry
        // yields something other than a ConsistentBuyerOnboardingViewModel.
        val viewModel = MviViewModelProvider(
                MapViewModelFactory(
                        ImmutableMap.builderWithExpectedSize<Any, Any>(9)
                                .put(HomeModelImpl::class.java, this.homeModelProvider)
                                .put(SellerWidgetModelImpl::class.java, this.sellerWidgetModelProvider)
                                .put(LastSearchModelImpl::class.java, this.lastSearchModelProvider)
                                .put(FenleliaRecommenderModelImpl::class.java, this.fenleliaRecommenderModelProvider)
                                .put(LastSavedSearchModelImpl::class.java, this.lastSavedSearchModelProvider)
                                .put(VerticalsWidgetModelImpl::class.java, this.verticalsWidgetModelProvider)
                                .put(CarouselModelImpl::class.java, this.carouselModelProvider)
                                .put(PromoteCarouselModelImpl::class.java, this.promoteCarouselModelProvider)
                                .put(ConsistentBuyerOnboardingModelImpl::class.java, consistentBuyerModelProvider)
                                .build()
                )
        ).create(this.fragment, ConsistentBuyerOnboardingModelImpl::class) as ConsistentBuyerOnboardingViewModel
        // Runs before the assignment, so if the check throws, obj.viewModel is never set.
        ProvisionChecks.checkProvided(viewModel)
        obj.viewModel = viewModel
    }
}
