package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.upload.DependencyProvider
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import providers.TimeProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import transactions.di2.BuyerPurchaseCancellationProvider
import services.ServiceProvider
import activityprovider.ActivityProvider
import app.home.advbottom.AdvBottomProvider
import hashing.SearchHashProvider
import app.marker.LocationServiceProvider
import it.subito.common.ui.widget.ComponentProvider
import addetail.AdDetailRouterFactory
import search.SearchWidgetProvider
import feed.FeedProvider
import shops.ShopsRepository
import adin.AdinProvider
import carousel.CarouselDataSource
import observers2.BannerRepository
import appservices.AppServiceProvider
import app.behaviour.FeatureProvider
import app.wiring.RouterProvider
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.adin.impl.renbeto.stepone.usecase.RenbeToUseCase
import it.subito.deeplink.impl.search.resolver.local.LocalResolver
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeProvider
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
 * Builds every model factory once, when the injector is created, and gives the fragment its
 * BuyerPurchaseCancellationViewModel and snack bar proxy on each inject call. Only the
 * cancellation factory depends on the fragment. The other eight take their inputs from component
 * alone.
 */
internal class BuyerPurchaseCancellationInjector(component: AppComponent, fragment: BuyerPurchaseCancellationFragment) : AndroidInjector<BuyerPurchaseCancellationFragment> {

    /**
     * component is kept as a field because inject still reads the event logger from it. Every
     * other component member is consumed inside init.
     */
    private val component: AppComponent
    private  val fragment : BuyerPurchaseCancellationFragment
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
    private val buyerPurchaseCancellationModel : BuyerPurchaseCancellationProvider

