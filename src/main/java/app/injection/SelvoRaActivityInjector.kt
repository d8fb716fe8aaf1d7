package app.injection

import app.activity.ActivityOwnerProvider
import app.filters.FilterConfigProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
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
import it.subito.geoautocomplete.impl.GeoSuggestionPlaceholder
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.selvora.impl.filtersactivity.SelvoRaActivity
import it.subito.selvora.impl.filtersactivity.SelvoRaModelImpl
import it.subito.selvora.impl.filtersactivity.SelvoRaModelProvider
import it.subito.selvora.impl.filtersactivity.SelvoRaViewModel
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionFragmentFactory
import it.subito.selvora.impl.SelvoRaProvider
import it.subito.selvora.impl.usecase.DefaultStateProvider
import it.subito.selvora.impl.usecase.SingletonUseCaseProvider
import it.subito.home.impl.widgets.carousel.CarouselModelFactory
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.HomeModelFactory
import transactions.toggles.SellerRepository
import toggles.addetail.ConfigProvider

/**
 * appComponent is kept as a property because inject reads further bindings from it after
 * construction. Providers are built once per injector, and the activity given here owns the view
 * model.
 */
internal class SelvoRaActivityInjector(private val appComponent: AppComponent, private val activity: SelvoRaActivity) : AndroidInjector<Any> {
    private val serviceFactory: SavedSearchesToggleFactory

    private val homeModelProvider: HomeModelFactory

    private val homeSearchProvider: SellerRepository

    private val sellerWidgetModelProvider: SellerWidgetModelProvider

    private val lastSearchModelProvider: LastSearchModelFactory

    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider

    private val lastSavedSearchModelProvider: LastSavedSearchModelFactory

    private val verticalsDependencyProvider: ConfigProvider

    private val verticalsWidgetModelProvider: ModelFactory

    private val carouselModelProvider: CarouselModelFactory

    private val promoteCarouselModelProvider: PromoteCarouselModelFactory

    private val selvoRaModelProvider: SelvoRaModelProvider

