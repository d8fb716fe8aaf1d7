/*
 * Supplies an InsertNumberFragment with its view model, a thread API and a prefix-list helper.
 * Construction builds one factory per widget model and one for the insert-number model, mostly
 * from AppComponent accessors. Some of these factories are inputs to others, so the order of the
 * property declarations matters. The init block wraps the constructor's fragment in four
 * fragment-scoped providers, which are then passed to the insert-number model factory. Each inject
 * call puts all nine factories into a class-keyed map, asks the resulting view model provider for
 * the InsertNumberModelImpl entry, and writes that result and the other dependencies onto the
 * injected fragment.
 */
package app.injection

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import arguments.FlowArgsProvider
import toggles.addetail.ConfigProvider
import app.di2.SwitchingProvider
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.DefaultProviderFactory
import app.providers2.SharedProviderFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import transactions.toggles.SellerRepository
import app.adparams.PhoneVerificationSourceFactory
import app.viewmodel2.MviViewModelProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeProviderFactory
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
import it.subito.selvora.impl.SelvoRaProviderFactory
import it.subito.selvora.impl.MiscProviderFactory
import it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberFragment
import it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberModelImpl
import it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberModelProvider
import it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberViewModel
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListStability
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListStateProvider

/**
 * One injector is bound to one fragment. All factory fields are built once when the injector is
 * constructed and are reused by every inject call, while the map and view model provider are
 * rebuilt on each call.
 */
