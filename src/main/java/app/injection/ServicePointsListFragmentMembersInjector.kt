/*
 * Fills in a ServicePointsListFragment's model and navigation toggle. Each injector builds one set
 * of view-model providers from the app component when it is constructed. Every inject call then
 * registers those providers by class in an ImmutableMap and wraps the map in a MapViewModelFactory
 * and an MviViewModelProvider. Through these it creates the ServicePointsListModelImpl for the
 * target fragment. The fragment also receives a toggle built from the remote boolean toggle
 * provider.
 */
package app.injection

import androidx.lifecycle.ViewModel
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import feature.toggles.NoOpToggleProvider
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
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListModelImpl
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListModelProvider
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListViewModel
import javax.inject.Provider
import toggles.addetail.ConfigProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import transactions.toggles.ServicePointListToDetailNavigationToggle

internal class ServicePointsListFragmentMembersInjector(
    private val component: AppComponentImpl,
    private val target: ServicePointsListFragment
) : AndroidInjector<Any?> {
    override fun inject(instance: Any?) {
        val fragment = instance as ServicePointsListFragment
        // Nine class-to-provider pairs are put, matching the expected size passed to the builder.
        // Guava's build rejects a class key that is put twice, so each model class may appear only
        // once. Only ServicePointsListModelImpl is requested below; the eight other entries share
        // the injector's prebuilt factories.
        val mapOfClassOfAndProviderOfViewModelProvider =
            ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(
                9
            ).put(
                HomeModelImpl::class.java,
                presenterFactory
            )
            .put(
                SellerWidgetModelImpl::class.java,
                modelProvider
            )
            .put(
                LastSearchModelImpl::class.java,
                lastSearchModelFactory
            )
            .put(
                FenleliaRecommenderModelImpl::class.java,
                fenleliaRecommenderModelProvider
            )
            .put(
                LastSavedSearchModelImpl::class.java,
                lastSavedSearchModelFactory
            )
            .put(
                VerticalsWidgetModelImpl::class.java,
                verticalsModelFactory
            )
            .put(
                CarouselModelImpl::class.java,
                modelFactory
            )
            .put(
                PromoteCarouselModelImpl::class.java,
                promoteCarouselModelFactory
            )
            .put(
                ServicePointsListModelImpl::class.java,
                ServicePointsListModelProvider.getInstance()
            )
            .build()
        // The factory receives the whole map, so its providers are reused on every inject call
        // rather than rebuilt.
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(mapOfClassOfAndProviderOfViewModelProvider)
        )
        // The model is requested for the target fragment given to the constructor, while the
        // result is stored on the cast instance parameter.
        val viewModel = viewModelProvider.create(
            target,
            ServicePointsListModelImpl::class
        )
        // checkNotNull throws IllegalStateException if create returns null, and the cast throws
        // ClassCastException if the created model is not a ServicePointsListViewModel.
        fragment.model = checkNotNull(viewModel) as ServicePointsListViewModel
        val provider = AppComponent.booleanRemoteToggleProvider(component)
        // The toggle pairs the component's remote boolean provider with NoOpToggleProvider as its
        // second source.
        fragment.toggle = ServicePointListToDetailNavigationToggle(
            provider.get(),
            NoOpToggleProvider
        )
    }

    /**
     * The property initializers below run in declaration order when the injector is constructed,
     * so they are all ready before inject is called. Each value that a later initializer uses,
     * such as this provider, aBTestVariantProvider, widgetProductsRepositoryProvider and
     * configProvider, is declared above its user and must stay there.
     */
    private val screenLoadInfoProvider = ConstantProviderA.getInstance()
    /**
     * The saved-searches toggle factory reads the screen-load provider above and the remote toggle
     * provider, and it feeds presenterFactory.
     */
    private val aBTestVariantProvider =
        SavedSearchesToggleFactory(screenLoadInfoProvider, AppComponent.getRemoteToggleProvider(component), 5)
    /**
     * The home model factory takes thirteen dependencies. All of them come from the component
     * except aBTestVariantProvider, which is built above in this injector.
     */
    private val presenterFactory = HomeModelFactory(
        AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component),
        AppComponent.getHashEncoder(component),
        AppComponent.getListingRepository(component),
        AppComponent.getPushTokenProvider(component),
        AppComponent.getQuasaRenOneUseCase(component),
        AppComponent.getBannerConfig(component),
        AppComponent.getLocalDeeplinkResolver(component),
        AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component),
        AppComponent.appSettingsProvider(component),
        aBTestVariantProvider, AppComponent.getTimeProvider(component)
    )
    /**
     * The seller repository is built once here and exists only to be passed into the seller widget
     * provider below.
     */
    private val widgetProductsRepositoryProvider =
        SellerRepository(
            AppComponent.getRemoteToggleProvider(component),
            ConstantProviderC.getInstance()
        )
    /**
     * The seller widget provider combines saved ads, network, auth and the repository built above.
     */
    private val modelProvider =
        SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            widgetProductsRepositoryProvider, AppComponent.getAuthRepository(component)
        )
    /**
     * The last-search factory is registered under LastSearchModelImpl and is built entirely from
     * component dependencies.
     */
    private val lastSearchModelFactory =
        LastSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getResultRouter(component), AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getTimeProvider(component)
        )
    /**
     * The recommender provider is registered under FenleliaRecommenderModelImpl and gathers its
     * nine dependencies from the component.
     */
    private val fenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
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
    /**
     * The last-saved-search factory uses the component's saved-searches provider in addition to
     * the shared app info, network and router dependencies.
     */
    private val lastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getResultRouter(component),
            AppComponent.getSavedSearchesProvider(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component)
        )
    /**
     * The config provider is built only so it can be passed into verticalsModelFactory below.
     */
    private val configProvider =
        ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(component),
            1
        )
    /**
     * The verticals widget model is built from the shared VerticalsWidgetFactory instance plus
     * configProvider.
     */
    private val verticalsModelFactory =
        ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(component),
            AppComponent.getPushTokenProvider(component),
            configProvider, AppComponent.getTimeProvider(component)
        )
    /**
     * The carousel factory and the promote-carousel factory below share the component's carousel
     * ads repository.
     */
    private val modelFactory =
        CarouselModelFactory(
            AppComponent.getServiceFactory(component),
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getCarouselSettingsProvider(component),
            AppComponent.getCarouselAdsRepository(component), AppComponent.appSettingsProvider(component),
            AppComponent.getTimeProvider(component)
        )
    /**
     * The promote carousel factory is registered under PromoteCarouselModelImpl and built from
     * component messaging, thread and feed dependencies.
     */
    private val promoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component), AppComponent.getTimeProvider(component)
        )
}
