/*
 * Builds the dependency graph for a buyer purchase cancellation fragment by hand and hands the
 * fragment its view model. The constructor pulls providers from an AppComponent and assembles nine
 * model factories, two of which first need helper objects built in the same constructor. The last
 * factory also depends on a provider wrapping the fragment itself. Each inject call puts the nine
 * factories into a class-keyed map, asks an MviViewModelProvider for the cancellation model scoped
 * to the fragment, and then sets the fragment's model and snack bar proxy in that order.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import androidx.lifecycle.ViewModel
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
import transactions.toggles.SellerRepository
import transactions.di2.BuyerPurchaseCancellationProvider
import activityprovider.ActivityProvider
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
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationFragment
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationModelImpl
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationViewModel

/**
 * The whole graph is built once per injector instance in init, and every later inject call reuses
 * those same factory objects while building a fresh view model map around them.
 */
internal class BuyerPurchaseCancellationInjector(component: AppComponent, fragment: BuyerPurchaseCancellationFragment) : AndroidInjector<BuyerPurchaseCancellationFragment> {

    /**
     * component is kept as a field because inject still reads the message display from it. Every
     * other component member is consumed inside init.
     */
    private val component: AppComponent
    /**
     * Holds the fragment given at construction; init wraps it for the cancellation factory, and
     * inject uses it as the view model store owner.
     */
    private  val fragment : BuyerPurchaseCancellationFragment
    /**
     * Like sellerWidgetFactory, verticalsFactory and fragmentHandleProvider, this is read only
     * inside init as an input to another factory and never reaches the map in inject.
     */
    private val homeFactory : SavedSearchesToggleFactory
    private val homeModel : HomeModelFactory
    private val sellerWidgetFactory : SellerRepository
    private val sellerWidgetModel : SellerWidgetModelProvider
    private val lastSearchModel : LastSearchModelFactory
    private val fenleliaRecommenderModel : FenleliaRecommenderModelProvider
    private val lastSavedSearchModel : LastSavedSearchModelFactory
    private val verticalsFactory : ConfigProvider
    private val verticalsWidgetModel : ModelFactory
    private val carouselModel : CarouselModelFactory
    private val promoteCarouselModel : PromoteCarouselModelFactory
    private val fragmentHandleProvider : ActivityProvider
    /**
     * Registered in inject under BuyerPurchaseCancellationModelImpl, so it is the factory behind
     * the model the fragment finally receives.
     */
    private val buyerPurchaseCancellationModel : BuyerPurchaseCancellationProvider

