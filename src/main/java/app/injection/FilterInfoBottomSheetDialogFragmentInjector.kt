/*
 * Builds a set of model factories once for each fragment instance and uses them to wire a model
 * into a filter-info bottom sheet when inject is called. The constructor reads shared dependencies
 * from AppComponent through static getters and combines them into nine factory objects, several of
 * which reuse helper objects built just above them. inject puts those factories into an immutable
 * map keyed by model class and wraps it in MapViewModelFactory and MviViewModelProvider. It then
 * requests the FilterInfoModelImpl entry against the fragment given to the constructor and stores
 * the result on the target. The constructor must run before inject, because inject only reads the
 * fields it initialises.
 */
package app.injection

import app.upload.DependencyProvider
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import arguments.DeepLinkArgsProvider
import arguments.FlowArgsProvider
import app.di.providers.ArgumentProvider
import app.di2.SwitchingProvider
import app.factories.FilterInfoProvider
import app.factories.FilterOriginProvider
import app.lifecycle.factory.MapViewModelFactory
import constants.ToggleConstantProvider
import constants.ConfigConstantProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import errors.ErrorMapper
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
import it.subito.selvora.impl.bottomsheet.info.FilterInfoBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.info.FilterInfoModelFactory
import it.subito.selvora.impl.bottomsheet.info.FilterInfoModelImpl
import it.subito.selvora.impl.bottomsheet.info.FilterInfoViewModel
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import transactions.toggles.SellerRepository
import toggles.addetail.ConfigProvider

/**
 * The fragment passed here is the owner used when the model is created. component is not kept as a
 * property, so it is read only while the property initialisers below run.
 */
