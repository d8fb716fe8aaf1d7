/*
 * Builds the SelvoRa view model for one SelvoRaActivity and fills that activity's routers, tracker
 * and bottom-sheet factories. The constructor creates nine view-model providers once. Eight of
 * them match the widget providers built the same way in the onboarding injector, and the ninth,
 * SelvoRaModelProvider, is fed the activity. inject puts them into a new class-keyed map, requests
 * only the SelvoRaModelImpl entry and checks the result. It then sets six more properties, most of
 * them resolved from appComponent at that moment. The constructor must finish before inject runs.
 */
package app.injection

import app.factories.AdSearchArgsProvider
import app.filters.FilterConfigProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.address.FragmentProvider
import dagger.internal.Preconditions
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import androidx.lifecycle.ViewModel
import javax.inject.Provider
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
 * Unlike in the onboarding injector, appComponent is kept as a property, since inject reads four
 * more bindings from it after the model is created.
 */
internal class SelvoRaActivityInjector(private val appComponent: AppComponent, private val activity: SelvoRaActivity) : AndroidInjector<Any> {
    /**
     * Assigned before homeModelProvider, its only consumer in this class.
     */
    private val serviceFactory: SavedSearchesToggleFactory

    private val homeModelProvider: HomeModelFactory

    /**
     * Holds a SellerRepository that is used only as the third argument of
     * SellerWidgetModelProvider, so it has to be assigned before that field.
     */
    private val homeSearchProvider: SellerRepository

    private val sellerWidgetModelProvider: SellerWidgetModelProvider

    private val lastSearchModelProvider: LastSearchModelFactory

    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider

    private val lastSavedSearchModelProvider: LastSavedSearchModelFactory

    /**
     * Created per injector and handed to verticalsWidgetModelProvider, which therefore comes after
     * it in init.
     */
    private val verticalsDependencyProvider: ConfigProvider

    private val verticalsWidgetModelProvider: ModelFactory

    private val carouselModelProvider: CarouselModelFactory

    private val promoteCarouselModelProvider: PromoteCarouselModelFactory

    /**
     * The only field built from the activity. It is stored under the SelvoRaModelImpl key, the
     * class inject asks for.
     */
    private val selvoRaModelProvider: SelvoRaModelProvider

