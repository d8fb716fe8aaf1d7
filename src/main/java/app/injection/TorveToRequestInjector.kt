/*
 * Supplies TorveToRequestFragment with its model from an AppComponent. Construction builds the
 * same home widget factories as the home injector, with the same arguments. It also builds a
 * navigator provider bound to the fragment and a TorveToRequestModelFactory fed by that provider.
 * inject puts all nine factories into a map keyed by model class, wraps the map in an
 * MviViewModelProvider and creates the TorveToRequest model, the only member it sets on the
 * fragment. The factories live as long as the injector, while the map and provider are rebuilt on
 * each inject.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import toggles.addetail.ConfigProvider
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.preconditions.Preconditions2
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
import it.subito.transactions.impl.actions.close.request.TorveToRequestContract
import it.subito.transactions.impl.actions.close.request.TorveToRequestFragment
import it.subito.transactions.impl.actions.close.request.TorveToRequestModelFactory
import it.subito.transactions.impl.actions.close.request.TorveToRequestModelImpl
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import navigation.NavigatorProvider
import transactions.toggles.SellerRepository
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.viewmodel2.MviViewModelProvider

/**
 * appComponent is a plain constructor parameter, not a property, so only the init block can read
 * it. inject works from the fields alone.
 */
class TorveToRequestInjector(appComponent: AppComponent, private val fragment: TorveToRequestFragment) : AndroidInjector<TorveToRequestFragment> {
    /**
     * Every field is a val assigned once in init. useCaseFactory, repositoryProvider, dataProvider
     * and navigatorProvider only feed other factories. The other nine become map values in inject.
     */
    private val useCaseFactory: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    private val repositoryProvider: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val recommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val dataProvider: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    private val navigatorProvider: NavigatorProvider
    private val torveToRequestModel: TorveToRequestModelFactory

    /**
     * Assignments follow dependency order: useCaseFactory, repositoryProvider, dataProvider and
     * navigatorProvider are each built before the factory that receives them.
     */
    init {
        this.useCaseFactory = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 5)
        // Same thirteen arguments as in the home injector, passed without get, with useCaseFactory
        // from the line above.
        this.homeModel = HomeModelFactory(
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
            this.useCaseFactory,
            AppComponent.getTimeProvider(appComponent)
        )
        this.repositoryProvider = SellerRepository(AppComponent.getRemoteToggleProvider(appComponent), ConstantProviderC.getInstance())
        this.sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            this.repositoryProvider,
            AppComponent.getAuthRepository(appComponent)
        )
        this.lastSearchModel = LastSearchModelFactory(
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
        this.recommenderModel = FenleliaRecommenderModelProvider(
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
        this.lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getAdLimiter(appComponent),
            AppComponent.getResultRouter(appComponent),
            AppComponent.getSavedSearchesProvider(appComponent),
            AppComponent.getLocalResolver(appComponent),
            AppComponent.appSettingsProvider(appComponent)
        )
        // Built before verticalsWidgetModel, which takes it as its fourth argument.
        this.dataProvider = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 1)
        this.verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            this.dataProvider,
            AppComponent.getTimeProvider(appComponent)
        )
        this.carouselModel = CarouselModelFactory(
            AppComponent.getServiceFactory(appComponent),
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getCarouselSettingsProvider(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.appSettingsProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        this.promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(appComponent),
            AppComponent.getThreadRepository(appComponent),
            AppComponent.getFeedTracker(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )
        // Built from FragmentProvider.getInstance over the constructor's fragment. This navigator
        // provider and the model factory that receives it are therefore tied to that fragment, not
        // to the instance later passed to inject.
        this.navigatorProvider = NavigatorProvider(FragmentProvider.getInstance(fragment), 0)
        // Mixes component accessors, passed without get, with the navigatorProvider built just
        // above. That is why navigatorProvider must be assigned first.
        this.torveToRequestModel = TorveToRequestModelFactory(
            AppComponent.getComplaintProvider(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            AppComponent.getNetworkModule(appComponent),
            this.navigatorProvider
        )
    }

    /**
     * Each call builds a new map and provider over the same factory fields. A duplicate class key
     * would make build throw IllegalArgumentException.
     */
    override fun inject(instance: TorveToRequestFragment) {
        // Expected size 9 matches the nine entries put here. The eight home widget entries pair
        // each model class with the same factory field as in the home injector. Only
        // TorveToRequestModelImpl is requested from this provider in this method.
        val homeViewModelProvider = MviViewModelProvider(MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9).put(HomeModelImpl::class.java, this.homeModel).put(SellerWidgetModelImpl::class.java, this.sellerWidgetModel).put(LastSearchModelImpl::class.java, this.lastSearchModel).put(FenleliaRecommenderModelImpl::class.java, this.recommenderModel).put(LastSavedSearchModelImpl::class.java, this.lastSavedSearchModel).put(VerticalsWidgetModelImpl::class.java, this.verticalsWidgetModel).put(CarouselModelImpl::class.java, this.carouselModel).put(PromoteCarouselModelImpl::class.java, this.promoteCarouselModel).put(TorveToRequestModelImpl::class.java, this.torveToRequestModel).build()))
        // The model is created against the constructor's fragment, not against instance. The cast
        // throws if the result does not implement TorveToRequestContract.
        val model = homeViewModelProvider.create(this.fragment, TorveToRequestModelImpl::class) as TorveToRequestContract
        Preconditions2.checkNotNull(model)
        instance.model = model
    }
}
