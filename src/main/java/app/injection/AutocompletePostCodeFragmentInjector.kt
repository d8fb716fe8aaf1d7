/*
 * Builds the view-model providers for the post-code autocomplete fragment and gives the fragment
 * its model. The constructor wires each provider once from the application component, in
 * dependency order, and keeps it in a field. inject then puts those providers into an immutable
 * class-to-provider map and wraps it in MapViewModelFactory and MviViewModelProvider. It requests
 * the AutocompletePostCodeModelImpl entry and stores the result on the fragment. The provider
 * objects are reused across inject calls, while the map and both wrappers are rebuilt on every
 * call.
 */
package app.injection

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import androidx.lifecycle.ViewModel
import app.arguments.ArgumentProvider
import app.factories.SelvoRaArgsProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import providers4.ModelProvider
import toggles.addetail.ConfigProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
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
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentImpl
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeModelImpl
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeViewModel
import transactions.toggles.SellerRepository

/**
 * appComponentImpl is a plain constructor parameter, not a property, so it can be reached only
 * during init; anything inject needs from the application component has to be captured into a
 * field there.
 */
internal class AutocompletePostCodeFragmentInjector(
    appComponentImpl: AppComponentImpl,
    private val fragment: AutocompletePostCodeFragmentImpl
) : AndroidInjector<Any> {
    /**
     * Each field is assigned exactly once in init and afterwards only read by inject, which pairs
     * it with one model class key.
     */
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory
    private val homeModelFactory: HomeModelFactory
    private val sellerRepository: SellerRepository
    private val sellerWidgetModelProvider: SellerWidgetModelProvider
    private val lastSearchModelFactory: LastSearchModelFactory
    private val recommenderModelProvider: FenleliaRecommenderModelProvider
    private val lastSavedSearchModelFactory: LastSavedSearchModelFactory
    private val configProvider: ConfigProvider
    private val verticalsModelFactory: ModelFactory
    private val carouselModelFactory: CarouselModelFactory
    private val promoteCarouselModelFactory: PromoteCarouselModelFactory
    private val autocompletePostCodeModelProvider: ModelProvider

    init {
        // Created first because homeModelFactory takes it as an argument; Kotlin rejects reading a
        // val in init before it is assigned, so moving this below that call would not compile.
        savedSearchesToggleFactory = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponentImpl),
            5
        )
        homeModelFactory = HomeModelFactory(
            AppComponent.getHomeDependencyFactory(appComponentImpl),
            AppComponent.getNetworkModule(appComponentImpl),
            AppComponent.getHashEncoder(appComponentImpl),
            AppComponent.getListingRepository(appComponentImpl),
            AppComponent.getPushTokenProvider(appComponentImpl),
            AppComponent.getQuasaRenOneUseCase(appComponentImpl),
            AppComponent.getBannerConfig(appComponentImpl),
            AppComponent.getLocalDeeplinkResolver(appComponentImpl),
            AppComponent.getRemoteConfig(appComponentImpl),
            AppComponent.getSurveyLoader(appComponentImpl),
            AppComponent.appSettingsProvider(appComponentImpl),
            savedSearchesToggleFactory,
            AppComponent.getTimeProvider(appComponentImpl)
        )
        // sellerRepository is an argument of sellerWidgetModelProvider, so it has to be built
        // before that call.
        sellerRepository = SellerRepository(
            AppComponent.getRemoteToggleProvider(appComponentImpl),
            ConstantProviderC.getInstance()
        )
        sellerWidgetModelProvider = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(appComponentImpl),
            AppComponent.getNetworkModule(appComponentImpl),
            sellerRepository,
            AppComponent.getAuthRepository(appComponentImpl)
        )
        lastSearchModelFactory = LastSearchModelFactory(
            AppComponent.getAppInfo(appComponentImpl),
            AppComponent.getNetworkModule(appComponentImpl),
            AppComponent.getAdLimiter(appComponentImpl),
            AppComponent.getHashEncoder(appComponentImpl),
            AppComponent.getResultRouter(appComponentImpl),
            AppComponent.getLocalResolver(appComponentImpl),
            AppComponent.appSettingsProvider(appComponentImpl),
            AppComponent.getPushTokenProvider(appComponentImpl),
            AppComponent.getTimeProvider(appComponentImpl)
        )
        recommenderModelProvider = FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(appComponentImpl),
            AppComponent.getNetworkModule(appComponentImpl),
            AppComponent.getSearchHistoryStore(appComponentImpl),
            AppComponent.getLocalResolver(appComponentImpl),
            AppComponent.getShopsRepository(appComponentImpl),
            AppComponent.getBroadcastProvider(appComponentImpl),
            AppComponent.getRecommenderTimeProvider(appComponentImpl),
            AppComponent.rewardProvider(appComponentImpl),
            AppComponent.getTimeProvider(appComponentImpl)
        )
        lastSavedSearchModelFactory = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(appComponentImpl),
            AppComponent.getNetworkModule(appComponentImpl),
            AppComponent.getAdLimiter(appComponentImpl),
            AppComponent.getResultRouter(appComponentImpl),
            AppComponent.getSavedSearchesProvider(appComponentImpl),
            AppComponent.getLocalResolver(appComponentImpl),
            AppComponent.appSettingsProvider(appComponentImpl)
        )
        // configProvider must exist before verticalsModelFactory, which receives it as its fourth
        // argument.
        configProvider = ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(appComponentImpl),
            1
        )
        verticalsModelFactory = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(appComponentImpl),
            AppComponent.getPushTokenProvider(appComponentImpl),
            configProvider,
            AppComponent.getTimeProvider(appComponentImpl)
        )
        carouselModelFactory = CarouselModelFactory(
            AppComponent.getServiceFactory(appComponentImpl),
            AppComponent.getSavedAdsUseCase(appComponentImpl),
            AppComponent.getNetworkModule(appComponentImpl),
            AppComponent.getCarouselSettingsProvider(appComponentImpl),
            AppComponent.getCarouselAdsRepository(appComponentImpl),
            AppComponent.appSettingsProvider(appComponentImpl),
            AppComponent.getTimeProvider(appComponentImpl)
        )
        promoteCarouselModelFactory = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(appComponentImpl),
            AppComponent.getThreadRepository(appComponentImpl),
            AppComponent.getFeedTracker(appComponentImpl),
            AppComponent.getCarouselAdsRepository(appComponentImpl),
            AppComponent.getTimeProvider(appComponentImpl)
        )
        // Wraps the constructor's fragment once, so both argument providers below read from that
        // same fragment.
        val fragmentProvider = FragmentProvider.create(fragment)
        // Provider for the screen's own model, combining the two fragment-backed argument readers
        // with the network module and shipment navigation from the application component; it is
        // the only field here built from the fragment.
        autocompletePostCodeModelProvider = ModelProvider(
            SelvoRaArgsProvider(fragmentProvider, 1),
            ArgumentProvider(fragmentProvider, 4),
            AppComponent.getNetworkModule(appComponentImpl),
            AppComponent.provideShipmentNavigation(appComponentImpl),
            3
        )

    }

    /**
     * The unchecked cast throws ClassCastException if this is called with anything other than an
     * AutocompletePostCodeFragmentImpl.
     */
    override fun inject(instance: Any) {
        val postCodeFragmentImpl = instance as AutocompletePostCodeFragmentImpl
        // The size hint of 9 matches the nine put calls. Guava's builder throws
        // IllegalArgumentException at build() if the same class key is put twice, so each model
        // class may appear once. Eight home-widget entries sit beside the screen's own entry, and
        // each key maps to the provider MapViewModelFactory uses when that class is requested.
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(
                    9
                )
                    .put(HomeModelImpl::class.java, homeModelFactory)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModelProvider)
                    .put(LastSearchModelImpl::class.java, lastSearchModelFactory)
                    .put(FenleliaRecommenderModelImpl::class.java, recommenderModelProvider)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelFactory)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsModelFactory)
                    .put(CarouselModelImpl::class.java, carouselModelFactory)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModelFactory)
                    .put(AutocompletePostCodeModelImpl::class.java, autocompletePostCodeModelProvider)
                    .build()
            )
        )
        // Requests the AutocompletePostCodeModelImpl entry, with the constructor's fragment as
        // owner, then narrows the result to AutocompletePostCodeViewModel, the type the fragment's
        // field holds; a provider returning another type fails here with ClassCastException.
        val model = viewModelProvider.create(fragment, AutocompletePostCodeModelImpl::class) as AutocompletePostCodeViewModel
        // The model passes through Preconditions2's null check, and the assignment below runs only
        // after that call returns.
        Preconditions2.checkNotNullFromProvides(model)
        postCodeFragmentImpl.model = model
    }


}
