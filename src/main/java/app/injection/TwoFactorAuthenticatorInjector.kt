/*
 * Supplies a TwoFactorAuthenticatorActivity with its MVI model and a custom tabs launcher. The
 * constructor builds the home-widget providers. From one wrapper around the activity it also
 * builds a switching provider and a source provider, which go into localResolverProvider together
 * with a chat factory and other component values. Each inject call puts nine providers into a new
 * class-keyed map, wraps it in a MapViewModelFactory and an MviViewModelProvider, creates the
 * model registered under TwoFactorAuthenticatorViewModel for the stored activity, and assigns that
 * model and the launcher to the target. Providers are shared across inject calls on one injector,
 * while the map is rebuilt each time.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.deeplink.impl.search.resolver.local.LocalResolverProvider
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
import it.subito.twofactorauthenticator.impl.OtpTickerProvider
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorActivity
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorViewModel2
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorViewModel
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import app.preconditions.Preconditions2
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.providers2.ConstantProviderD
import androidx.lifecycle.ViewModel
import provider.SwitchingProvider
import app.auth3.TwoFactorAuthSourceProvider
import app.address.FragmentProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import di.factories.ChatFactory
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory

/**
 * component is kept as a field because inject still reads the custom tabs launcher from it;
 * activity feeds the wrapper in init and the create call in inject.
 */
internal class TwoFactorAuthenticatorInjector(private val component: AppComponent, private val activity: TwoFactorAuthenticatorActivity) : AndroidInjector<Any> {
    private val savedSearchesToggle: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    /**
     * Helper consumed only by sellerWidgetModel; it is not a map entry itself.
     */
    private val sellerRepository: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    /**
     * Helper consumed only by verticalsWidgetModel; it is not a map entry itself.
     */
    private val verticalsDependencies: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    /**
     * switchingProvider, sourceProvider and chatFactory are not put in the map; they reach the
     * model only as arguments to localResolverProvider.
     */
    private val switchingProvider: SwitchingProvider
    private val sourceProvider: TwoFactorAuthSourceProvider
    private val chatFactory: ChatFactory
    /**
     * Registered under the TwoFactorAuthenticatorViewModel key, so this is the provider that
     * creates the activity's model.
     */
    private val localResolverProvider: LocalResolverProvider

    /**
     * Every val field must be assigned once here, with each helper ahead of the provider that
     * takes it: savedSearchesToggle before homeModel, sellerRepository before sellerWidgetModel,
     * verticalsDependencies before verticalsWidgetModel, and the activity-based providers before
     * localResolverProvider.
     */
    init {
        savedSearchesToggle = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(component), 5)
        // Takes savedSearchesToggle as its twelfth argument.
        homeModel = HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component), AppComponent.getHashEncoder(component), AppComponent.getListingRepository(component), AppComponent.getPushTokenProvider(component), AppComponent.getQuasaRenOneUseCase(component), AppComponent.getBannerConfig(component), AppComponent.getLocalDeeplinkResolver(component), AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.appSettingsProvider(component), savedSearchesToggle, AppComponent.getTimeProvider(component))
        sellerRepository = SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())
        sellerWidgetModel = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), sellerRepository, AppComponent.getAuthRepository(component))
        lastSearchModel = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getHashEncoder(component), AppComponent.getResultRouter(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component), AppComponent.getPushTokenProvider(component), AppComponent.getTimeProvider(component))
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getSearchHistoryStore(component), AppComponent.getLocalResolver(component), AppComponent.getShopsRepository(component), AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component), AppComponent.rewardProvider(component), AppComponent.getTimeProvider(component))
        lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component))
        verticalsDependencies = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1)
        // Takes verticalsDependencies as its fourth argument.
        verticalsWidgetModel = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(component), AppComponent.getPushTokenProvider(component), verticalsDependencies, AppComponent.getTimeProvider(component))
        carouselModel = CarouselModelFactory(AppComponent.getServiceFactory(component), AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), AppComponent.getCarouselSettingsProvider(component), AppComponent.getCarouselAdsRepository(component), AppComponent.appSettingsProvider(component), AppComponent.getTimeProvider(component))
        promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.getMessagingRules(component), AppComponent.getThreadRepository(component), AppComponent.getFeedTracker(component), AppComponent.getCarouselAdsRepository(component), AppComponent.getTimeProvider(component))
        // Both providers share one instance wrapper around the activity
        val activityInstance = FragmentProvider.create(activity)
        // Gets the shared activity wrapper and becomes the first argument to
        // localResolverProvider.
        switchingProvider = SwitchingProvider(activityInstance, 1)
        // Also gets the shared activity wrapper and becomes the second argument to
        // localResolverProvider.
        sourceProvider = TwoFactorAuthSourceProvider(activityInstance)
        // Has to be built before localResolverProvider, which takes it as an argument along with
        // switchingProvider and sourceProvider.
        chatFactory = ChatFactory(ConstantProviderD.getInstance(), AppComponent.getRemoteToggleProvider(component))
        // Besides the three local helpers it takes the OtpTickerProvider singleton and component
        // values for carousel ads, consent and push token. It is the last field assigned because
        // it depends on the others.
        localResolverProvider = LocalResolverProvider(switchingProvider, sourceProvider, OtpTickerProvider.getInstance(), AppComponent.getCarouselAdsRepository(component), AppComponent.getConsentStore(component), chatFactory, AppComponent.getPushTokenProvider(component))
    }

    /**
     * Rebuilds the nine-entry map on each call. The builder's expected size matches the nine puts,
     * and Guava's build throws IllegalArgumentException on a repeated class key.
     */
    override fun inject(instance: Any) {
        // Throws ClassCastException for any other type. model and tabsLauncher go to this cast
        // instance, while create is given the activity field.
        val target = instance as TwoFactorAuthenticatorActivity
        val factory = MviViewModelProvider(MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9).put(HomeModelImpl::class.java, homeModel).put(SellerWidgetModelImpl::class.java, sellerWidgetModel).put(LastSearchModelImpl::class.java, lastSearchModel).put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel).put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel).put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel).put(CarouselModelImpl::class.java, carouselModel).put(PromoteCarouselModelImpl::class.java, promoteCarouselModel).put(TwoFactorAuthenticatorViewModel::class.java, localResolverProvider).build()))
        // Uses the same class key that maps to localResolverProvider above, so the two must change
        // together. The result must implement TwoFactorAuthenticatorViewModel2, or the cast throws.
        val model = factory.create(activity, TwoFactorAuthenticatorViewModel::class) as TwoFactorAuthenticatorViewModel2
        Preconditions2.checkNotNull(model)
        target.model = model
        // Read from the retained component on each inject call rather than stored during init.
        target.tabsLauncher = AppComponent.getCustomTabsLauncher(component)
    }
}
