/*
 * Supplies the view model and the analytics tracker of a SellerKYCStepTwoFragment. The constructor
 * pulls all dependencies from the component once and stores nine factory or provider objects. Each
 * inject call places them in a fresh map keyed by view model class and wraps that map in a
 * MapViewModelFactory and an MviViewModelProvider. It then creates the SellerKYCStepTwoModelImpl
 * entry for the constructor's fragment. The result is cast to SellerKYCStepTwoModel and assigned,
 * together with a new StableMarker as the tracker.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap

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
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragment
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoModel
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoModelImpl
import app.address.FragmentProvider as InstanceProvider
import app.preconditions.Preconditions2
import app.applications.ApplicationProvider
import toggles.addetail.ConfigProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import providers2.DependencyProvider
import di.providers.ProviderFactory as KycStepArgumentProvider
import app.clicks2.StableMarker
import app.viewmodel2.MviViewModelProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import dagger.android.AndroidInjector

/**
 * component is a plain parameter, so it is read only during init and not kept. fragment is stored
 * because the model is later created against it, which binds this injector to that fragment.
 */
internal class SellerKYCStepTwoInjector internal constructor(component: AppComponent, private val fragment: SellerKYCStepTwoFragment) : AndroidInjector<Any> {
    /**
     * Each of the nine fields below is built once in init and handed to every map created by
     * inject, so repeated injections reuse the same objects.
     */
    private val homeModel: HomeModelFactory

    private val sellerWidgetModel: SellerWidgetModelProvider

    private val lastSearchModel: LastSearchModelFactory

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

    private val lastSavedSearchModel: LastSavedSearchModelFactory

    private val verticalsWidgetModel: ModelFactory

    private val carouselModel: CarouselModelFactory

    private val promoteCarouselModel: PromoteCarouselModelFactory

    private val sellerKYCStepTwoModel: ApplicationProvider

    init {
        // Everything here comes from component accessors except the SavedSearchesToggleFactory,
        // which is built from ConstantProviderA's shared instance and the remote toggle provider.
        this.homeModel = HomeModelFactory(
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
            SavedSearchesToggleFactory(
                ConstantProviderA.getInstance(),
                AppComponent.getRemoteToggleProvider(component),
                5
            ),
            AppComponent.getTimeProvider(component)
        )
        // SellerRepository is created here over the remote toggle provider and ConstantProviderC's
        // shared instance, not fetched from the component.
        this.sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            SellerRepository(
                AppComponent.getRemoteToggleProvider(component),
                ConstantProviderC.getInstance()
            ),
            AppComponent.getAuthRepository(component)
        )
        // This factory and the recommender, saved-search, carousel and promote-carousel factories
        // below take nothing but component accessors.
        this.lastSearchModel = LastSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getResultRouter(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getTimeProvider(component)
        )
        this.fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getSearchHistoryStore(component),
            AppComponent.getLocalResolver(component),
            AppComponent.getShopsRepository(component),
            AppComponent.getBroadcastProvider(component),
            AppComponent.getRecommenderTimeProvider(component),
            AppComponent.rewardProvider(component),
            AppComponent.getTimeProvider(component)
        )
        this.lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getResultRouter(component),
            AppComponent.getSavedSearchesProvider(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component)
        )
        // Combines VerticalsWidgetFactory's shared instance with a ConfigProvider built here over
        // ConstantProviderC's instance and the remote toggle provider.
        this.verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(component),
            AppComponent.getPushTokenProvider(component),
            ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1),
            AppComponent.getTimeProvider(component)
        )
        this.carouselModel = CarouselModelFactory(
            AppComponent.getServiceFactory(component),
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getCarouselSettingsProvider(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getTimeProvider(component)
        )
        this.promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getTimeProvider(component)
        )
        // One provider is built from the constructor's fragment and shared by the two argument
        // providers below, each of which gets the integer shown.
        val creatorProvider = InstanceProvider.create(fragment)
        // This is the only one of the nine entries that depends on the fragment. It also takes the
        // shipment service, the carousel ads repository and the push token provider.
        this.sellerKYCStepTwoModel = ApplicationProvider(
            AppComponent.provideShipmentService(component),
            KycStepArgumentProvider(creatorProvider, 2),
            DependencyProvider(creatorProvider, 2),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getPushTokenProvider(component)
        )
    }

    /**
     * The cast throws ClassCastException for any type other than SellerKYCStepTwoFragment. The
     * instance receives the fields, but the model is built for the stored fragment.
     */
    override fun inject(instance: Any) {
        injectSellerKYCStepTwoFragment(instance as SellerKYCStepTwoFragment)
    }

    private fun injectSellerKYCStepTwoFragment(instance: SellerKYCStepTwoFragment) {
        // A new map and new wrappers are made on every call around the same nine field objects.
        // The expected size of 9 equals the number of puts, and a duplicate class key would make
        // build() throw IllegalArgumentException.
        val sellerKYCStepTwoModelImplViewModelFactory = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9).put(
                    HomeModelImpl::class.java,
                    homeModel
                ).put(
                    SellerWidgetModelImpl::class.java,
                    sellerWidgetModel
                ).put(
                    LastSearchModelImpl::class.java,
                    lastSearchModel
                ).put(
                    FenleliaRecommenderModelImpl::class.java,
                    fenleliaRecommenderModel
                ).put(
                    LastSavedSearchModelImpl::class.java,
                    lastSavedSearchModel
                ).put(
                    VerticalsWidgetModelImpl::class.java,
                    verticalsWidgetModel
                ).put(
                    CarouselModelImpl::class.java,
                    carouselModel
                ).put(
                    PromoteCarouselModelImpl::class.java,
                    promoteCarouselModel
                ).put(
                    SellerKYCStepTwoModelImpl::class.java,
                    sellerKYCStepTwoModel
                ).build()
            )
        )
        // Only SellerKYCStepTwoModelImpl is requested. The cast throws ClassCastException if the
        // returned object does not implement SellerKYCStepTwoModel.
        val model = sellerKYCStepTwoModelImplViewModelFactory.create(
            fragment,
            SellerKYCStepTwoModelImpl::class
        ) as SellerKYCStepTwoModel
        Preconditions2.checkNotNull(model)
        instance.model = model
        // The tracker is a new object on each inject, so repeated injections replace both the
        // model and the tracker.
        instance.analyticsTracker = StableMarker()
    }
}
