/*
 * Wires the service point detail screen's view model. The constructor builds one provider per
 * view-model class from AppComponent getters and a few directly constructed helpers, and inject
 * puts all nine into a class-keyed map for a MapViewModelFactory. An MviViewModelProvider then
 * asks that factory for ServicePointDetailModelImpl, and the result, cast to
 * ServicePointDetailPresenter, is stored on the fragment. The constructor must run before inject,
 * since inject reads only fields the constructor filled. The ServicePointDetailModelImpl provider
 * is a lambda, so its inputs are pulled from the fragment-backed sources when a model is created,
 * not when the injector is built.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.lifecycle.factory.MapViewModelFactory
import app.viewmodel2.MviViewModelProvider
import app.integration.IntegrationState
import app.servicepoint.ServicePointDetailPresenter
import it.subito.transactions.api.common.domain.ServicePoint
import providers2.ViewDependencyProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import transactions.toggles.SellerRepository
import dagger.android.AndroidInjector
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.carousel.CarouselModelFactory
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.phoneverificationwidget.di.SourceFactory
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailFragment
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailModelImpl
import toggles.addetail.ConfigProvider

/**
 * Implements AndroidInjector<Any>, so inject accepts any object and narrows it by cast; a target
 * that is not a ServicePointDetailFragment makes that cast throw ClassCastException.
 */
internal class ServicePointDetailFragmentInjector : AndroidInjector<Any> {

    /**
     * Stored so inject can pass it as the owner to MviViewModelProvider.create; it comes from the
     * constructor and need not be the same object as the target inject later receives.
     */
    private val servicePointDetailFragment: ServicePointDetailFragment

    private val savedSearchesToggleFactory: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    private val sellerRepository: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val configProvider: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    /**
     * Each get() call builds a new ServicePointDetailModelImpl; the lambda keeps no instance
     * between calls.
     */
    private val trxRouter: javax.inject.Provider<ServicePointDetailModelImpl>

    /**
     * Steps are ordered by dependency: savedSearchesToggleFactory is created before homeModel,
     * sellerRepository before sellerWidgetModel and configProvider before verticalsWidgetModel,
     * because each is passed into the later constructor and must already be assigned.
     */
    constructor(component: AppComponent, fragment: ServicePointDetailFragment) {
        servicePointDetailFragment = fragment
        savedSearchesToggleFactory = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(component), 5)
        homeModel = HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component), AppComponent.getHashEncoder(component), AppComponent.getListingRepository(component), AppComponent.getPushTokenProvider(component), AppComponent.getQuasaRenOneUseCase(component), AppComponent.getBannerConfig(component), AppComponent.getLocalDeeplinkResolver(component), AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.appSettingsProvider(component), savedSearchesToggleFactory, AppComponent.getTimeProvider(component))
        sellerRepository = SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())
        sellerWidgetModel = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), sellerRepository, AppComponent.getAuthRepository(component))
        lastSearchModel = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getHashEncoder(component), AppComponent.getResultRouter(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component), AppComponent.getPushTokenProvider(component), AppComponent.getTimeProvider(component))
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getSearchHistoryStore(component), AppComponent.getLocalResolver(component), AppComponent.getShopsRepository(component), AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component), AppComponent.rewardProvider(component), AppComponent.getTimeProvider(component))
        lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component))
        configProvider = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1)
        verticalsWidgetModel = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(component), AppComponent.getPushTokenProvider(component), configProvider, AppComponent.getTimeProvider(component))
        carouselModel = CarouselModelFactory(AppComponent.getServiceFactory(component), AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), AppComponent.getCarouselSettingsProvider(component), AppComponent.getCarouselAdsRepository(component), AppComponent.appSettingsProvider(component), AppComponent.getTimeProvider(component))
        promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.getMessagingRules(component), AppComponent.getThreadRepository(component), AppComponent.getFeedTracker(component), AppComponent.getCarouselAdsRepository(component), AppComponent.getTimeProvider(component))
        // fragmentInstance wraps the constructor's fragment and feeds both sourceFactory and
        // phoneVerificationSource, which are created with the same argument 2 and are read later
        // inside the model lambda.
        val fragmentInstance = FragmentProvider.create(fragment)
        val sourceFactory = ViewDependencyProvider(fragmentInstance, 2)
        val phoneVerificationSource = SourceFactory(fragmentInstance, 2)
        // Only the provider is captured here; its get() runs inside the lambda, once per created
        // model.
        val tracker = AppComponent.getPushTokenProvider(component)
        // trxRouter is the value registered under the ServicePointDetailModelImpl key below: the
        // page's model over the host's integration scope, the point and the tracker.
        trxRouter = javax.inject.Provider {
            // The casts run when a model is created, so a source that yields another type throws
            // ClassCastException at that point rather than while the injector is built.
            ServicePointDetailModelImpl(sourceFactory.get() as IntegrationState, phoneVerificationSource.get() as ServicePoint, tracker.get())
        }
    }

    /**
     * A new map and MapViewModelFactory are built on every call, but the providers inside the map
     * are the same field instances each time.
     */
    override fun inject(target: Any) {
        val fragment = target as ServicePointDetailFragment

        // Guava's builder throws IllegalArgumentException from build() on a repeated key, so each
        // view-model class may be put only once; the expected size 9 matches the nine put calls.
        val factory = MapViewModelFactory(
            ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
                .put(HomeModelImpl::class.java, homeModel)
                .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                .put(LastSearchModelImpl::class.java, lastSearchModel)
                .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                .put(CarouselModelImpl::class.java, carouselModel)
                .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                .put(ServicePointDetailModelImpl::class.java, trxRouter)
                .build())

        // The owner is the fragment passed to the constructor, and the result goes to the target.
        // The cast throws ClassCastException if the created model is not a
        // ServicePointDetailPresenter.
        val model = MviViewModelProvider(factory).create(servicePointDetailFragment, ServicePointDetailModelImpl::class) as ServicePointDetailPresenter
        // The check comes before the assignment, so the fragment's model is set only after
        // checkNotNull returns.
        Preconditions2.checkNotNull(model)
        fragment.model = model
    }
}