internal class InsertNumberFragmentInjector(
    private val component: AppComponent,
    private val fragment: InsertNumberFragment
) : AndroidInjector<Any> {

    /**
     * Kotlin initializes properties in declaration order, so this must stay above
     * homeModelProvider, which takes it as an argument.
     */
    private val savedSearchesToggleFactory: SavedSearchesToggleFactory =
        SavedSearchesToggleFactory(
            DefaultProviderFactory.getInstance(),
            AppComponent.storageProvider(component),
            5
        )

    /**
     * Of the thirteen arguments, only savedSearchesToggleFactory is built in this class; the rest
     * come straight from AppComponent.
     */
    private val homeModelProvider: HomeModelFactory =
        HomeModelFactory(
            AppComponent.homeDependencyFactory(component),
            AppComponent.advBottomProvider(component),
            AppComponent.searchFavoritesProvider(component),
            AppComponent.locationServiceProvider(component),
            AppComponent.pushTokenProvider(component),
            AppComponent.quasaRenOneUseCaseProvider(component),
            AppComponent.bannerConfig(component),
            AppComponent.localDeeplinkResolver(component),
            AppComponent.remoteConfig(component),
            AppComponent.surveyLoader(component),
            AppComponent.appSettingsProvider(component),
            savedSearchesToggleFactory,
            AppComponent.timeProvider(component)
        )

    /**
     * Read only by sellerWidgetModelProvider, so it has to be declared before that field.
     */
    private val sellerHelper: SellerRepository =
        SellerRepository(
            AppComponent.sellerDependencyProvider(component),
            SharedProviderFactory.getInstance()
        )

    private val sellerWidgetModelProvider: SellerWidgetModelProvider =
        SellerWidgetModelProvider(
            AppComponent.adLimiter(component),
            AppComponent.advBottomProvider(component),
            sellerHelper,
            AppComponent.sellerServiceProvider(component)
        )

    /**
     * Registered under LastSearchModelImpl in inject. It shares advBottomProvider,
     * appSettingsProvider, pushTokenProvider and timeProvider accessors with the other widget
     * factories, but each factory calls those accessors on its own.
     */
    private val lastSearchModelProvider: LastSearchModelFactory =
        LastSearchModelFactory(
            AppComponent.adDetailRouterFactory(component),
            AppComponent.advBottomProvider(component),
            AppComponent.searchLimiter(component),
            AppComponent.searchFavoritesProvider(component),
            AppComponent.resultRouter(component),
            AppComponent.searchConfigProvider(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.pushTokenProvider(component),
            AppComponent.timeProvider(component)
        )

    private val fenleliaRecommenderModelProvider: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            AppComponent.adDetailRouterFactory(component),
            AppComponent.advBottomProvider(component),
            AppComponent.searchHistoryStore(component),
            AppComponent.recommenderProvider(component),
            AppComponent.shopsRepository(component),
            AppComponent.selvoRaProvider(component),
            AppComponent.recommenderTimeProvider(component),
            AppComponent.rewardProvider(component),
            AppComponent.timeProvider(component)
        )

    private val lastSavedSearchModelProvider: LastSavedSearchModelFactory =
        LastSavedSearchModelFactory(
            AppComponent.adDetailRouterFactory(component),
            AppComponent.advBottomProvider(component),
            AppComponent.searchLimiter(component),
            AppComponent.resultRouter(component),
            AppComponent.savedSearchesProvider(component),
            AppComponent.searchConfigProvider(component),
            AppComponent.appSettingsProvider(component)
        )

    /**
     * Read only by verticalsWidgetModelProvider below, so it has to be declared above it.
     */
    private val listingCountProvider: ConfigProvider =
        ConfigProvider(
            SharedProviderFactory.getInstance(),
            AppComponent.storageProvider(component),
            1
        )

    /**
     * Typed as the general ModelFactory, yet inject registers it under VerticalsWidgetModelImpl,
     * so that key is what selects it.
     */
    private val verticalsWidgetModelProvider: ModelFactory =
        ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.searchFavoritesProvider(component),
            AppComponent.pushTokenProvider(component),
            listingCountProvider,
            AppComponent.timeProvider(component)
        )

    private val carouselModelProvider: CarouselModelFactory =
        CarouselModelFactory(
            AppComponent.carouselDependency(component),
            AppComponent.adLimiter(component),
            AppComponent.advBottomProvider(component),
            AppComponent.bannerRepository(component),
            AppComponent.appServiceProvider(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.timeProvider(component)
        )

    private val promoteCarouselModelProvider: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            AppComponent.featureProvider(component),
            AppComponent.threadRepository(component),
            AppComponent.feedTracker(component),
            AppComponent.appServiceProvider(component),
            AppComponent.timeProvider(component)
        )

    /**
     * These four vals have no initializers. The init block assigns each of them exactly once,
     * which Kotlin requires before construction finishes.
     */
    private val numberPrefixProvider: FlowArgsProvider

    private val selvoRaProvider: MiscProviderFactory

    private val dataSourceProvider: PhoneVerificationSourceFactory

    private val selvoRaRepositoryProvider: SelvoRaProviderFactory

    init {
        // The fragment-scoped providers all share one provider backed by the fragment instance
        val fragmentProvider = SwitchingProvider(
            FragmentProvider.create(fragment),
            2
        )
        numberPrefixProvider = FlowArgsProvider(fragmentProvider, 5)
        selvoRaProvider = MiscProviderFactory(fragmentProvider, 1)
        dataSourceProvider = PhoneVerificationSourceFactory(fragmentProvider, 3)
        selvoRaRepositoryProvider = SelvoRaProviderFactory(fragmentProvider, 2)
    }

    /**
     * Declared after the init block but takes nothing from it; its only reader is
     * insertNumberModelProvider.
     */
    private val homeRepositoryProvider: HomeProviderFactory =
        HomeProviderFactory(
            AppComponent.storageProvider(component),
            DefaultProviderFactory.getInstance()
        )

    /**
     * Must stay below the init block. It reads the four fragment-scoped providers, which are only
     * assigned there, and Kotlin runs property initializers and init blocks in source order.
     */
    private val insertNumberModelProvider: InsertNumberModelProvider =
        InsertNumberModelProvider(
            numberPrefixProvider,
            selvoRaProvider,
            dataSourceProvider,
            selvoRaRepositoryProvider,
            AppComponent.quasaRenOneUseCase(component),
            AppComponent.accountProvider(component),
            AppComponent.messagingService(component),
            AppComponent.messageRepository(component),
            AppComponent.notificationProvider(component),
            AppComponent.sellersCache(component),
            AppComponent.autocompleteRouter(component),
            AppComponent.pushTokenProvider(component),
            homeRepositoryProvider,
            AppComponent.phoneVerificationWidget(component),
            PrefixesListStateProvider.getInstance()
        )

    /**
     * Fails with ClassCastException when instance is not an InsertNumberFragment. The cast result,
     * not the constructor's fragment, is what receives the fields.
     */
    override fun inject(instance: Any) {
        val injectingFragment = instance as InsertNumberFragment

        // A new map and MviViewModelProvider are made on every call, but they wrap the same
        // factory fields, so repeated injections share those factories. The expected size of 9
        // matches the nine entries, and Guava's builder throws IllegalArgumentException on build
        // if a key class is added twice.
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                    .put(HomeModelImpl::class.java, homeModelProvider)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModelProvider)
                    .put(LastSearchModelImpl::class.java, lastSearchModelProvider)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModelProvider)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModelProvider)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModelProvider)
                    .put(CarouselModelImpl::class.java, carouselModelProvider)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModelProvider)
                    .put(InsertNumberModelImpl::class.java, insertNumberModelProvider).build()
            )
        )

        // The owner passed to create is the constructor's fragment, and the requested class is the
        // same InsertNumberModelImpl key under which insertNumberModelProvider was put. The cast
        // throws ClassCastException if the created object is not an InsertNumberViewModel.
        val viewModel =
            viewModelProvider.create(fragment, InsertNumberModelImpl::class) as InsertNumberViewModel
        Preconditions2.checkNotNull(viewModel)
        injectingFragment.viewModel = viewModel

        // threadApi comes straight from AppComponent and does not go through the view model map.
        injectingFragment.threadApi = AppComponent.threadApi(component)
        // A new PrefixesListStability is constructed on each inject call, so each injected
        // fragment gets its own instance.
        injectingFragment.prefixesListStability = PrefixesListStability()
    }
}