    init
    {
        this.component = component
        // This must be assigned before fragmentHandleProvider is built near the end of init, since
        // that provider wraps this.fragment.
        this.fragment = fragment
        val constantProviderA : ConstantProviderA = ConstantProviderA.getInstance()
        val addressProvider : DependencyProvider = component.togglesProvider()
        // homeFactory is set before homeModel because HomeModelFactory receives it as an argument.
        // Kotlin does not compile a read of a val before its assignment in init, so these two
        // lines cannot be swapped.
        this.homeFactory = SavedSearchesToggleFactory(constantProviderA, addressProvider, 5)
        val homeProvider : HomeProvider = component.homeProvider()
        val advBottomProvider : AdvBottomProvider = component.networkModule
        val searchFavoritesProvider : SearchHashProvider = component.hashEncoder
        val locationServiceProvider : LocationServiceProvider = component.getListingRepository()
        val pushTokenProvider : DependencyProvider = component.pushTokenProvider
        val renbeToUseCase : RenbeToUseCase = component.quasaRenOneUseCase2
        val serviceProvider : ServiceProvider = component.getBannerConfig()
        val localResolver : LocalResolver = component.localDeeplinkResolver
        val componentProvider : ComponentProvider = component.remoteConfig
        val surveyProvider : DependencyProvider = component.surveyLoader
        val refreshProvider : DependencyProvider = component.refreshProvider()
        val timeProvider : TimeProvider = component.timeProvider
        // Each factory fetches its inputs from component into its own locals just before
        // construction, and no local is reused by a later factory. A block can move as long as any
        // factory field it passes is built before it.
        this.homeModel = HomeModelFactory(homeProvider, advBottomProvider, searchFavoritesProvider, locationServiceProvider, pushTokenProvider, renbeToUseCase, serviceProvider, localResolver, componentProvider, surveyProvider, refreshProvider, this.homeFactory, timeProvider)
        val sellerRepositoryProvider : DependencyProvider = component.sellerRepositoryProvider()
        val constantProviderC : ConstantProviderC = ConstantProviderC.getInstance()
        // This is built before sellerWidgetModel, which takes it as its third argument.
        this.sellerWidgetFactory = SellerRepository(sellerRepositoryProvider, constantProviderC)
        val componentProvider2 : ComponentProvider = component.componentProvider()
        val advBottomProvider2 : AdvBottomProvider = component.networkModule
        val appServiceProvider : AppServiceProvider = component.authRepository
        this.sellerWidgetModel = SellerWidgetModelProvider(componentProvider2, advBottomProvider2, this.sellerWidgetFactory, appServiceProvider)
        val adDetailRouterFactory : AdDetailRouterFactory = component.appInfo
        val advBottomProvider3 : AdvBottomProvider = component.networkModule
        val adLimiterProvider : ComponentProvider = component.adLimiter
        val searchHashProvider : SearchHashProvider = component.hashEncoder
        val resultRouterProvider : DependencyProvider = component.resultRouter
        val searchWidgetProvider : SearchWidgetProvider = component.searchWidgetProvider()
        val refreshProvider2 : DependencyProvider = component.refreshProvider()
        val pushTokenProvider2 : DependencyProvider = component.pushTokenProvider
        val timeProvider2 : TimeProvider = component.timeProvider
        this.lastSearchModel = LastSearchModelFactory(adDetailRouterFactory, advBottomProvider3, adLimiterProvider, searchHashProvider, resultRouterProvider, searchWidgetProvider, refreshProvider2, pushTokenProvider2, timeProvider2)
        val adDetailRouterFactory2 : AdDetailRouterFactory = component.appInfo
        val advBottomProvider4 : AdvBottomProvider = component.networkModule
        val searchHistoryStoreProvider : FeedProvider = component.searchHistoryStore
        val adsProvider : DependencyProvider = component.adsProvider
        val shopsRepository : ShopsRepository = component.shopsRepository
        val recommenderProvider : DependencyProvider = component.recommenderProvider()
        val recommenderTimeProvider : TimeProvider = component.recommenderTimeProvider
        val adinProvider : AdinProvider = component.adinProvider()
        val timeProvider3 : TimeProvider = component.timeProvider
        this.fenleliaRecommenderModel = FenleliaRecommenderModelProvider(adDetailRouterFactory2, advBottomProvider4, searchHistoryStoreProvider, adsProvider, shopsRepository, recommenderProvider, recommenderTimeProvider, adinProvider, timeProvider3)
        val adDetailRouterFactory3 : AdDetailRouterFactory = component.appInfo
        val advBottomProvider5 : AdvBottomProvider = component.networkModule
        val adLimiterProvider2 : ComponentProvider = component.adLimiter
        val resultRouterProvider2 : DependencyProvider = component.resultRouter
        val savedSearchProvider : DependencyProvider = component.savedSearchProvider()
        val searchWidgetProvider2 : SearchWidgetProvider = component.searchWidgetProvider()
        val refreshProvider3 : DependencyProvider = component.refreshProvider()
        this.lastSavedSearchModel = LastSavedSearchModelFactory(adDetailRouterFactory3, advBottomProvider5, adLimiterProvider2, resultRouterProvider2, savedSearchProvider, searchWidgetProvider2, refreshProvider3)
        val constantProviderC2 : ConstantProviderC = ConstantProviderC.getInstance()
        val togglesProvider : DependencyProvider = component.togglesProvider()
        // This is built before verticalsWidgetModel, which takes it as its fourth argument.
        this.verticalsFactory = ConfigProvider(constantProviderC2, togglesProvider, 1)
        val verticalsWidgetFactory : VerticalsWidgetFactory = VerticalsWidgetFactory.getInstance()
        val searchFavoritesProvider2 : SearchHashProvider = component.hashEncoder
        val pushTokenProvider3 : DependencyProvider = component.pushTokenProvider
        val timeProvider4 : TimeProvider = component.timeProvider
        this.verticalsWidgetModel = ModelFactory(verticalsWidgetFactory, searchFavoritesProvider2, pushTokenProvider3, this.verticalsFactory, timeProvider4)
        val carouselDataSource : CarouselDataSource = component.carouselDataSource()
        val componentProvider3 : ComponentProvider = component.componentProvider()
        val advBottomProvider6 : AdvBottomProvider = component.networkModule
        val bannerRepository : BannerRepository = component.bannerRepository()
        val appServiceProvider2 : AppServiceProvider = component.appServiceProvider
        val refreshProvider4 : DependencyProvider = component.refreshProvider()
        val timeProvider5 : TimeProvider = component.timeProvider
        this.carouselModel = CarouselModelFactory(carouselDataSource, componentProvider3, advBottomProvider6, bannerRepository, appServiceProvider2, refreshProvider4, timeProvider5)
        val featureProvider : FeatureProvider = component.messagingRules
        val routerProvider : RouterProvider = component.router()
        val feedProvider : FeedProvider = component.feedTracker
        val appServiceProvider3 : AppServiceProvider = component.appServiceProvider
        val timeProvider6 : TimeProvider = component.timeProvider
        this.promoteCarouselModel = PromoteCarouselModelFactory(featureProvider, routerProvider, feedProvider, appServiceProvider3, timeProvider6)
        val fragmentProvider : FragmentProvider<*> = FragmentProvider.create(this.fragment)
        // This wraps the fragment passed to the constructor, so the cancellation factory that
        // receives it is tied to that instance and not to whatever fragment later reaches inject.
        // It must be assigned before the next factory, which takes it as an argument.
        this.fragmentHandleProvider = ActivityProvider(fragmentProvider, 0)
        val serviceProvider2 : ServiceProvider = component.purchaseServiceProvider()
        val appServiceProvider4 : DependencyProvider = component.pushTokenProvider
        // This is the only factory here that reaches the fragment, through fragmentHandleProvider.
        this.buyerPurchaseCancellationModel = BuyerPurchaseCancellationProvider(serviceProvider2, appServiceProvider4, this.fragmentHandleProvider, 1)
    }

