/*
 * Builds the same home widget view model factories as the other injectors, plus an image gallery
 * factory, and uses them to fill an ImageGalleryFragment when inject is called. The init block
 * runs initialize during construction, so inject can read every factory field with !!. On inject,
 * the nine factories form a class-keyed map; the provider created from that map yields the gallery
 * store, with the fragment as owner. The fragment's main view model is read from its host
 * ImagePickerActivity, and a storage access provider is built from its context. Because
 * requireActivity and requireContext are called, the fragment must already be attached when inject
 * runs.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import di.factories.ImageGalleryFactory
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
import it.subito.imagepickercompose.impl.gallery.ImageGalleryFragment
import it.subito.imagepickercompose.impl.gallery.ImageGalleryModelImpl
import it.subito.imagepickercompose.impl.gallery.ImageGalleryStore
import it.subito.imagepickercompose.impl.gallery.StorageAccessProviderImpl
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.preconditions.Preconditions2
import app.toggles.savedsearches.SavedSearchesToggleFactory
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory

/**
 * component is a plain constructor parameter rather than a property, so only initialize uses it.
 * inject works only from the stored factory fields and fragment.
 */
internal class ImageGalleryFragmentInjector(
    component: AppComponent,
    private val fragment: ImageGalleryFragment,
) : AndroidInjector<Any> {
    /**
     * Each nullable field is set once in initialize, and each later inject call reuses those same
     * factory instances.
     */
    private var savedSearchesToggleFactory: SavedSearchesToggleFactory? = null
    private var homeModel: HomeModelFactory? = null
    private var sellerWidgetDependency: SellerRepository? = null
    private var sellerWidgetModel: SellerWidgetModelProvider? = null
    private var lastSearchModel: LastSearchModelFactory? = null
    private var fenleliaRecommenderModel: FenleliaRecommenderModelProvider? = null
    private var lastSavedSearchModel: LastSavedSearchModelFactory? = null
    private var categoryDependency: ConfigProvider? = null
    private var verticalsWidgetModel: ModelFactory? = null
    private var carouselModel: CarouselModelFactory? = null
    private var promoteCarouselModel: PromoteCarouselModelFactory? = null
    private var imageGalleryModelHolder: ImageGalleryFactory? = null

    init {
        initialize(component)
    }

    private fun initialize(component: AppComponent) {
        // Kept in a local because it is passed into HomeModelFactory just below. The integer
        // argument is passed through as given.
        val savedSearchesToggle = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(component),
            5,
        )
        savedSearchesToggleFactory = savedSearchesToggle
        homeModel = HomeModelFactory(
            AppComponent.getHomeDependencyFactory(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getListingRepository(component),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getQuasaRenOneUseCase(component),
            AppComponent.getBannerConfig(component),
            AppComponent.getLocalDeeplinkResolver(component),
            AppComponent.getRemoteConfig(component),
            AppComponent.getSurveyLoader(component),
            AppComponent.appSettingsProvider(component),
            savedSearchesToggle,
            AppComponent.getTimeProvider(component),
        )
        // Held in a local so that the seller widget factory can be given it directly without a !!
        // read. It is also stored in sellerWidgetDependency.
        val sellerRepository = SellerRepository(
            AppComponent.getRemoteToggleProvider(component),
            ConstantProviderC.getInstance(),
        )
        sellerWidgetDependency = sellerRepository
        sellerWidgetModel = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), sellerRepository, AppComponent.getAuthRepository(component))
        lastSearchModel = LastSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getResultRouter(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getTimeProvider(component),
        )
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getSearchHistoryStore(component),
            AppComponent.getLocalResolver(component),
            AppComponent.getShopsRepository(component),
            AppComponent.getBroadcastProvider(component),
            AppComponent.getRecommenderTimeProvider(component),
            AppComponent.rewardProvider(component),
            AppComponent.getTimeProvider(component),
        )
        lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getResultRouter(component),
            AppComponent.getSavedSearchesProvider(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component),
        )
        // Has to be assigned before verticalsWidgetModel, which reads categoryDependency with !!.
        // Reversing the two lines would throw NullPointerException.
        categoryDependency = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1)
        verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(component),
            AppComponent.getPushTokenProvider(component),
            categoryDependency!!,
            AppComponent.getTimeProvider(component),
        )
        carouselModel = CarouselModelFactory(
            AppComponent.getServiceFactory(component),
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getCarouselSettingsProvider(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getTimeProvider(component),
        )
        promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getTimeProvider(component),
        )
        // Of these factories, only this one depends on the image picker provider, and it is the
        // provider for the model this fragment actually asks for.
        imageGalleryModelHolder = ImageGalleryFactory(AppComponent.getImagePickerProvider(component))
    }

    /**
     * Casts without a check: any object other than an ImageGalleryFragment throws
     * ClassCastException here.
     */
    override fun inject(instance: Any) {
        injectImageGalleryFragment(instance as ImageGalleryFragment)
    }

    /**
     * The builder is sized for nine entries, which matches the nine put calls below. Returns the
     * same instance it was given.
     */
    private fun injectImageGalleryFragment(instance: ImageGalleryFragment): ImageGalleryFragment {
        // Model factories keyed by the view model class they create
        val map = ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
            .put(HomeModelImpl::class.java, homeModel!!)
            .put(SellerWidgetModelImpl::class.java, sellerWidgetModel!!)
            .put(LastSearchModelImpl::class.java, lastSearchModel!!)
            .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel!!)
            .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel!!)
            .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel!!)
            .put(CarouselModelImpl::class.java, carouselModel!!)
            .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel!!)
            .put(ImageGalleryModelImpl::class.java, imageGalleryModelHolder!!)
            .build()
        val viewModelProvider = MviViewModelProvider(MapViewModelFactory(map))
        // The owner is the fragment from the constructor, and the key is ImageGalleryModelImpl,
        // which is the key under which the map holds imageGalleryModelHolder. The created object
        // must be an ImageGalleryStore or the cast throws.
        val model = viewModelProvider.create(fragment, ImageGalleryModelImpl::class) as ImageGalleryStore
        Preconditions2.checkNotNull(model)
        instance.model = model
        // Throws IllegalStateException if the fragment is not yet attached. It throws
        // ClassCastException if the host activity is not an ImagePickerActivity. The fragment
        // therefore shares the activity's view model rather than owning one of its own.
        instance.mainViewModel = (fragment.requireActivity() as ImagePickerActivity).viewModel
        // The context is taken at injection time, so the provider is tied to the fragment's
        // current host context.
        instance.storageAccessProvider = StorageAccessProviderImpl(fragment.requireContext())
        return instance
    }
}
