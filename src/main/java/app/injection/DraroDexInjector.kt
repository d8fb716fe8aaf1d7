/*
 * Wires a DraroDexFragment: property initializers build nine view-model providers from the shared
 * AppComponent, and inject casts its argument to the fragment type and passes it to a private
 * helper. The helper first sets the custom-tabs launcher, then builds a class-keyed provider map
 * and wraps it in MapViewModelFactory and MviViewModelProvider. It creates the DraroDexModelImpl
 * entry and assigns the resulting DraroDexContract to the fragment's model. Only draroDexModel's
 * IntentExtrasProvider reads the fragment itself; the other eight providers rely on component
 * getters alone.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.disputes.DraroDexContract
import app.disputes.DraroDexProviderFactory
import app.di.fragments.ScreenFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.intent2.IntentExtrasProvider
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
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
import it.subito.transactions.impl.actions.buyermanagepayment.DraroDexFragment
import it.subito.transactions.impl.actions.buyermanagepayment.DraroDexModelImpl
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

/**
 * Injects one DraroDexFragment. Every factory below is built once, when this injector is
 * constructed, from the shared AppComponent. Each inject call on the same injector reuses them.
 */
internal class DraroDexInjector(
    private val component: AppComponent,
    private val fragment: DraroDexFragment,
) : AndroidInjector<Any> {

    /**
     * Must stay above homeModel, which takes it as an argument; Kotlin runs property initializers
     * in declaration order and rejects reading one declared later.
     */
    private val cgProvider = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(component), 5
    )

    /**
     * Thirteen positional dependencies, cgProvider being the only one built in this class; the
     * value must be a javax.inject.Provider, since it is put into the Provider-valued map in the
     * helper.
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
        cgProvider,
        AppComponent.getTimeProvider(component),

        )
    /**
     * Declared before sellerWidgetModel, its third argument, for the same ordering reason as
     * cgProvider.
     */
    private val sellerWidgetProvider =
        SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())
    private val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        sellerWidgetProvider,
        AppComponent.getAuthRepository(component),
    )
    /**
     * Takes nine component getters, including the hash encoder, push token provider and time
     * provider that lastSavedSearchModel does without.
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
     * Two separate clocks are passed: getRecommenderTimeProvider and getTimeProvider are distinct
     * arguments, so swapping their positions would change which one each parameter receives.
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
     * Seven getters; compared with lastSearchModel it drops the hash encoder, push token provider
     * and time provider and adds getSavedSearchesProvider.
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
     * Must precede verticalsWidgetModel, which receives it as its fourth argument.
     */
    private val verticalsProvider =
        ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1)
    private val verticalsWidgetModel = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(component),
        AppComponent.getPushTokenProvider(component),
        verticalsProvider,
        AppComponent.getTimeProvider(component)
    )
    private val carouselModel: CarouselModelFactory = CarouselModelFactory(
        AppComponent.getServiceFactory(component),
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getCarouselSettingsProvider(component),
        AppComponent.getCarouselAdsRepository(component),
        AppComponent.appSettingsProvider(component),
        AppComponent.getTimeProvider(component),
    )
    private val promoteCarouselModel: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getTimeProvider(component),
        )
    /**
     * Unlike the other providers, this one is composed of nested factories: a ScreenFactory over
     * the network module and remote toggles, and an IntentExtrasProvider wrapping the
     * constructor's fragment. The model built from it is therefore tied to that fragment, not to
     * the object later passed to inject.
     */
    private val draroDexModel = DraroDexProviderFactory(
        0,
        ScreenFactory(1, AppComponent.getNetworkModule(component), AppComponent.getRemoteToggleProvider(component)),
        IntentExtrasProvider(FragmentProvider.create(fragment), 3),
        AppComponent.getPushTokenProvider(component),
    )

    /**
     * The signature accepts any object, but the cast throws ClassCastException unless the argument
     * is a DraroDexFragment.
     */
    override fun inject(`object`: Any) {
        injectDraroDexFragment(`object` as DraroDexFragment)
    }

    private fun injectDraroDexFragment(instance: DraroDexFragment) {
        // Set before the model is created, so the launcher is already in place if creating,
        // casting or checking the model throws.
        instance.tabsLauncher = AppComponent.getCustomTabsLauncher(component)

        // Keys are view-model classes, each mapped to the factory built for it above. The builder
        // is sized for nine entries, one per put. Guava's build() throws IllegalArgumentException
        // if the same class is put twice. The model is created against the constructor's fragment,
        // not the injected instance, so both should be the same object. The final cast throws
        // ClassCastException if the created model is not a DraroDexContract.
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
                    .put(DraroDexModelImpl::class.java, draroDexModel)
                    .build()
            )
        ).create(fragment, DraroDexModelImpl::class) as DraroDexContract
        // If this check throws, tabsLauncher has already been set but model has not.
        Preconditions2.checkNotNullFromProvides(model)
        instance.model = model
    }
}
