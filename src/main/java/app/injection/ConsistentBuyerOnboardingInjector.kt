/*
 * Creates the onboarding view model for one buyer onboarding fragment and stores it on that
 * fragment. The constructor builds nine view-model providers once, from appComponent getters,
 * getInstance() constants and the fragment itself, and keeps them as fields. Each inject call puts
 * those same providers into a new class-keyed ImmutableMap and wraps it in MapViewModelFactory and
 * MviViewModelProvider. It then asks only for the ConsistentBuyerOnboardingModelImpl entry. The
 * constructor must finish before inject runs.
 */
package app.injection

import androidx.lifecycle.ViewModel
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.providers3.ProviderFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import observers3.ConsistentBuyerOnboardingModel
import providers.ContextProvider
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
 * appComponent is a plain constructor parameter that is read only during init, so it is not kept.
 * The fragment is kept because both the onboarding provider and the create call in inject use it.
 */
internal class ConsistentBuyerOnboardingInjector(appComponent: AppComponent, private val fragment: ConsistentBuyerOnboardingFragment) : AndroidInjector<Any> {
    /**
     * Must be assigned before homeModelProvider, which takes it as an argument, and the init block
     * keeps that order.
     */
    private val serviceFactory: SavedSearchesToggleFactory

    /**
     * Each provider field ends up as a value in a map typed Provider<*>, so every field type put
     * there has to be a javax.inject.Provider for the put calls to compile.
     */
    private val homeModelProvider: HomeModelFactory

    /**
     * Built here rather than fetched from appComponent, so each injector holds its own instance.
     * It is passed only to sellerWidgetModelProvider.
     */
    private val sellerRepository: SellerRepository

    private val sellerWidgetModelProvider: SellerWidgetModelProvider

    private val lastSearchModelProvider: LastSearchModelFactory

    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider

    private val lastSavedSearchModelProvider: LastSavedSearchModelFactory

    /**
     * A per-injector instance like sellerRepository. Its only consumer is
     * verticalsWidgetModelProvider, so it must be assigned first.
     */
    private val verticalsDependencyProvider: ConfigProvider

    private val verticalsWidgetModelProvider: ModelFactory

    private val carouselModelProvider: CarouselModelFactory

    private val promoteCarouselModelProvider: PromoteCarouselModelFactory

    /**
     * Declared as ProviderFactory but stored under the ConsistentBuyerOnboardingModelImpl key,
     * which is the class inject asks for.
     */
    private val consistentBuyerModelProvider: ProviderFactory

