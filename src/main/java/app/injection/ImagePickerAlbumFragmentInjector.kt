/*
 * Wires an ImagePickerAlbumFragment. It builds the same home widget factories as the other
 * screens, plus an album model factory that holds a reference to this fragment. In inject it first
 * copies the hosting ImagePickerActivity's viewModel into mainViewModel. It then resolves an
 * ImagePickerAlbumModelImpl through a class-keyed map scoped to the fragment and stores it as the
 * fragment's model. Construction order in init matters wherever one factory is an argument to
 * another.
 */
package app.injection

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
import it.subito.imagepickercompose.impl.ImagePickerActivity
import it.subito.imagepickercompose.impl.album.ImagePickerAlbumFragment
import it.subito.imagepickercompose.impl.album.ImagePickerAlbumModel
import it.subito.imagepickercompose.impl.album.ImagePickerAlbumModelImpl
import it.subito.imagepickercompose.impl.album.ImagePickerAlbumModelFactory
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import toggles.addetail.ConfigProvider
import providers.ExtraValueProvider
import transactions.toggles.SellerRepository

/**
 * component is a plain constructor parameter, not a property, so it is only reachable during init;
 * inject works solely from the fields built there.
 */
internal class ImagePickerAlbumFragmentInjector(
        component: AppComponent,
        private val fragment: ImagePickerAlbumFragment
) : AndroidInjector<Any> {

    private val homeModel: HomeModelFactory
    private val verticalsWidgetModel: ModelFactory
    private val lastSearchModel: LastSearchModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    private val sellerWidgetPresenter: SellerRepository
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val commentsModelFactory: SavedSearchesToggleFactory

    private val sellerWidgetModel: SellerWidgetModelProvider
    private val searchSuggestions: ConfigProvider

    /**
     * Wraps the fragment this injector was made for, so the album factory is tied to that fragment
     * instance rather than to the one passed to inject.
     */
    private val albumPicker: ExtraValueProvider
    private val albumModel: ImagePickerAlbumModelFactory

    init {
        // Created first because homeModel is built with it.
        commentsModelFactory = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getFeatureToggleProvider(component), 5)
        homeModel = HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component), AppComponent.getHomeWidgetsRepository(component), AppComponent.getListingRepository(component), AppComponent.getTrackerProvider(component), AppComponent.getQuasaRenOneUseCase2(component), AppComponent.getBannerConfig(component), AppComponent.getLocalDeeplinkResolver(component), AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.getAppSettingsProvider(component), commentsModelFactory, AppComponent.getTimeProvider(component))
        // Must precede sellerWidgetModel, which takes it as an argument.
        sellerWidgetPresenter = SellerRepository(AppComponent.getSellerApi(component), ConstantProviderC.getInstance())
        sellerWidgetModel = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), sellerWidgetPresenter, AppComponent.getAuthRepository(component))
        lastSearchModel = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getHomeWidgetsRepository(component), AppComponent.getResultRouter(component), AppComponent.getLocalResolver(component), AppComponent.getAppSettingsProvider(component), AppComponent.getTrackerProvider(component), AppComponent.getTimeProvider(component))
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getSearchHistoryStore(component), AppComponent.getRecommenderSettingsProvider(component), AppComponent.getShopsRepository(component), AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component), AppComponent.getRewardProvider(component), AppComponent.getTimeProvider(component))
        lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component), AppComponent.getLocalResolver(component), AppComponent.getAppSettingsProvider(component))
        // Must precede verticalsWidgetModel, which receives it.
        searchSuggestions = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getFeatureToggleProvider(component), 1)
        verticalsWidgetModel = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHomeWidgetsRepository(component), AppComponent.getTrackerProvider(component), searchSuggestions, AppComponent.getTimeProvider(component))
        carouselModel = CarouselModelFactory(AppComponent.getServiceFactory(component), AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), AppComponent.getCarouselAdsRepository(component), AppComponent.getAccountRepository(component), AppComponent.getAppSettingsProvider(component), AppComponent.getTimeProvider(component))
        promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.getMessagingRules(component), AppComponent.getThreadRepository(component), AppComponent.getFeedTracker(component), AppComponent.getAccountRepository(component), AppComponent.getTimeProvider(component))
        // Must be assigned before albumModel, the only field that uses it.
        albumPicker = ExtraValueProvider(FragmentProvider.create(fragment), 2)
        albumModel = ImagePickerAlbumModelFactory(AppComponent.getComposeAlbumModule(component), albumPicker)
    }

    /**
     * The instance is cast to ImagePickerAlbumFragment, but scope and host activity come from the
     * constructor's fragment, so both should be the same object.
     */
    override fun inject(instance: Any) {
        (instance as ImagePickerAlbumFragment).apply {
            // requireActivity throws IllegalStateException if the fragment is not attached, and
            // the cast throws if the host is not an ImagePickerActivity, so inject must run while
            // attached to that activity.
            mainViewModel = (fragment.requireActivity() as ImagePickerActivity).viewModel
            // Nine entries are put, matching the expected size; a duplicate class key would make
            // build throw. The map is rebuilt on every inject call.
            val viewModelProvider = MviViewModelProvider(MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(ImagePickerAlbumModelImpl::class.java, albumModel)
                    .build()
            ))
            // The view model is scoped to the fragment this injector was created for
            val albumViewModel = viewModelProvider.getModel(fragment, ImagePickerAlbumModelImpl::class) as ImagePickerAlbumModel
            // The cast to ImagePickerAlbumModel on the line above already fails for a model of the
            // wrong type.
            Preconditions2.checkNotNull(albumViewModel)
            // Stored on the fragment itself through apply, alongside mainViewModel set earlier.
            model = albumViewModel
        }
    }
}
