/*
 * Builds the dependency graph for a NewBrameLinFragment and injects its model and link launcher.
 * Almost every dependency comes from static AppComponent getters that take the component; a few
 * constants come from singleton providers. The fragment is captured only through
 * fragmentArgumentsFactory, which feeds brameLinModel together with the local screen factory and
 * the config toggle factory. inject maps nine ViewModel classes to their providers and asks a
 * fresh MviViewModelProvider for NewBrameLinModelImpl, so only that entry is created on this path.
 */
package app.injection

import androidx.lifecycle.ViewModel
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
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
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
import app.address.FragmentProvider
import app.di.fragments.ScreenFactory
import app.preconditions.Preconditions2
import app.providers4.PayoutModeProvider
import app.transactions.wiring.ModelFactory as TransactionsModelFactory
import app.transactions.wiring.NewBrameLinModel
import app.lifecycle.factory.MapViewModelFactory
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.NewBrameLinFragment
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.NewBrameLinModelImpl
import transactions.toggles.NewBrameLinConfigToggle_Factory

/**
 * Injector for one NewBrameLinFragment. It registers the same eight home and widget
 * providers as the activity injector, plus the buyer protection provider. All of them are built
 * once, when this injector is constructed.
 */
internal class NewBrameLinFragmentInjector(
    private val component: AppComponent,
    private val fragment: NewBrameLinFragment,
) : AndroidInjector<Any> {

    // region Models

    private val homeWidgetsUseCaseFactory: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(),
        AppComponent.getRemoteToggleProvider(component),
        5,
    )

    /**
     * Reads homeWidgetsUseCaseFactory, so it depends on being declared below it; property
     * initializers run top to bottom.
     */
    private val homeModel: HomeModelFactory = HomeModelFactory(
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
        homeWidgetsUseCaseFactory,
        AppComponent.getTimeProvider(component),
    )

    /**
     * Handed only to sellerWidgetModel, built from the remote toggle provider and a constant
     * provider.
     */
    private val sellerRepository: SellerRepository = SellerRepository(
        AppComponent.getRemoteToggleProvider(component),
        ConstantProviderC.getInstance(),
    )

    /**
     * Uses the local sellerRepository rather than a component getter.
     */
    private val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        sellerRepository,
        AppComponent.getAuthRepository(component),
    )

    /**
     * Built from component getters only; mapped under LastSearchModelImpl.
     */
    private val lastSearchModel: LastSearchModelFactory = LastSearchModelFactory(
        AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component),
        AppComponent.getHashEncoder(component),
        AppComponent.getResultRouter(component),
        AppComponent.getLocalResolver(component),
        AppComponent.appSettingsProvider(component),
        AppComponent.getPushTokenProvider(component),
        AppComponent.getTimeProvider(component),
    )

    /**
     * Shares the network module and local resolver getters with the other search-related
     * providers.
     */
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getSearchHistoryStore(component),
            AppComponent.getLocalResolver(component),
            AppComponent.getShopsRepository(component),
            AppComponent.getBroadcastProvider(component),
            AppComponent.getRecommenderTimeProvider(component),
            AppComponent.rewardProvider(component),
            AppComponent.getTimeProvider(component),
        )

    /**
     * Registered in the map under LastSavedSearchModelImpl.
     */
    private val lastSavedSearchModel: LastSavedSearchModelFactory = LastSavedSearchModelFactory(
        AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component),
        AppComponent.getResultRouter(component),
        AppComponent.getSavedSearchesProvider(component),
        AppComponent.getLocalResolver(component),
        AppComponent.appSettingsProvider(component),
    )

    /**
     * Handed only to verticalsWidgetModel, whose constructor takes it as its fourth argument.
     */
    private val categoriesRepositoryFactory: ConfigProvider = ConfigProvider(
        ConstantProviderC.getInstance(),
        AppComponent.getRemoteToggleProvider(component),
        1,
    )

    /**
     * Combines the widget factory singleton with categoriesRepositoryFactory.
     */
    private val verticalsWidgetModel: ModelFactory = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(component),
        AppComponent.getPushTokenProvider(component),
        categoriesRepositoryFactory,
        AppComponent.getTimeProvider(component),
    )

    /**
     * Registered in the map under CarouselModelImpl.
     */
    private val carouselModel: CarouselModelFactory = CarouselModelFactory(
        AppComponent.getServiceFactory(component),
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getCarouselSettingsProvider(component),
        AppComponent.getCarouselAdsRepository(component),
        AppComponent.appSettingsProvider(component),
        AppComponent.getTimeProvider(component),
    )

    /**
     * Registered under PromoteCarouselModelImpl.
     */
    private val promoteCarouselModel: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getTimeProvider(component),
        )

    /**
     * Used only by brameLinModel; its first argument comes before the component getters, unlike
     * the other factories here.
     */
    private val paymentsRepositoryFactory: ScreenFactory = ScreenFactory(
        1,
        AppComponent.getNetworkModule(component),
        AppComponent.getRemoteToggleProvider(component),
    )

    /**
     * Binds the constructor's fragment, so the model reads its arguments from that fragment, not
     * from the target later passed to inject.
     */
    private val fragmentArgumentsFactory: PayoutModeProvider<Any> =
        PayoutModeProvider(FragmentProvider.of(fragment), 2)

    /**
     * The config toggle's factory is created inline and not kept in a field, so only this provider
     * holds it.
     */
    private val brameLinModel: TransactionsModelFactory =
        TransactionsModelFactory(
            paymentsRepositoryFactory,
            fragmentArgumentsFactory,
            NewBrameLinConfigToggle_Factory(AppComponent.getRemoteToggleProvider(component)),
            0,
        )

    // endregion

    override fun inject(target: Any) {
        // Throws ClassCastException for other types and smart-casts target for the two assignments
        // below.
        target as NewBrameLinFragment

        // Keys are typed Class<out ViewModel>, so a non-ViewModel key would not compile; values
        // are javax.inject.Provider. The builder is sized for the nine entries, and Guava's
        // build() throws IllegalArgumentException on a repeated key. A new map is built on each
        // call, but it holds the same provider fields.
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                // ImmutableMap preserves the order in which entries are inserted.
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(
                        SellerWidgetModelImpl::class.java,
                        sellerWidgetModel,
                    )
                    .put(
                        LastSearchModelImpl::class.java,
                        lastSearchModel,
                    )
                    .put(
                        FenleliaRecommenderModelImpl::class.java,
                        fenleliaRecommenderModel,
                    )
                    .put(
                        LastSavedSearchModelImpl::class.java,
                        lastSavedSearchModel,
                    )
                    .put(
                        VerticalsWidgetModelImpl::class.java,
                        verticalsWidgetModel,
                    )
                    .put(
                        CarouselModelImpl::class.java,
                        carouselModel,
                    )
                    .put(
                        PromoteCarouselModelImpl::class.java,
                        promoteCarouselModel,
                    )
                    .put(
                        NewBrameLinModelImpl::class.java,
                        brameLinModel,
                    )
                    .build()
            )
        )

        // The model is created with the constructor's fragment as owner.
        // NewBrameLinModelImpl must be a key in the map above. The cast fails with
        // ClassCastException if the returned model is not a NewBrameLinModel.
        val model = viewModelProvider.create(fragment, NewBrameLinModelImpl::class) as NewBrameLinModel
        // Runs before the assignment, so target.model is set only after this check returns.
        Preconditions2.checkProvided(model)
        // The model and the urlLauncher are the only fields this injector sets on the fragment.
        target.model = model
        // The link launcher is the component's custom tabs launcher.
        target.urlLauncher = AppComponent.getCustomTabsLauncher(component)
    }
}