    init
    {
        this.component = component
        this.fragment = fragment
        // Obtained from a static getInstance rather than from the component, so it does not come
        // from the component passed in.
        val constantProviderA : ConstantProviderA = ConstantProviderA.getInstance()
        // The remote toggle accessor is called again for SellerRepository and ConfigProvider
        // instead of reusing this value; the same pattern repeats below for getNetworkModule,
        // getTimeProvider and the other accessors.
        val addressProvider = AppComponent.getRemoteToggleProvider(component)
        // Must be assigned before HomeModelFactory is created, because that constructor reads
        // this.homeFactory and Kotlin rejects reading a val before it is initialised.
        this.homeFactory = SavedSearchesToggleFactory(constantProviderA, addressProvider, 5)
        val homeProvider = AppComponent.getHomeDependencyFactory(component)
        val advBottomProvider = AppComponent.getNetworkModule(component)
        val searchFavoritesProvider = AppComponent.getHashEncoder(component)
        val locationServiceProvider = AppComponent.getListingRepository(component)
        val pushTokenProvider = AppComponent.getPushTokenProvider(component)
        val renbeToUseCase = AppComponent.getQuasaRenOneUseCase(component)
        val serviceProvider = AppComponent.getBannerConfig(component)
        val localResolver = AppComponent.getLocalDeeplinkResolver(component)
        val componentProvider = AppComponent.getRemoteConfig(component)
        val surveyProvider = AppComponent.getSurveyLoader(component)
        val refreshProvider = AppComponent.appSettingsProvider(component)
        val timeProvider = AppComponent.getTimeProvider(component)
        // Thirteen arguments in order; eleven come straight from the component, this.homeFactory
        // is the twelfth, and the time provider comes last.
        this.homeModel = HomeModelFactory(homeProvider, advBottomProvider, searchFavoritesProvider, locationServiceProvider, pushTokenProvider, renbeToUseCase, serviceProvider, localResolver, componentProvider, surveyProvider, refreshProvider, this.homeFactory, timeProvider)
        val sellerRepositoryProvider = AppComponent.getRemoteToggleProvider(component)
        val constantProviderC : ConstantProviderC = ConstantProviderC.getInstance()
        // Built ahead of SellerWidgetModelProvider, which takes it as its third argument.
        this.sellerWidgetFactory = SellerRepository(sellerRepositoryProvider, constantProviderC)
        val componentProvider2 = AppComponent.getSavedAdsUseCase(component)
        val advBottomProvider2 = AppComponent.getNetworkModule(component)
        val appServiceProvider = AppComponent.getAuthRepository(component)
        this.sellerWidgetModel = SellerWidgetModelProvider(componentProvider2, advBottomProvider2, this.sellerWidgetFactory, appServiceProvider)
        val adDetailRouterFactory = AppComponent.getAppInfo(component)
        val advBottomProvider3 = AppComponent.getNetworkModule(component)
        val adLimiterProvider = AppComponent.getAdLimiter(component)
        val searchHashProvider = AppComponent.getHashEncoder(component)
        val resultRouterProvider = AppComponent.getResultRouter(component)
        val searchWidgetProvider = AppComponent.getLocalResolver(component)
        val refreshProvider2 = AppComponent.appSettingsProvider(component)
        val pushTokenProvider2 = AppComponent.getPushTokenProvider(component)
        val timeProvider2 = AppComponent.getTimeProvider(component)
        // All nine arguments come straight from component accessors, so this factory depends on
        // nothing else built in init.
        this.lastSearchModel = LastSearchModelFactory(adDetailRouterFactory, advBottomProvider3, adLimiterProvider, searchHashProvider, resultRouterProvider, searchWidgetProvider, refreshProvider2, pushTokenProvider2, timeProvider2)
        val adDetailRouterFactory2 = AppComponent.getAppInfo(component)
        val advBottomProvider4 = AppComponent.getNetworkModule(component)
        val searchHistoryStoreProvider = AppComponent.getSearchHistoryStore(component)
        val adsProvider = AppComponent.getLocalResolver(component)
        val shopsRepository = AppComponent.getShopsRepository(component)
        val recommenderProvider = AppComponent.getBroadcastProvider(component)
        val recommenderTimeProvider = AppComponent.getRecommenderTimeProvider(component)
        val adinProvider = AppComponent.rewardProvider(component)
        val timeProvider3 = AppComponent.getTimeProvider(component)
        // Like the last search factory, it takes only component accessors, here nine of them,
        // several of the same kinds also passed to other factories.
        this.fenleliaRecommenderModel = FenleliaRecommenderModelProvider(adDetailRouterFactory2, advBottomProvider4, searchHistoryStoreProvider, adsProvider, shopsRepository, recommenderProvider, recommenderTimeProvider, adinProvider, timeProvider3)
        val adDetailRouterFactory3 = AppComponent.getAppInfo(component)
        val advBottomProvider5 = AppComponent.getNetworkModule(component)
        val adLimiterProvider2 = AppComponent.getAdLimiter(component)
        val resultRouterProvider2 = AppComponent.getResultRouter(component)
        val savedSearchProvider = AppComponent.getSavedSearchesProvider(component)
        val searchWidgetProvider2 = AppComponent.getLocalResolver(component)
        val refreshProvider3 = AppComponent.appSettingsProvider(component)
        // Seven component accessors and no locally built helpers, so it can be reordered freely
        // among the other component-only factories.
        this.lastSavedSearchModel = LastSavedSearchModelFactory(adDetailRouterFactory3, advBottomProvider5, adLimiterProvider2, resultRouterProvider2, savedSearchProvider, searchWidgetProvider2, refreshProvider3)
        val constantProviderC2 : ConstantProviderC = ConstantProviderC.getInstance()
        val togglesProvider = AppComponent.getRemoteToggleProvider(component)
        // Built before ModelFactory, which takes it as its fourth argument.
        this.verticalsFactory = ConfigProvider(constantProviderC2, togglesProvider, 1)
        val verticalsWidgetFactory : VerticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
        val searchFavoritesProvider2 = AppComponent.getHashEncoder(component)
        val pushTokenProvider3 = AppComponent.getPushTokenProvider(component)
        val timeProvider4 = AppComponent.getTimeProvider(component)
        // Combines the VerticalsWidgetFactory singleton, three component accessors and the locally
        // built verticalsFactory.
        this.verticalsWidgetModel = ModelFactory(verticalsWidgetFactory, searchFavoritesProvider2, pushTokenProvider3, this.verticalsFactory, timeProvider4)
        val carouselDataSource = AppComponent.getServiceFactory(component)
        val componentProvider3 = AppComponent.getSavedAdsUseCase(component)
        val advBottomProvider6 = AppComponent.getNetworkModule(component)
        val bannerRepository = AppComponent.getCarouselSettingsProvider(component)
        val appServiceProvider2 = AppComponent.getCarouselAdsRepository(component)
        val refreshProvider4 = AppComponent.appSettingsProvider(component)
        val timeProvider5 = AppComponent.getTimeProvider(component)
        // Seven arguments, all from component accessors.
        this.carouselModel = CarouselModelFactory(carouselDataSource, componentProvider3, advBottomProvider6, bannerRepository, appServiceProvider2, refreshProvider4, timeProvider5)
        val featureProvider = AppComponent.getMessagingRules(component)
        val routerProvider = AppComponent.getThreadRepository(component)
        val feedProvider = AppComponent.getFeedTracker(component)
        val appServiceProvider3 = AppComponent.getCarouselAdsRepository(component)
        val timeProvider6 = AppComponent.getTimeProvider(component)
        // Five component accessors; the carousel ads repository accessor is called here as well as
        // for the carousel factory.
        this.promoteCarouselModel = PromoteCarouselModelFactory(featureProvider, routerProvider, feedProvider, appServiceProvider3, timeProvider6)
        // Reads this.fragment, so the fragment field has to be assigned earlier in init, as it is
        // on the second line of the block.
        val fragmentProvider : FragmentProvider<*> = FragmentProvider.create(this.fragment)
        // Gives the cancellation factory a provider built around the injected fragment rather than
        // a component accessor.
        this.fragmentHandleProvider = ActivityProvider(fragmentProvider, 0)
        val serviceProvider2 = AppComponent.getAdTrackingAdapter(component)
        val appServiceProvider4 = AppComponent.getPushTokenProvider(component)
        // The only factory that depends on the fragment: it combines two component accessors with
        // fragmentHandleProvider, so it has to come after that provider is built.
        this.buyerPurchaseCancellationModel = BuyerPurchaseCancellationProvider(serviceProvider2, appServiceProvider4, this.fragmentHandleProvider, 1)
    }

