/*
 * Builds the view-model factories for BuyerPurchaseConclusionFragment once, when the injector is
 * constructed. On each inject call it wires them into a fresh MapViewModelFactory and
 * MviViewModelProvider. Every factory is created from AppComponent accessors, and a few take
 * helpers built in earlier fields, so declaration order matters. inject registers all nine
 * factories in a map keyed by implementation class and requests the
 * BuyerPurchaseConclusionModelImpl entry. It casts that entry to BuyerPurchaseConclusionContract
 * and assigns it to the fragment, together with a new SnackbarFactory and a two-factor router
 * created from the component.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import androidx.lifecycle.ViewModel
import app.transactions.wiring.ModelFactory as TransactionsModelFactory
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.home.widgets.VerticalsWidgetFactory
import app.home.widgets.ModelFactory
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
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionContract
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionFragment
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionModelImpl
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import provider.SwitchingProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import toggles.addetail.ConfigProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory
import it.subito.common.ui.snackbar.SnackbarFactory

/**
 * The factories held in fields are shared by every inject call on this instance, and only the map
 * and the MviViewModelProvider are rebuilt per call. component is kept as a property because
 * inject still needs it to create the two-factor router.
 */
internal class BuyerPurchaseConclusionFragmentInjector(
        private val component: AppComponent,
        private val fragment: BuyerPurchaseConclusionFragment
) : AndroidInjector<Any> {

    // Model
    private val savedSearchesToggleFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(),
        AppComponent.getRemoteToggleProvider(component),
        5
    )
    /**
     * Kotlin runs property initializers top to bottom, so savedSearchesToggleFactory must stay
     * declared above this field. If it were moved below, this factory would receive an
     * uninitialized null reference.
     */
    private val homeModel = HomeModelFactory(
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
        savedSearchesToggleFactory,
        AppComponent.getTimeProvider(component)
    )

    /**
     * Used only by sellerWidgetModel, which must keep coming after it for the same
     * initialization-order reason.
     */
    private val sellerRepository = SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())

    private val sellerWidgetModel = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        sellerRepository,
        AppComponent.getAuthRepository(component)
    )

    private val lastSearchModel = LastSearchModelFactory(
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

    private val fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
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

    private val lastSavedSearchModel = LastSavedSearchModelFactory(
        AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component),
        AppComponent.getResultRouter(component),
        AppComponent.getSavedSearchesProvider(component),
        AppComponent.getLocalResolver(component),
        AppComponent.appSettingsProvider(component)
    )

    /**
     * Feeds verticalsWidgetModel, so, like the other helpers, it has to stay above its consumer.
     */
    private val verticalsRepository = ConfigProvider(
        ConstantProviderC.getInstance(),
        AppComponent.getRemoteToggleProvider(component),
        1
    )
    private val verticalsWidgetModel = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(component),
        AppComponent.getPushTokenProvider(component),
        verticalsRepository,
        AppComponent.getTimeProvider(component)
    )

    private val carouselModel = CarouselModelFactory(
        AppComponent.getServiceFactory(component),
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getCarouselSettingsProvider(component),
        AppComponent.getCarouselAdsRepository(component),
        AppComponent.appSettingsProvider(component),
        AppComponent.getTimeProvider(component)
    )

    private val promoteCarouselModel = PromoteCarouselModelFactory(
        AppComponent.getMessagingRules(component),
        AppComponent.getThreadRepository(component),
        AppComponent.getFeedTracker(component),
        AppComponent.getCarouselAdsRepository(component),
        AppComponent.getTimeProvider(component)
    )

    /**
     * Wraps this injector's own constructor fragment, so the buyer-purchase model is tied to that
     * fragment rather than to whatever object inject later receives.
     */
    private val buyerPurchaseConclusionProvider = SwitchingProvider(
        FragmentProvider.of(fragment),
        2
    )
    /**
     * Registered in inject under the BuyerPurchaseConclusionModelImpl key, which is the entry that
     * inject requests.
     */
    private val buyerPurchaseConclusionModel = TransactionsModelFactory(
        AppComponent.getComplaintProvider(component),
        AppComponent.getPushTokenProvider(component),
        buyerPurchaseConclusionProvider,
        2
    )

    // Inject
    override fun inject(`object`: Any) {
        // Throws ClassCastException for any other type. The model is created for this.fragment but
        // assigned to this cast instance, and the two are the same object only when inject
        // receives the constructor fragment.
        val fragment = `object` as BuyerPurchaseConclusionFragment

        // The map's value type is javax.inject.Provider, so every factory above has to be a
        // Provider. The nine entries match the expected size of 9, and Guava's build() rejects
        // duplicate keys, so each implementation class may appear only once. The final cast throws
        // if the BuyerPurchaseConclusionModelImpl factory yields something that is not a
        // BuyerPurchaseConclusionContract.
        val contract = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(BuyerPurchaseConclusionModelImpl::class.java, buyerPurchaseConclusionModel)
                    .build()
            )
        ).create(this.fragment, BuyerPurchaseConclusionModelImpl::class) as BuyerPurchaseConclusionContract
        // The contract goes through Preconditions2.checkProvided before it reaches the fragment.
        Preconditions2.checkProvided(contract)
        fragment.model = contract

        // A new SnackbarFactory and a new two-factor router are created on every inject call, not
        // shared across calls.
        fragment.snackbarProxy = SnackbarFactory()
        fragment.tfaResultContract = AppComponent.createTwoFactorRouter(component)
    }
}