    init {
        this.serviceFactory = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 5)
        // Receives this.serviceFactory, built one line earlier, and takes every other argument
        // straight from appComponent. A new dependency here therefore means a new AppComponent
        // getter or a new field initialised above.
        this.homeModelProvider = HomeModelFactory(AppComponent.getHomeDependencyFactory(appComponent), AppComponent.getNetworkModule(appComponent), AppComponent.getHashEncoder(appComponent), AppComponent.getListingRepository(appComponent), AppComponent.getPushTokenProvider(appComponent), AppComponent.getQuasaRenOneUseCase(appComponent), AppComponent.getBannerConfig(appComponent), AppComponent.getLocalDeeplinkResolver(appComponent), AppComponent.getRemoteConfig(appComponent), AppComponent.getSurveyLoader(appComponent), AppComponent.appSettingsProvider(appComponent), this.serviceFactory, AppComponent.getTimeProvider(appComponent))
        this.sellerRepository = SellerRepository(AppComponent.getRemoteToggleProvider(appComponent), ConstantProviderC.getInstance())
        this.sellerWidgetModelProvider = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(appComponent), AppComponent.getNetworkModule(appComponent), this.sellerRepository, AppComponent.getAuthRepository(appComponent))
        this.lastSearchModelProvider = LastSearchModelFactory(AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent), AppComponent.getAdLimiter(appComponent), AppComponent.getHashEncoder(appComponent), AppComponent.getResultRouter(appComponent), AppComponent.getLocalResolver(appComponent), AppComponent.appSettingsProvider(appComponent), AppComponent.getPushTokenProvider(appComponent), AppComponent.getTimeProvider(appComponent))
        // Gets two time sources, getRecommenderTimeProvider and getTimeProvider, as separate
        // arguments in this order.
        this.fenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent), AppComponent.getSearchHistoryStore(appComponent), AppComponent.getLocalResolver(appComponent), AppComponent.getShopsRepository(appComponent), AppComponent.getBroadcastProvider(appComponent), AppComponent.getRecommenderTimeProvider(appComponent), AppComponent.rewardProvider(appComponent), AppComponent.getTimeProvider(appComponent))
        this.lastSavedSearchModelProvider =
            LastSavedSearchModelFactory(AppComponent.getAppInfo(appComponent), AppComponent.getNetworkModule(appComponent), AppComponent.getAdLimiter(appComponent), AppComponent.getResultRouter(appComponent), AppComponent.getSavedSearchesProvider(appComponent), AppComponent.getLocalResolver(appComponent), AppComponent.appSettingsProvider(appComponent))
        this.verticalsDependencyProvider =
            ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(appComponent), 1)
        this.verticalsWidgetModelProvider = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(appComponent), AppComponent.getPushTokenProvider(appComponent), verticalsDependencyProvider, AppComponent.getTimeProvider(appComponent))
        // getServiceFactory(appComponent) is the component's own binding, not the serviceFactory
        // field created at the top of init.
        this.carouselModelProvider = CarouselModelFactory(AppComponent.getServiceFactory(appComponent), AppComponent.getSavedAdsUseCase(appComponent), AppComponent.getNetworkModule(appComponent), AppComponent.getCarouselSettingsProvider(appComponent), AppComponent.getCarouselAdsRepository(appComponent), AppComponent.appSettingsProvider(appComponent), AppComponent.getTimeProvider(appComponent))
        // Shares getCarouselAdsRepository with carouselModelProvider, so both receive whatever
        // appComponent returns for it.
        this.promoteCarouselModelProvider = PromoteCarouselModelFactory(AppComponent.getMessagingRules(appComponent), AppComponent.getThreadRepository(appComponent), AppComponent.getFeedTracker(appComponent), AppComponent.getCarouselAdsRepository(appComponent), AppComponent.getTimeProvider(appComponent))
        // The only provider tied to this injector's fragment. The others are built from
        // appComponent bindings and getInstance() constants.
        this.consistentBuyerModelProvider = ProviderFactory(ContextProvider(FragmentProvider.create(this.fragment), 0), 4)
    }

    /**
     * Builds a new map, factory and MviViewModelProvider on every call. The nine provider objects
     * inside are the ones created in init, so repeated calls share them.
     */
    override fun inject(obj: Any) {
        // The shadowing cast makes any argument other than a ConsistentBuyerOnboardingFragment
        // fail with ClassCastException before any map or view model is built.
        @Suppress("NAME_SHADOWING")
        val obj = obj as ConsistentBuyerOnboardingFragment

        // Nine model classes map to their providers, matching the expected size.
        // ImmutableMap.build() throws IllegalArgumentException on a duplicate key, so each class
        // may appear once. The final cast throws if the ConsistentBuyerOnboardingModelImpl entry
        // yields something other than a ConsistentBuyerOnboardingModel.
        val viewModel = MviViewModelProvider(
                MapViewModelFactory(
                        ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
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
        ).create(this.fragment, ConsistentBuyerOnboardingModelImpl::class) as ConsistentBuyerOnboardingModel
        // Runs before the assignment, so if the check throws, obj.model is never set.
        Preconditions2.checkProvided(viewModel)
        // The view model was created for this.fragment, the instance given to the constructor, but
        // it is assigned to the cast argument. The two refer to one object only when inject
        // receives the fragment the injector was built with.
        obj.model = viewModel
    }
}
