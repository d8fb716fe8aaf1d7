/*
 * Supplies a SellerConfirmReturnFragment with its MVI model. The constructor builds nine providers
 * from AppComponent accessors, creating helpers such as the saved-searches toggle, seller
 * repository, verticals config and fragment wrapper before the providers that take them. Each
 * inject call puts those providers into a new class-keyed map and wraps it in a
 * MapViewModelFactory and an MviViewModelProvider. It then asks for the
 * SellerConfirmReturnModelImpl entry and assigns the result to the target's model. The providers
 * are shared by every inject call on one injector, while the map and provider are rebuilt each
 * time.
 */
package app.injection

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.factories.SelectedIdArgProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import androidx.lifecycle.ViewModel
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
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnFragment
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnMviContract
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnModelImpl
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

/**
 * component is a plain constructor parameter, read only in init and never stored, so anything
 * inject needs from it must be captured in a field here; fragment is stored because both the
 * fragment wrapper in init and the create call in inject use it.
 */
internal class SellerConfirmReturnInjector(component: AppComponent, private val fragment: SellerConfirmReturnFragment) : AndroidInjector<Any> {
    private val savedSearchesToggle: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    /**
     * Helper consumed only by sellerWidgetModel; it is not a map entry itself.
     */
    private val sellerWidgetDependencies: SellerRepository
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
     * Wraps the fragment; only sellerConfirmReturnModel receives it, so that is the one provider
     * tied to this fragment.
     */
    private val fragmentModule: SelectedIdArgProvider
    /**
     * Shares the ModelFactory type with verticalsWidgetModel but is built with a different
     * argument list and sits under its own class key, SellerConfirmReturnModelImpl.
     */
    private val sellerConfirmReturnModel: ModelFactory

    /**
     * Every val field must be assigned exactly once here, and each helper must be assigned before
     * the provider that takes it, or reading it fails to compile.
     */
    init {
        // Must come before homeModel, which receives it as its twelfth argument.
        savedSearchesToggle = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(component), 5)
        homeModel = HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component), AppComponent.getHashEncoder(component), AppComponent.getListingRepository(component), AppComponent.getPushTokenProvider(component), AppComponent.getQuasaRenOneUseCase(component), AppComponent.getBannerConfig(component), AppComponent.getLocalDeeplinkResolver(component), AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.appSettingsProvider(component), savedSearchesToggle, AppComponent.getTimeProvider(component))
        // Must come before sellerWidgetModel, which takes it as its third argument.
        sellerWidgetDependencies = SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())
        sellerWidgetModel = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), sellerWidgetDependencies, AppComponent.getAuthRepository(component))
        lastSearchModel = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getHashEncoder(component), AppComponent.getResultRouter(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component), AppComponent.getPushTokenProvider(component), AppComponent.getTimeProvider(component))
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getSearchHistoryStore(component), AppComponent.getLocalResolver(component), AppComponent.getShopsRepository(component), AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component), AppComponent.rewardProvider(component), AppComponent.getTimeProvider(component))
        lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component))
        // Must come before verticalsWidgetModel, which takes it as its fourth argument.
        verticalsDependencies = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1)
        verticalsWidgetModel = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(component), AppComponent.getPushTokenProvider(component), verticalsDependencies, AppComponent.getTimeProvider(component))
        carouselModel = CarouselModelFactory(AppComponent.getServiceFactory(component), AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), AppComponent.getCarouselSettingsProvider(component), AppComponent.getCarouselAdsRepository(component), AppComponent.appSettingsProvider(component), AppComponent.getTimeProvider(component))
        promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.getMessagingRules(component), AppComponent.getThreadRepository(component), AppComponent.getFeedTracker(component), AppComponent.getCarouselAdsRepository(component), AppComponent.getTimeProvider(component))
        // The only init step that uses the fragment; it must come before sellerConfirmReturnModel,
        // which takes it as its last argument.
        fragmentModule = SelectedIdArgProvider(FragmentProvider.create(fragment), 2)
        sellerConfirmReturnModel = ModelFactory(AppComponent.getComplaintProvider(component), AppComponent.getNetworkModule(component), AppComponent.getPushTokenProvider(component), fragmentModule)
    }

    /**
     * Rebuilds the map on every call. The builder is sized for the nine put calls, and
     * ImmutableMap's build throws IllegalArgumentException if two entries share a class key, so
     * each model class may appear only once.
     */
    override fun inject(instance: Any) {
        // Throws ClassCastException for any other type. The model is assigned on this cast
        // instance, while the create call below is given the fragment field.
        val target = instance as SellerConfirmReturnFragment
        // The model is resolved against the fragment this injector was created for
        val factory = MviViewModelProvider(MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9).put(HomeModelImpl::class.java, homeModel).put(SellerWidgetModelImpl::class.java, sellerWidgetModel).put(LastSearchModelImpl::class.java, lastSearchModel).put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel).put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel).put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel).put(CarouselModelImpl::class.java, carouselModel).put(PromoteCarouselModelImpl::class.java, promoteCarouselModel).put(SellerConfirmReturnModelImpl::class.java, sellerConfirmReturnModel).build()))
        // The requested class must match the key that maps to sellerConfirmReturnModel. The cast
        // throws ClassCastException if the created object does not implement
        // SellerConfirmReturnMviContract.
        val model = factory.create(fragment, SellerConfirmReturnModelImpl::class) as SellerConfirmReturnMviContract
        Preconditions2.checkNotNull(model)
        target.model = model
    }
}