    /**
     * Each call builds a new map and a new MviViewModelProvider, but the factories inside them are
     * the ones built once in init.
     */
    override fun inject(fragment: BuyerPurchaseCancellationFragment)
    {
        // Factories for every model the fragment may ask for, keyed by model class
        val mapBuilder : ImmutableMap.Builder<Class<out ViewModel>, javax.inject.Provider<*>> = ImmutableMap.builderWithExpectedSize(9)
        // The nine puts match the expected size of nine; Guava's ImmutableMap build throws if the
        // same class key is put twice, so adding a model class means one new put with a distinct
        // key.
        val viewModelProvider : MviViewModelProvider = MviViewModelProvider(MapViewModelFactory(mapBuilder.put(HomeModelImpl::class.java, this.homeModel).put(SellerWidgetModelImpl::class.java, this.sellerWidgetModel).put(LastSearchModelImpl::class.java, this.lastSearchModel).put(FenleliaRecommenderModelImpl::class.java, this.fenleliaRecommenderModel).put(LastSavedSearchModelImpl::class.java, this.lastSavedSearchModel).put(VerticalsWidgetModelImpl::class.java, this.verticalsWidgetModel).put(CarouselModelImpl::class.java, this.carouselModel).put(PromoteCarouselModelImpl::class.java, this.promoteCarouselModel).put(BuyerPurchaseCancellationModelImpl::class.java, this.buyerPurchaseCancellationModel).build()))
        // The store owner is the fragment from the constructor, not the inject parameter, so the
        // model is scoped to the constructor's fragment.
        val viewModelStoreOwner : BuyerPurchaseCancellationFragment = this.fragment
        // The result is cast to the view model type; a value of another type throws
        // ClassCastException, and a null result throws on the cast to this non-null type.
        val model : BuyerPurchaseCancellationViewModel = viewModelProvider.create(viewModelStoreOwner, BuyerPurchaseCancellationModelImpl::class) as BuyerPurchaseCancellationViewModel
        Preconditions2.checkNotNull(model)
        // The model is written to the fragment passed to inject.
        fragment.model = model
        // The proxy is assigned after the model. A new widget is created from the component's
        // message display on every inject call, so repeated calls replace the previous proxy.
        fragment.snackBarProxy = SocialLoginModuleProvider.createWidget(AppComponent.messageDisplayProvider(this.component))
    }
}
