/*
 * Gives a SellerOfferFragment its view model. Eight home widget providers plus a
 * SellerOfferModelProvider are built once in init from AppComponent's static accessors and kept in
 * fields. The constructor's fragment is wrapped by FragmentProvider and passed into the seller
 * offer provider, and it is also stored for view model creation. Each inject call casts its
 * argument, maps the nine providers by model implementation class, and builds the model through
 * MapViewModelFactory and MviViewModelProvider. The result, cast to SellerOfferPresenter, is
 * assigned to the fragment's model.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.carousel.CarouselModelFactory
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferFragment
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferModelImpl
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferModelProvider
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferPresenter
import transactions.toggles.SellerRepository
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.home.widgets.VerticalsWidgetFactory
import app.home.widgets.ModelFactory
import toggles.addetail.ConfigProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * appComponent is not kept as a property, so every dependency has to be fetched inside init; only
 * the fragment and the providers survive construction.
 */
class SellerOfferFragmentInjector internal constructor(appComponent: AppComponent, fragment: SellerOfferFragment) :
    AndroidInjector<Any> {
    /**
     * The view model owner passed to create in injectModel; the instance handed to inject only
     * receives the result, so both are expected to be the same fragment.
     */
    private val fragment: SellerOfferFragment

    private val homeModel: HomeModelFactory

    private val sellerWidgetModel: SellerWidgetModelProvider

    private val lastSearchModel: LastSearchModelFactory

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

    private val lastSavedSearchModel: LastSavedSearchModelFactory

    private val verticalsWidgetModel: ModelFactory

    private val carouselModel: CarouselModelFactory

    private val promoteCarouselModel: PromoteCarouselModelFactory

    /**
     * Stored under SellerOfferModelImpl in the map, the class injectModel requests.
     */
    private val sellerOfferModel: SellerOfferModelProvider

    init {
        // Passed only to homeModel below.
        val homeSupportProvider = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            5
        )
        homeModel = HomeModelFactory(
            AppComponent.getHomeDependencyFactory(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getListingRepository(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            AppComponent.getQuasaRenOneUseCase(appComponent),
            AppComponent.getBannerConfig(appComponent),
            AppComponent.getLocalDeeplinkResolver(appComponent),
            AppComponent.getRemoteConfig(appComponent),
            AppComponent.getSurveyLoader(appComponent),
            AppComponent.appSettingsProvider(appComponent),
            homeSupportProvider,
            AppComponent.getTimeProvider(appComponent)
        )
        // Passed only to sellerWidgetModel.
        val sellerWidgetSupportProvider = SellerRepository(
            AppComponent.getRemoteToggleProvider(appComponent),
            ConstantProviderC.getInstance()
        )
        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            sellerWidgetSupportProvider,
            AppComponent.getAuthRepository(appComponent)
        )
        lastSearchModel = LastSearchModelFactory(
            AppComponent.getAppInfo(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getAdLimiter(appComponent),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getResultRouter(appComponent),
            AppComponent.getLocalResolver(appComponent),
            AppComponent.appSettingsProvider(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getSearchHistoryStore(appComponent),
            AppComponent.getLocalResolver(appComponent),
            AppComponent.getShopsRepository(appComponent),
            AppComponent.getBroadcastProvider(appComponent),
            AppComponent.getRecommenderTimeProvider(appComponent),
            AppComponent.rewardProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getAdLimiter(appComponent),
            AppComponent.getResultRouter(appComponent),
            AppComponent.getSavedSearchesProvider(appComponent),
            AppComponent.getLocalResolver(appComponent),
            AppComponent.appSettingsProvider(appComponent)
        )
        // Used only by verticalsWidgetModel.
        val verticalsSupportProvider = ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            1
        )
        verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            verticalsSupportProvider,
            AppComponent.getTimeProvider(appComponent)
        )
        carouselModel = CarouselModelFactory(
            AppComponent.getServiceFactory(appComponent),
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getCarouselSettingsProvider(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.appSettingsProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(appComponent),
            AppComponent.getThreadRepository(appComponent),
            AppComponent.getFeedTracker(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        // Built from the constructor parameter, which shadows the property while init runs. This
        // wrapper is the only way the fragment reaches a provider, and only sellerOfferModel
        // receives it.
        val subitoFragmentProvider = FragmentProvider.create(fragment)
        // The only provider here that takes sellerOfferSettingsProvider,
        // sellerOfferSupportProvider and getAdTrackingAdapter. Its first argument is the fragment
        // wrapper, so this provider is bound to this injector's fragment.
        sellerOfferModel = SellerOfferModelProvider(
            subitoFragmentProvider,
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.sellerOfferSettingsProvider(appComponent),
            AppComponent.sellerOfferSupportProvider(appComponent),
            AppComponent.getAdTrackingAdapter(appComponent),
            AppComponent.getPushTokenProvider(appComponent)
        )
        // Assigned after the providers; nothing in init reads it earlier, and Kotlin forbids
        // reading a val before it is assigned.
        this.fragment = fragment
    }

    /**
     * Any argument other than a SellerOfferFragment fails this cast with ClassCastException.
     */
    override fun inject(t: Any) {
        injectSellerOfferFragment(t as SellerOfferFragment)
    }

    /**
     * The model is the only member this injector assigns.
     */
    private fun injectSellerOfferFragment(instance: SellerOfferFragment) {
        injectModel(instance)
    }

    private fun injectModel(instance: SellerOfferFragment) {
        // A new map is built on each call around providers reused from init. Guava's builder
        // throws IllegalArgumentException at build() on a duplicate key, so every entry needs its
        // own class.
        val factories = ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
            .put(HomeModelImpl::class.java, homeModel)
            .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
            .put(LastSearchModelImpl::class.java, lastSearchModel)
            .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
            .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
            .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
            .put(CarouselModelImpl::class.java, carouselModel)
            .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
            .put(SellerOfferModelImpl::class.java, sellerOfferModel)
            .build()
        // The requested class is SellerOfferModelImpl, but the result is cast to
        // SellerOfferPresenter. A result of another type throws ClassCastException, and a null one
        // throws as well, so the fragment's model is left unchanged in both cases.
        instance.`model` = dagger.internal.Preconditions.checkNotNullFromProvides(MviViewModelProvider(
            MapViewModelFactory(factories)).create(fragment, SellerOfferModelImpl::class) as SellerOfferPresenter) as SellerOfferPresenter
    }
}
