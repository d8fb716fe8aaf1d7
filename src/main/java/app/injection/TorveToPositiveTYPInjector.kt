/*
 * Supplies a TorveToPositiveTYPFragment with its view model. Construction builds, once per
 * injector, providers for eight home widget models plus a BannerRepository tied to the
 * constructor's fragment, and keeps them in fields. appComponent is a plain constructor parameter,
 * not a property, so only the field initializers can read it; inject works from the fields alone.
 * Each inject call maps model classes to those providers, asks MviViewModelProvider for
 * TorveToPositiveTYPModelImpl, checks the result and stores it as the fragment's model. Helpers
 * sit above the fields that take them, because property initializers run top to bottom.
 */
package app.injection

import observers2.BannerRepository
import observers2.TorveToPositiveTYPModel
import com.google.common.collect.ImmutableMap
import toggles.addetail.ConfigProvider
import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import androidx.lifecycle.ViewModel
import app.address.FragmentProvider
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
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPFragment
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPModelImpl
import presenter.PresenterProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import transactions.toggles.SellerRepository
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * Injector for [TorveToPositiveTYPFragment].
 */
internal class TorveToPositiveTYPInjector(
    appComponent: AppComponentImpl,
    private val fragment: TorveToPositiveTYPFragment
) : AndroidInjector<Any>{

    /**
     * Declared before homeModel, which takes it as its twelfth argument.
     */
    private val scheduler: SavedSearchesToggleFactory = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(),
        AppComponent.getRemoteToggleProvider(appComponent),
        5
    )

    /**
     * Registered under HomeModelImpl. It is built once here and reused by every inject call, since
     * only the map around it is rebuilt.
     */
    private val homeModel: HomeModelFactory = HomeModelFactory(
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
        scheduler,
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Passed to sellerWidgetModel as its third argument, so it is declared first; nothing else in
     * this class uses it.
     */
    private val sellerWidgetHelper: SellerRepository = SellerRepository(
        AppComponent.getRemoteToggleProvider(appComponent),
        ConstantProviderC.getInstance(),
    )

    /**
     * Registered under SellerWidgetModelImpl.
     */
    private val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(appComponent),
        AppComponent.getNetworkModule(appComponent),
        sellerWidgetHelper,
        AppComponent.getAuthRepository(appComponent)
    )


    /**
     * Registered under LastSearchModelImpl.
     */
    private val lastSearchModel: LastSearchModelFactory = LastSearchModelFactory(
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

    /**
     * Registered under FenleliaRecommenderModelImpl.
     */
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider = FenleliaRecommenderModelProvider(
        AppComponent.getAppInfo(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getSearchHistoryStore(appComponent),
        AppComponent.getLocalResolver(appComponent),
        AppComponent.getShopsRepository(appComponent),
        AppComponent.getBroadcastProvider(appComponent),
        AppComponent.getRecommenderTimeProvider(appComponent),
        AppComponent.rewardProvider(appComponent),
        AppComponent.getTimeProvider(appComponent),
    )

    /**
     * The type is inferred as LastSavedSearchModelFactory; registered under
     * LastSavedSearchModelImpl.
     */
    private val lastSavedSearchModel = LastSavedSearchModelFactory(
        AppComponent.getAppInfo(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getAdLimiter(appComponent),
        AppComponent.getResultRouter(appComponent),
        AppComponent.getSavedSearchesProvider(appComponent),
        AppComponent.getLocalResolver(appComponent),
        AppComponent.appSettingsProvider(appComponent),
    )

    /**
     * Declared before verticalsWidgetModel, which takes it as its fourth argument.
     */
    private val ioHelper = ConfigProvider(
        ConstantProviderC.getInstance(),
        AppComponent.getRemoteToggleProvider(appComponent),
        1
    )

    /**
     * Registered under VerticalsWidgetModelImpl although its declared type is ModelFactory.
     */
    private val verticalsWidgetModel: ModelFactory = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(appComponent),
        AppComponent.getPushTokenProvider(appComponent),
        ioHelper,
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Registered under CarouselModelImpl.
     */
    private val carouselModel: CarouselModelFactory = CarouselModelFactory(
        AppComponent.getServiceFactory(appComponent),
        AppComponent.getSavedAdsUseCase(appComponent),
        AppComponent.getNetworkModule(appComponent),
        AppComponent.getCarouselSettingsProvider(appComponent),
        AppComponent.getCarouselAdsRepository(appComponent),
        AppComponent.appSettingsProvider(appComponent),
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Registered under PromoteCarouselModelImpl. It is the last of the eight widget providers,
     * none of which inject requests directly; they are only placed in the map beside the model
     * that is asked for.
     */
    private val promoteCarouselModel: PromoteCarouselModelFactory = PromoteCarouselModelFactory(
        AppComponent.getMessagingRules(appComponent),
        AppComponent.getThreadRepository(appComponent),
        AppComponent.getFeedTracker(appComponent),
        AppComponent.getCarouselAdsRepository(appComponent),
        AppComponent.getTimeProvider(appComponent)
    )

    /**
     * Tied to the fragment passed to the constructor through FragmentProvider.create(fragment). It
     * is registered below under TorveToPositiveTYPModelImpl, the key that inject asks for.
     */
    private val torveToPositiveTYPModel : BannerRepository = BannerRepository(
        0,
        PresenterProvider(FragmentProvider.create(fragment), 0),
        AppComponent.getPushTokenProvider(appComponent)
    )

    /**
     * Throws ClassCastException when the instance is not a TorveToPositiveTYPFragment. The
     * view-model map is rebuilt on each call from the factories held in fields.
     */
    override fun inject(instance: Any) {
        // Only the model is set on typedInstance; no other field of the fragment is assigned here.
        val typedInstance = instance as TorveToPositiveTYPFragment
        // The nine puts match the expected size of 9, and ImmutableMap's builder throws at build()
        // on a repeated key. BannerRepository goes in under TorveToPositiveTYPModelImpl, although
        // that is not its declared type. Giving its entry a different key would change which
        // provider, if any, answers the request below.
        val viewModelProvider = MviViewModelProvider(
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
                    .put(TorveToPositiveTYPModelImpl::class.java, torveToPositiveTYPModel)
                    .build()
            )
        )
        // Asks for TorveToPositiveTYPModelImpl, so torveToPositiveTYPModel supplies the
        // model. The owner passed is the constructor's fragment, not typedInstance. The cast
        // throws ClassCastException if the result is not a TorveToPositiveTYPModel.
        val model = viewModelProvider.create(fragment, TorveToPositiveTYPModelImpl::class) as TorveToPositiveTYPModel
        // The model passes through Preconditions2.checkNotNullFromComponent before it is stored,
        // where the category suggestion injector uses checkProvided instead.
        Preconditions2.checkNotNullFromComponent(model)
        // Overwrites any model that an earlier inject call stored on the same fragment.
        typedInstance.model = model
    }

}
