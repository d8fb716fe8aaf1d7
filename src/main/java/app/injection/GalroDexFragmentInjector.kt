/*
 * Builds nine view-model factories for GalroDexFragment while the injector is constructed. On each
 * inject call it wraps them in a MapViewModelFactory and an MviViewModelProvider to obtain the
 * GalroDexModel. Eight factories are the same home-widget models that
 * BuyerPurchaseConclusionFragmentInjector builds. The ninth, a KnockerModelFactory, is assembled
 * in init from two fragment-backed sources. Because component is only a constructor parameter,
 * everything that needs it is resolved up front, and inject reads only stored fields.
 */
package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import androidx.lifecycle.ViewModel
import app.providers3.ProviderFactory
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
import it.subito.notifications.push.impl.knocker.KnockerModelFactory
import it.subito.transactions.impl.actions.galrodex.GalroDexFragment
import it.subito.transactions.impl.actions.galrodex.GalroDexModelImpl
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.transactions.di.DependencyProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import ui.GalroDexModel
import toggles.addetail.ConfigProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * Injector for GalroDexFragment. component is a plain constructor parameter, not a
 * property, so it is visible only in initializers and init. inject cannot reach it, and all
 * dependencies must be resolved at construction.
 */
internal class GalroDexFragmentInjector(
    component: AppComponent,
    private val fragment: GalroDexFragment
) : AndroidInjector<Any> {

    // Model
    private val savedSearchesToggleFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(),
        AppComponent.getRemoteToggleProvider(component),
        5
    )
    /**
     * Depends on savedSearchesToggleFactory above, and initializers run in declaration order, so
     * that field must stay first. These widget factories match
     * BuyerPurchaseConclusionFragmentInjector argument for argument, so a signature change has to
     * be made in both files.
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
     * Used only by sellerWidgetModel, which follows it.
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
     * Feeds verticalsWidgetModel and must stay above it.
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

    /**
     * This is the last property initializer, and the init block below runs after it, so all eight
     * widget factories exist before galroDexModel is built. The map in inject expects 9 entries,
     * meaning these eight plus galroDexModel, and Guava's build() rejects a duplicate key.
     */
    private val promoteCarouselModel = PromoteCarouselModelFactory(
        AppComponent.getMessagingRules(component),
        AppComponent.getThreadRepository(component),
        AppComponent.getFeedTracker(component),
        AppComponent.getCarouselAdsRepository(component),
        AppComponent.getTimeProvider(component)
    )

    /**
     * These fields are declared without initializers, so Kotlin requires each to be assigned
     * exactly once in init before construction finishes. Because they are val, inject cannot
     * replace them.
     */
    private val galroDexProvider: DependencyProvider
    private val galroDexModel: KnockerModelFactory

    init {
        // The same fragment factory feeds both dependencies of the model
        val fragmentFactory = FragmentProvider.of(fragment)
        // This source is only a local, so it stays reachable solely through galroDexModel.
        val galroDexSource = ProviderFactory(fragmentFactory, 0)
        galroDexProvider = DependencyProvider(fragmentFactory, 1)
        // Both fragment-backed arguments wrap this.fragment, so the model obtained in inject is
        // tied to the constructor fragment.
        galroDexModel = KnockerModelFactory(
            galroDexSource,
            AppComponent.getPushTokenProvider(component),
            galroDexProvider,
            3
        )
    }

    // Inject
    override fun inject(instance: Any) {
        // Throws ClassCastException if the instance is not a GalroDexFragment.
        val fragment = instance as GalroDexFragment

        // The GalroDexModelImpl key maps to a KnockerModelFactory, and that is the entry
        // requested here, scoped to the constructor fragment. The cast to GalroDexModel
        // throws if the factory yields another type.
        val model = MviViewModelProvider(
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
                    .put(GalroDexModelImpl::class.java, galroDexModel)
                    .build()
            )
        ).create(this.fragment, GalroDexModelImpl::class) as GalroDexModel
        // The model goes through Preconditions2.checkProvided before it is assigned.
        Preconditions2.checkProvided(model)
        // The model is assigned to the cast argument, but it was created for this.fragment. The
        // two are the same object only when inject receives the constructor fragment.
        fragment.model = model
    }
}