internal class FilterInfoBottomSheetDialogFragmentInjector(
    component: AppComponent,
    private val fragment: FilterInfoBottomSheetDialogFragmentImpl,
) : AndroidInjector<Any> {
    /**
     * Kotlin runs property initialisers top to bottom, so this must stay above homeModel, which
     * takes it as an argument; reordering them would not compile. The trailing 5 is passed through
     * unchanged.
     */
    private val homeDependencies = SavedSearchesToggleFactory(
        ToggleConstantProvider.getInstance(), AppComponent.getTogglesProvider(
            component
        ), 5
    )
    /**
     * Built once per injector and shared by every inject call on it. Each inject builds a fresh
     * map, but it puts this same factory object into that map.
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
        AppComponent.getHomeWidgetsProvider(
            component
        ),
        homeDependencies,
        AppComponent.getTimeProvider(component)
    )
    /**
     * Used only by sellerWidgetModel, so it has to stay declared above it for the same
     * top-to-bottom initialisation reason as homeDependencies.
     */
    private val sellerRepository =
        SellerRepository(
            AppComponent.getSellerProvider(component),
            ConfigConstantProvider.getInstance()
        )
    private val sellerWidgetModel =
        SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            sellerRepository,
            AppComponent.getAuthRepository(component)
        )
    private val lastSearchModel =
        LastSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getResultRouter(component),
            AppComponent.getSearchServiceProvider(component),
            AppComponent.getHomeWidgetsProvider(
                component
            ),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getTimeProvider(component)
        )
    private val fenleliaRecommenderModel =
        FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getRecommenderFactory(component),
            AppComponent.getRecommenderProvider(
                component
            ),
            AppComponent.getShopsRepository(component),
            AppComponent.getRecommenderOptionsProvider(
                component
            ),
            AppComponent.getRecommenderTimeProvider(component),
            AppComponent.getRecommenderServiceFactory(
                component
            ),
            AppComponent.getTimeProvider(component)
        )
    private val lastSavedSearchModel =
        LastSavedSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getResultRouter(component),
            AppComponent.getSavedSearchesProvider(
                component
            ),
            AppComponent.getSearchServiceProvider(component),
            AppComponent.getHomeWidgetsProvider(
                component
            )
        )
    /**
     * Consumed only by verticalsWidgetModel, which must stay below it. The trailing 1 is passed
     * through unchanged.
     */
    private val searchRepository =
        ConfigProvider(
            ConfigConstantProvider.getInstance(), AppComponent.getTogglesProvider(
                component
            ), 1
        )
    private val verticalsWidgetModel =
        ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(component),
            AppComponent.getPushTokenProvider(component),
            searchRepository,
            AppComponent.getTimeProvider(component)
        )
    private val carouselModel =
        CarouselModelFactory(
            AppComponent.getServiceFactory(component),
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getBannerRepository(component),
            AppComponent.getCarouselServiceProvider(component),
            AppComponent.getHomeWidgetsProvider(
                component
            ),
            AppComponent.getTimeProvider(component)
        )
    private val promoteCarouselModel =
        PromoteCarouselModelFactory(
            AppComponent.getFeatureProvider(component),
            AppComponent.getRouterProvider(component),
            AppComponent.getPromoteCarouselFactory(component),
            AppComponent.getCarouselServiceProvider(component),
            AppComponent.getTimeProvider(component)
        )
    /**
     * Wraps the constructor's fragment, not the inject target, so every fragment-backed provider
     * in filterInfoModel reads from the fragment this injector was built for. It must be declared
     * before filterInfoModel.
     */
    private val fragmentProvider = FragmentProvider.create(fragment)
    /**
     * Six of the arguments are built here around the same fragmentProvider, each with its own
     * integer that is passed through unchanged. The remaining four come from three AppComponent
     * getters and the shared ErrorMapper instance.
     */
    private val filterInfoModel =
        FilterInfoModelFactory(
            ArgumentProvider(
                fragmentProvider, 2
            ),
            DeepLinkArgsProvider(
                fragmentProvider, 1
            ),
            FlowArgsProvider(
                fragmentProvider, 1
            ),
            FilterInfoProvider(
                fragmentProvider, 0
            ),
            FilterOriginProvider(
                fragmentProvider, 0
            ),
            SwitchingProvider(
                fragmentProvider, 1
            ),
            AppComponent.getChatProvider(component),
            AppComponent.getPushTokenProvider(component),
            AppComponent.getUseCaseProvider(component),
            ErrorMapper.getInstance()
        )

    /**
     * The target is cast with as, so a target of any other type throws ClassCastException before
     * the map or provider is built.
     */
    override fun inject(target: Any) {
        val impl = target as FilterInfoBottomSheetDialogFragmentImpl
        // The expected size 9 matches the nine put calls below and only presizes the builder.
        // Guava's ImmutableMap throws NullPointerException on a null key or value, so the nullable
        // type arguments do not let nulls through at runtime. build throws on a repeated key, so
        // any added model needs its own distinct class key.
        val provider: MviViewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>?, DependencyProvider<*>?>(9)
                    .put(
                        HomeModelImpl::class.java, homeModel
                    )
                    .put(
                        SellerWidgetModelImpl::class.java, sellerWidgetModel
                    )
                    .put(
                        LastSearchModelImpl::class.java, lastSearchModel
                    )
                    .put(
                        FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel
                    )
                    .put(
                        LastSavedSearchModelImpl::class.java, lastSavedSearchModel
                    )
                    .put(
                        VerticalsWidgetModelImpl::class.java, verticalsWidgetModel
                    )
                    .put(
                        CarouselModelImpl::class.java, carouselModel
                    )
                    .put(
                        PromoteCarouselModelImpl::class.java, promoteCarouselModel
                    )
                    .put(
                        FilterInfoModelImpl::class.java, filterInfoModel
                    )
                    .build()
            )
        )
        // The model is scoped to the fragment this injector was created for
        val model = provider.create(
            this.fragment,
            FilterInfoModelImpl::class
        ) as FilterInfoViewModel
        // Of the nine factories in the map, only the FilterInfoModelImpl entry is requested here.
        // The created object must be a FilterInfoViewModel, or the cast above throws before this
        // check is reached.
        Preconditions2.checkNotNull(model)
        // The model is written to the cast target, impl, while it was created against
        // this.fragment. The two are the same object only when inject receives the fragment the
        // injector was constructed with.
        impl.model = model
    }
}