    override fun inject(fragment: BuyerPurchaseCancellationFragment)
    {
        // Factories for every model the fragment may ask for, keyed by model class
        val mapBuilder : ImmutableMap.Builder<Class<*>, Any> = ImmutableMap.builderWithExpectedSize(9)
        // The map holds nine entries, matching the expected size given to the builder. Keys must
        // stay distinct because Guava's build() throws IllegalArgumentException on a duplicate
        // key. Adding a model therefore needs a new impl class as key, and the size hint can be
        // raised with it. The map and the provider are rebuilt on every inject call. The factories
        // they hold are the fields created once in init.
        val viewModelProvider : MviViewModelProvider = MviViewModelProvider(MapViewModelFactory(mapBuilder.put(HomeModelImpl::class.java, this.homeModel).put(SellerWidgetModelImpl::class.java, this.sellerWidgetModel).put(LastSearchModelImpl::class.java, this.lastSearchModel).put(FenleliaRecommenderModelImpl::class.java, this.fenleliaRecommenderModel).put(LastSavedSearchModelImpl::class.java, this.lastSavedSearchModel).put(VerticalsWidgetModelImpl::class.java, this.verticalsWidgetModel).put(CarouselModelImpl::class.java, this.carouselModel).put(PromoteCarouselModelImpl::class.java, this.promoteCarouselModel).put(BuyerPurchaseCancellationModelImpl::class.java, this.buyerPurchaseCancellationModel).build()))
        // The view model is scoped to the fragment held since construction, not to the inject
        // argument. These are the same object only when inject receives the fragment this injector
        // was built for.
        val viewModelStoreOwner : BuyerPurchaseCancellationFragment = this.fragment
        // The model is requested by the impl class whose map entry holds
        // buyerPurchaseCancellationModel. The cast to BuyerPurchaseCancellationViewModel throws
        // ClassCastException if the produced object is not of that type.
        val model : BuyerPurchaseCancellationViewModel = viewModelProvider.create(viewModelStoreOwner, BuyerPurchaseCancellationModelImpl::class) as BuyerPurchaseCancellationViewModel
        Preconditions2.checkNotNull(model)
        // The model is written to the parameter, while the store owner above is the field.
        fragment.model = model
        // The proxy is assigned after the model. A new widget is created from the component's
        // event logger on every inject call, so repeated calls replace the previous proxy.
        fragment.snackBarProxy = SocialLoginModuleProvider.createWidget(this.component.getEventLogger())
    }
}