    /**
     * Order matters. serviceFactory comes before homeModelProvider, homeSearchProvider before
     * sellerWidgetModelProvider, and verticalsDependencyProvider before
     * verticalsWidgetModelProvider, because each later one takes the earlier as an argument.
     */
    init {
        this.serviceFactory = SavedSearchesToggleFactory(SavedSearchesConstantProvider.create(), appComponent.provideProvider3A, 5)
        this.homeModelProvider = HomeModelFactory(appComponent.provideHomeDependencyFactory, appComponent.provideAdvBottomProvider, appComponent.provideSearchFavoritesProvider, appComponent.provideAdSearchArgsProvider, appComponent.provideProvider3B, appComponent.provideQuasaRenOneUseCaseProvider, appComponent.provideLocationServiceProvider, appComponent.provideLocalResolverProvider, appComponent.provideComponentProvider, appComponent.provideProvider3C, appComponent.provideProvider3D, this.serviceFactory, appComponent.provideSubscriptionProvider)
        this.homeSearchProvider = SellerRepository(appComponent.provideProvider3E, SharedConstantProvider.create())
        this.sellerWidgetModelProvider = SellerWidgetModelProvider(appComponent.provideComponentProvider2, appComponent.provideAdvBottomProvider, this.homeSearchProvider, appComponent.provideAppServiceProvider)
        this.lastSearchModelProvider = LastSearchModelFactory(appComponent.provideAdDetailRouterFactory, appComponent.provideAdvBottomProvider, appComponent.provideComponentProvider3, appComponent.provideSearchFavoritesProvider, appComponent.provideProvider3F, appComponent.provideAppServiceProvider2, appComponent.provideProvider3D, appComponent.provideProvider3B, appComponent.provideSubscriptionProvider)
        this.fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(appComponent.provideAdDetailRouterFactory, appComponent.provideAdvBottomProvider, appComponent.provideProviderFactory, appComponent.provideProvider3H, appComponent.provideServiceProvider2, appComponent.provideProvider3I, appComponent.provideSubscriptionProvider2, appComponent.provideProviderFactory3, appComponent.provideSubscriptionProvider)
        this.lastSavedSearchModelProvider =
            LastSavedSearchModelFactory(appComponent.provideAdDetailRouterFactory, appComponent.provideAdvBottomProvider, appComponent.provideComponentProvider3, appComponent.provideProvider3F, appComponent.provideProvider3G, appComponent.provideAppServiceProvider2, appComponent.provideProvider3D)
        this.verticalsDependencyProvider =
            ConfigProvider(SharedConstantProvider.create(), appComponent.provideProvider3A, 1)
        this.verticalsWidgetModelProvider = ModelFactory(VerticalsWidgetFactory.create(), appComponent.provideSearchFavoritesProvider, appComponent.provideProvider3B, verticalsDependencyProvider, appComponent.provideSubscriptionProvider)
        this.carouselModelProvider = CarouselModelFactory(appComponent.provideServiceFactory, appComponent.provideComponentProvider2, appComponent.provideAdvBottomProvider, appComponent.provideBannerRepository, appComponent.provideAppServiceProvider3, appComponent.provideProvider3D, appComponent.provideSubscriptionProvider)
        this.promoteCarouselModelProvider = PromoteCarouselModelFactory(appComponent.provideFeatureProvider, appComponent.provideRouterProvider, appComponent.provideProviderFactory2, appComponent.provideAppServiceProvider3, appComponent.provideSubscriptionProvider)
        // Wraps the constructor's activity in ActivityOwnerProvider, tying the filters model to
        // that activity. The other arguments are appComponent bindings or create() constants.
        this.selvoRaModelProvider = SelvoRaModelProvider(ActivityOwnerProvider(InstanceProvider.create(this.activity)), appComponent.provideAdvBottomProvider, DefaultStateProvider.create(), appComponent.provideListingStateProvider, appComponent.provideSubscriptionProvider, appComponent.provideSelvoRaRepository, appComponent.provideSearchConfigProvider, appComponent.provideListingSettingsProvider, SingletonUseCaseProvider.create(), SelvoRaProvider.create(), FilterConfigProvider.create())
    }

    /**
     * The cast throws ClassCastException when obj is any other type.
     */
    override fun inject(obj: Any) {
        @Suppress("NAME_SHADOWING")
        val obj = obj as SelvoRaActivity

        // Nine model classes map to their providers, matching the expected size.
        // ImmutableMap.build() throws IllegalArgumentException on a duplicate key. The model is
        // created against this.activity rather than obj, and the cast throws if the
        // SelvoRaModelImpl entry yields something other than a SelvoRaViewModel.
        val model = MviViewModelProvider(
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
                                .put(SelvoRaModelImpl::class.java, this.selvoRaModelProvider)
                                .build()
                )
        ).create(this.activity, SelvoRaModelImpl::class) as SelvoRaViewModel
        // Runs before the assignments, so if the check throws, none of the fields below are set.
        ProvisionChecks.checkProvided(model)
        obj.model = model
        // Resolved with get() on every inject call. The multiple and single selection sheet
        // factories below are instead assigned exactly as appComponent holds them.
        obj.categoriesRouter = (this.appComponent.provideCategorySearchIntentFactory.get())
        // A new GeoSuggestionPlaceholder is built on each inject call instead of being taken from
        // appComponent.
        obj.geoAutocompleteRouter = (GeoSuggestionPlaceholder())
        obj.tracker = (this.appComponent.provideLocationFormatter.get())
        obj.multipleSelectionSheetFactory = (this.appComponent.provideMultipleFilterSheet)
        // Built here on each inject call, unlike the other two sheet factories, which come from
        // appComponent.
        obj.rangeSelectionSheetFactory = (RangeSelectionFragmentFactory())
        obj.singleSelectionSheetFactory = (this.appComponent.provideSingleSelectBottomSheet)
    }
}
