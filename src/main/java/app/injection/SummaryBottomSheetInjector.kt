/*
 * Builds the dependencies for the summary bottom sheet fragment and injects its model. Nine model
 * factories are constructed once, mostly from app component accessors; the summary factory also
 * reads fragment arguments through providers bound to the fragment. On each inject the factories
 * go into a map from model class to javax.inject.Provider. The MVI provider then creates the
 * summary model for the fragment, and the result is cast to SummaryBottomSheetView and assigned to
 * the fragment.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.toggles.savedsearches.SavedSearchesToggleFactory
import androidx.lifecycle.ViewModel
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import transactions.toggles.SellerRepository
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import toggles.addetail.ConfigProvider
import app.bindings.SummaryBottomSheetView
import app.bindings.ViewModelFactory
import providers4.ClientProvider
import providers4.ServiceProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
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
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetFragmentImpl
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetModelImpl

/**
 * Keeps only the fragment; the component is a plain constructor parameter used inside init.
 */
internal class SummaryBottomSheetInjector(component: AppComponent, private val fragment: SummaryBottomSheetFragmentImpl) :
        AndroidInjector<Any> {

    /**
     * Fields hold the concrete factory types, and the map in inject accepts only
     * javax.inject.Provider values, so each of these types must implement that interface for this
     * to compile.
     */
    private val homeViewModel: HomeModelFactory
    private val sellerWidgetViewModel: SellerWidgetModelProvider
    private val lastSearchViewModel: LastSearchModelFactory
    private val lastSavedSearchViewModel: LastSavedSearchModelFactory
    private val verticalsWidgetViewModel: ModelFactory
    private val carouselViewModel: CarouselModelFactory
    private val promoteCarouselViewModel: PromoteCarouselModelFactory
    private val fenleliaRecommenderViewModel: FenleliaRecommenderModelProvider
    private val summaryBottomSheetViewModel: ViewModelFactory


    /**
     * Locals such as the toggle factory, seller repository and config provider are built just
     * before the factory that takes them.
     */
    init {
        // Saved-search toggle factory from ConstantProviderA, the remote toggle provider and a
        // fixed 5; passed only to the home factory.
        val viewModelDependency= SavedSearchesToggleFactory(
                ConstantProviderA.getInstance(),
                AppComponent.getRemoteToggleProvider(component),
                5
        )

        // Thirteen positional arguments, with the toggle factory twelfth and the time provider
        // last; the order must match the factory's constructor.
        homeViewModel = HomeModelFactory(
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
                viewModelDependency,
                AppComponent.getTimeProvider(component)
        )
        // Seller repository built from the remote toggle provider and ConstantProviderC, used only
        // by the seller widget factory.
        val eventDependency= SellerRepository(
                AppComponent.getRemoteToggleProvider(component),
                ConstantProviderC.getInstance()
        )
        sellerWidgetViewModel = SellerWidgetModelProvider(
                AppComponent.getSavedAdsUseCase(component),
                AppComponent.getNetworkModule(component),
                eventDependency,
                AppComponent.getAuthRepository(component)
        )

        // Nine services; the local resolver passed here also feeds the recommender and last saved
        // search factories.
        lastSearchViewModel = LastSearchModelFactory(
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

        // Recommender factory combines the search history store, shops repository and reward
        // provider with the network module, app info and time provider.
        fenleliaRecommenderViewModel = FenleliaRecommenderModelProvider(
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


        // Seven arguments, with no hash encoder, push token provider or time provider.
        lastSavedSearchViewModel = LastSavedSearchModelFactory(
                AppComponent.getAppInfo(component),
                AppComponent.getNetworkModule(component),
                AppComponent.getAdLimiter(component),
                AppComponent.getResultRouter(component),
                AppComponent.getSavedSearchesProvider(component),
                AppComponent.getLocalResolver(component),
                AppComponent.appSettingsProvider(component)
        )

        // Config provider from ConstantProviderC, the remote toggle provider and a fixed 1, passed
        // only to the verticals widget factory.
        val searchResultViewModelProvider= ConfigProvider(
                ConstantProviderC.getInstance(),
                AppComponent.getRemoteToggleProvider(component),
                1
        )
        verticalsWidgetViewModel = ModelFactory(
                VerticalsWidgetFactory.getInstance(),
                AppComponent.getHashEncoder(component),
                AppComponent.getPushTokenProvider(component),
                searchResultViewModelProvider,
                AppComponent.getTimeProvider(component)
        )
        // The carousel ads repository passed here also goes to the promote carousel and summary
        // factories.
        carouselViewModel = CarouselModelFactory(
                AppComponent.getServiceFactory(component),
                AppComponent.getSavedAdsUseCase(component),
                AppComponent.getNetworkModule(component),
                AppComponent.getCarouselSettingsProvider(component),
                AppComponent.getCarouselAdsRepository(component),
                AppComponent.appSettingsProvider(component),
                AppComponent.getTimeProvider(component)

        )
        promoteCarouselViewModel = PromoteCarouselModelFactory(
                AppComponent.getMessagingRules(component),
                AppComponent.getThreadRepository(component),
                AppComponent.getFeedTracker(component),
                AppComponent.getCarouselAdsRepository(component),
                AppComponent.getTimeProvider(component)

        )
        // One fragment wrapper backs the three argument providers read by the summary factory.
        val fragmentFactory = FragmentProvider.create(fragment)
        // All three argument providers receive 0 as their second argument.
        val adArg = ServiceProvider(fragmentFactory, 0)
        val sourceArg = ClientProvider(fragmentFactory, 0)
        val optionsArg = providers4.FragmentProvider(fragmentFactory, 0)
        // Arguments are positional: a leading 0, then the options provider, the carousel ads
        // repository, the source provider and the ad provider, so the locals must line up with the
        // factory's parameter order.
        summaryBottomSheetViewModel = ViewModelFactory(
                0,
                optionsArg,
                AppComponent.getCarouselAdsRepository(component),
                sourceArg,
                adArg
        )
    }

    /**
     * The summary model is created for the constructor's fragment and assigned to the passed
     * instance, which must be a SummaryBottomSheetFragmentImpl or the cast throws.
     */
    override fun inject(instance: Any) {
        val castedInstance = instance as SummaryBottomSheetFragmentImpl
        // The view model is resolved from the factories registered per model class
        val injectionFactory = MviViewModelProvider(MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
                        .put(HomeModelImpl::class.java, homeViewModel)
                        .put(SellerWidgetModelImpl::class.java, sellerWidgetViewModel)
                        .put(LastSearchModelImpl::class.java, lastSearchViewModel)
                        .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderViewModel)
                        .put(LastSavedSearchModelImpl::class.java, lastSavedSearchViewModel)
                        .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetViewModel)
                        .put(CarouselModelImpl::class.java, carouselViewModel)
                        .put(PromoteCarouselModelImpl::class.java, promoteCarouselViewModel)
                        .put(SummaryBottomSheetModelImpl::class.java, summaryBottomSheetViewModel)
                        .build())
        )
        // Finds the factory registered for SummaryBottomSheetModelImpl; the result must implement
        // SummaryBottomSheetView or the cast throws ClassCastException.
        val model = injectionFactory.create(fragment, SummaryBottomSheetModelImpl::class) as SummaryBottomSheetView
        Preconditions2.checkNotNull(model)
        castedInstance.model = model
    }

}