    /**
     * Assignment order follows dependencies: serviceFactory before homeModelProvider,
     * homeSearchProvider before sellerWidgetModelProvider, and verticalsDependencyProvider before
     * verticalsWidgetModelProvider. Moving a consumer above its input would read a field that is
     * not yet assigned.
     */
    init {
        this.serviceFactory = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 5)
        this.homeModelProvider = HomeModelFactory(AppComponent.getHomeDependencyFactory(appComponent), AppComponent.getNetworkModule(appComponent), AppComponent.getHashEncoder(appComponent), AppComponent.getListingRepository(appComponent), AppComponent.getPushTokenProvider(appComponent), AppComponent.getQuasaRenOneUseCase(appComponent), AppComponent.getBannerConfig(appComponent), AppComponent.getLocalDeeplinkResolver(appComponent), AppComponent.getRemoteConfig(appComponent), AppComponent.getSurveyLoader(appComponent), AppComponent.appSettingsProvider(appComponent), this.serviceFactory, AppComponent.getTimeProvider(appComponent))
        this.homeSearchProvider = SellerRepository(AppComponent.getRemoteToggleProvider(appComponent), ConstantProviderC.getInstance())
        this.sellerWidgetModelProvider = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(appComponent), AppComponent.getNetworkModule(appComponent), this.homeSearchProvider, AppComponent.getAuthRepository(appComponent))
        this.lastSearchModelProvider = LastSearchModelFactory(AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent), AppComponent.getAdLimiter(appComponent), AppComponent.getHashEncoder(appComponent), AppComponent.getResultRouter(appComponent), AppComponent.getLocalResolver(appComponent), AppComponent.appSettingsProvider(appComponent), AppComponent.getPushTokenProvider(appComponent), AppComponent.getTimeProvider(appComponent))
        this.fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent), AppComponent.getSearchHistoryStore(appComponent), AppComponent.getLocalResolver(appComponent), AppComponent.getShopsRepository(appComponent), AppComponent.getBroadcastProvider(appComponent), AppComponent.getRecommenderTimeProvider(appComponent), AppComponent.rewardProvider(appComponent), AppComponent.getTimeProvider(appComponent))
        this.lastSavedSearchModelProvider =
            LastSavedSearchModelFactory(AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent), AppComponent.getAdLimiter(appComponent), AppComponent.getResultRouter(appComponent), AppComponent.getSavedSearchesProvider(appComponent), AppComponent.getLocalResolver(appComponent), AppComponent.appSettingsProvider(appComponent))
        this.verticalsDependencyProvider =
            ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 1)
        this.verticalsWidgetModelProvider = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(appComponent), AppComponent.getPushTokenProvider(appComponent), verticalsDependencyProvider, AppComponent.getTimeProvider(appComponent))
        // getServiceFactory(appComponent) is the component's binding and is unrelated to the
        // serviceFactory field.
        this.carouselModelProvider = CarouselModelFactory(AppComponent.getServiceFactory(appComponent), AppComponent.getSavedAdsUseCase(appComponent), AppComponent.getNetworkModule(appComponent), AppComponent.getCarouselSettingsProvider(appComponent), AppComponent.getCarouselAdsRepository(appComponent), AppComponent.appSettingsProvider(appComponent), AppComponent.getTimeProvider(appComponent))
        this.promoteCarouselModelProvider = PromoteCarouselModelFactory(AppComponent.getMessagingRules(appComponent), AppComponent.getThreadRepository(appComponent), AppComponent.getFeedTracker(appComponent), AppComponent.getCarouselAdsRepository(appComponent), AppComponent.getTimeProvider(appComponent))
        // The activity reaches the model provider only through FragmentProvider.create wrapped in
        // AdSearchArgsProvider. The remaining arguments mix appComponent bindings with
        // getInstance() constants and a FilterConfigProvider.create() result made once here.
        this.selvoRaModelProvider = SelvoRaModelProvider(AdSearchArgsProvider(FragmentProvider.create(this.activity)), AppComponent.getNetworkModule(appComponent), SingletonUseCaseProvider.getInstance(), AppComponent.provideListingStateProvider(appComponent), AppComponent.getTimeProvider(appComponent), AppComponent.provideSelvoRaRepository(appComponent), AppComponent.provideSearchConfigProvider(appComponent), AppComponent.provideListingSettingsProvider(appComponent), DefaultStateProvider.getInstance(), SelvoRaProvider.getInstance(), FilterConfigProvider.create())
    }

    /**
     * Each call builds a new map, factory and MviViewModelProvider around the same provider
     * objects from init, then overwrites all seven activity properties it sets.
     */
    override fun inject(obj: Any) {
        // Anything other than a SelvoRaActivity fails here with ClassCastException, before the
        // model or any property is touched.
        @Suppress("NAME_SHADOWING")
        val obj = obj as SelvoRaActivity

        // Nine model classes map to their providers, matching the expected size.
        // ImmutableMap.build() throws IllegalArgumentException on a duplicate key. The model is
        // created against this.activity rather than obj, and the cast throws if the
        // SelvoRaModelImpl entry yields something other than a SelvoRaViewModel.
        val model = MviViewModelProvider(
                MapViewModelFactory(
                        ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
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
        // checkNotNullFromProvides throws NullPointerException on null. Because it precedes every
        // assignment, a failure leaves all seven properties of obj as they were.
        Preconditions.checkNotNullFromProvides(model)
        obj.model = model
        // get() resolves an instance from the component's provider at each inject call, so the
        // router is not fixed when the injector is constructed.
        obj.categoriesRouter = (AppComponent.provideCategorySearchIntentFactory(appComponent).get())
        // A new GeoSuggestionPlaceholder is created on every inject rather than taken from
        // appComponent.
        obj.geoAutocompleteRouter = (GeoSuggestionPlaceholder())
        // tracker is filled from provideLocationFormatter, resolved through get() the same way as
        // categoriesRouter.
        obj.tracker = (AppComponent.provideLocationFormatter(appComponent).get())
        // Stores what provideMultipleFilterSheet returns directly, with no get() call, unlike the
        // two get() assignments above.
        obj.multipleSelectionSheetFactory = (AppComponent.provideMultipleFilterSheet(appComponent))
        // A fresh RangeSelectionFragmentFactory is made on each inject call and is not shared
        // through appComponent.
        obj.rangeSelectionSheetFactory = (RangeSelectionFragmentFactory())
        // Like multipleSelectionSheetFactory, it is assigned as returned by appComponent, without
        // get().
        obj.singleSelectionSheetFactory = (AppComponent.provideSingleSelectBottomSheet(appComponent))
    }
}
