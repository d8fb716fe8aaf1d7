/*
 * Wires the survey prompt bottom sheet's view model. The constructor builds twelve collaborators
 * once from the AppComponent. Three of them only feed other factories, and inject() registers the
 * other nine, keyed by model class, in a map handed to MapViewModelFactory inside an
 * MviViewModelProvider. The provider is asked for SurveyPromptModelImpl, and the result is stored
 * on the sheet as its SurveyPromptViewModel. The survey factory is the only one bound to a
 * particular sheet, through a FragmentProvider built from the sheet passed at construction.
 */
package app.injection

import javax.inject.Provider
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import toggles.addetail.ConfigProvider
import androidx.lifecycle.ViewModel
import app.arguments.ArgumentProvider
import app.arguments.ExtraProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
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
import it.subito.survey.impl.prompt.SurveyPromptBottomSheetImpl
import it.subito.survey.impl.prompt.SurveyPromptModelImpl
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import survey.SurveyPromptModelFactory
import survey.SurveyPromptViewModel
import transactions.toggles.SellerRepository
import app.viewmodel2.MviViewModelProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory

/**
 * The model is created against this constructor's bottomSheet, while the result is assigned to the
 * instance passed to inject(). If the two differ, the model belongs to one sheet and is stored on
 * the other.
 */
internal class SurveyPromptBottomSheetMembersInjector(
    appComponent: AppComponent,
    private val bottomSheet: SurveyPromptBottomSheetImpl,
) : AndroidInjector<Any?> {
    /**
     * This is not a map entry; it exists only as an input to homeModel.
     */
    private val actionsFactory: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    /**
     * This is only an input to sellerWidgetModel.
     */
    private val sellerRepository: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    /**
     * This is only an input to verticalsWidgetModel.
     */
    private val viewStateFactory: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    /**
     * This is built from bottomSheet through instanceFactory, so unlike the widget factories it is
     * tied to one sheet instance. It is also the only factory inject() requests.
     */
    private val surveyPromptModel: SurveyPromptModelFactory

    /**
     * Assignment order matters: actionsFactory, sellerRepository and viewStateFactory must each be
     * set before the constructor that reads them. AppComponent accessors are called again for
     * every factory instead of being cached.
     */
    init {
        actionsFactory = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            5
        )

        // Of the thirteen arguments, the twelfth is the local actionsFactory; all the others come
        // from AppComponent accessors.
        homeModel = HomeModelFactory(
            AppComponent.getHomeDependencyFactory(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getListingRepository(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            AppComponent.getQuasaRenOneUseCase(appComponent),
            AppComponent.getBannerConfig(appComponent),
            AppComponent.getLocalDeeplinkResolver(appComponent),
            AppComponent.getRemoteConfig(appComponent),
            AppComponent.getSurveyLoader(appComponent),
            AppComponent.appSettingsProvider(appComponent),
            actionsFactory,
            AppComponent.getTimeProvider(appComponent)
        )

        sellerRepository = SellerRepository(
            AppComponent.getRemoteToggleProvider(appComponent),
            ConstantProviderC.getInstance()
        )

        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            sellerRepository,
            AppComponent.getAuthRepository(appComponent)
        )

        lastSearchModel = LastSearchModelFactory(
            AppComponent.getAppInfo(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getAdLimiter(appComponent),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getResultRouter(appComponent),
            AppComponent.getLocalResolver(appComponent),
            AppComponent.appSettingsProvider(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )

        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getSearchHistoryStore(appComponent),
            AppComponent.getLocalResolver(appComponent),
            AppComponent.getShopsRepository(appComponent),
            AppComponent.getBroadcastProvider(appComponent),
            AppComponent.getRecommenderTimeProvider(appComponent),
            AppComponent.rewardProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )

        lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getAdLimiter(appComponent),
            AppComponent.getResultRouter(appComponent),
            AppComponent.getSavedSearchesProvider(appComponent),
            AppComponent.getLocalResolver(appComponent),
            AppComponent.appSettingsProvider(appComponent)
        )

        // This uses ConstantProviderC and the literal 1 where actionsFactory uses
        // ConstantProviderA and 5. Both numbers are passed through unchanged.
        viewStateFactory = ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponent),
            1
        )

        // This combines the VerticalsWidgetFactory singleton with the locally built
        // viewStateFactory as its fourth argument.
        verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(appComponent),
            AppComponent.getPushTokenProvider(appComponent),
            viewStateFactory,
            AppComponent.getTimeProvider(appComponent)
        )

        carouselModel = CarouselModelFactory(
            AppComponent.getServiceFactory(appComponent),
            AppComponent.getSavedAdsUseCase(appComponent),
            AppComponent.getNetworkModule(appComponent),
            AppComponent.getCarouselSettingsProvider(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.appSettingsProvider(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )

        promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(appComponent),
            AppComponent.getThreadRepository(appComponent),
            AppComponent.getFeedTracker(appComponent),
            AppComponent.getCarouselAdsRepository(appComponent),
            AppComponent.getTimeProvider(appComponent)
        )

        // Both argument providers share the same bottom sheet instance factory
        val instanceFactory = FragmentProvider.create(bottomSheet)
        // ExtraProvider and ArgumentProvider each receive instanceFactory and the literal 2; what
        // each does with the sheet is left to those classes. The push-token provider is the third
        // argument.
        surveyPromptModel = SurveyPromptModelFactory(
            ExtraProvider(
                instanceFactory,
                2
            ),
            ArgumentProvider(
                instanceFactory,
                2
            ),
            AppComponent.getPushTokenProvider(appComponent)
        )
    }

    /**
     * The cast throws if instance is null or not a SurveyPromptBottomSheetImpl, before the map is
     * built.
     */
    override fun inject(instance: Any?) {
        val injectedInstance = instance as SurveyPromptBottomSheetImpl

        // The expected size of 9 matches the nine put calls, and Guava's builder throws on build()
        // if a class key repeats. The SurveyPromptModelImpl entry is the only one requested below.
        val factory = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(SurveyPromptModelImpl::class.java, surveyPromptModel)
                    .build()
            )
        )

        // The model is created against the constructor's bottomSheet, not against instance. The
        // result passes through Preconditions2.checkNotNull, and the cast to SurveyPromptViewModel
        // throws if the created model is not one.
        injectedInstance.model = Preconditions2.checkNotNull(
            factory.create(bottomSheet, SurveyPromptModelImpl::class)
        ) as SurveyPromptViewModel
    }
}
