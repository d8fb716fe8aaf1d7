/*
 * Builds the view-model providers for the OTP entry fragment and injects its model and coroutine
 * context provider. The init block reads dependencies from properties of the application component
 * and constructs the home-widget providers. It then builds an InsertOtpModelProvider fed by seven
 * small factories that read from the fragment and its arguments. inject puts these providers into
 * an immutable class-keyed map, wraps it in MapViewModelFactory and MviViewModelProvider, requests
 * the InsertOtpModelImpl entry and assigns it, then sets the coroutine context from the component.
 * The providers live as long as this injector, while the map is rebuilt on each inject call.
 */
package app.injection

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider3
import app.di.providers.ArgumentProvider
import app.di.providers2.ArgumentFactory
import app.di.providers2.ProviderFactory
import app.di.sources.SourceProviderFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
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
import it.subito.phoneverificationutilities.impl.PhoneVerificationUtilsProvider
import it.subito.phoneverificationwidget.di.AuthenticationSourceFactory
import it.subito.phoneverificationwidget.di.SourceFactory
import it.subito.phoneverificationwidget.di.TokenFactory
import it.subito.phoneverificationwidget.di.UserIdFactory
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment
import it.subito.phoneverificationwidget.impl.otp.InsertOtpModelImpl
import it.subito.phoneverificationwidget.impl.otp.InsertOtpModelProvider
import it.subito.phoneverificationwidget.impl.otp.InsertOtpView
import transactions.toggles.SellerRepository

/**
 * appComponentImpl is kept as a property because inject still reads threadApi from it after init
 * has finished.
 */
class InsertOtpFragmentInjector(
    private val appComponentImpl: AppComponentImpl,
    private val fragment: InsertOtpFragment
) : AndroidInjector<Any> {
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
    /**
     * insertOtpModelProvider is the only field built from the fragment; the other eleven fields
     * are constructed from component values alone.
     */
    private val insertOtpModelProvider: InsertOtpModelProvider

    init {
        // Must come before homeModelFactory, which takes it as its twelfth argument; each val here
        // is assigned once and cannot be read before that.
        savedSearchesToggleFactory = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            appComponentImpl.toggleProvider,
            5
        )
        homeModelFactory = HomeModelFactory(
            appComponentImpl.homeDependencyFactory,
            appComponentImpl.networkModule,
            appComponentImpl.hashEncoder,
            appComponentImpl.listingRepository,
            appComponentImpl.adlistMetadataModule,
            appComponentImpl.quasaRenOneDependency,
            appComponentImpl.bannerConfig,
            appComponentImpl.localDeeplinkResolver,
            appComponentImpl.remoteConfig,
            appComponentImpl.surveyLoader,
            appComponentImpl.appSettings,
            savedSearchesToggleFactory,
            appComponentImpl.timeProvider
        )
        // Built from the component's sellerProvider and passed to sellerWidgetModelProvider next,
        // so it has to come before that call.
        sellerRepository = SellerRepository(
            appComponentImpl.sellerProvider,
            ConstantProviderC.getInstance()
        )
        sellerWidgetModelProvider = SellerWidgetModelProvider(
            appComponentImpl.savedAdsUseCase,
            appComponentImpl.networkModule,
            sellerRepository,
            appComponentImpl.authRepository
        )
        lastSearchModelFactory = LastSearchModelFactory(
            appComponentImpl.appInfo,
            appComponentImpl.networkModule,
            appComponentImpl.adLimiter,
            appComponentImpl.hashEncoder,
            appComponentImpl.resultRouter,
            appComponentImpl.localResolver,
            appComponentImpl.appSettings,
            appComponentImpl.adlistMetadataModule,
            appComponentImpl.timeProvider
        )
        recommenderModelProvider = FenleliaRecommenderModelProvider(
            appComponentImpl.appInfo,
            appComponentImpl.networkModule,
            appComponentImpl.searchHistoryStore,
            appComponentImpl.recommendationsProvider,
            appComponentImpl.shopsRepository,
            appComponentImpl.broadcastProvider,
            appComponentImpl.recommenderTimeProvider,
            appComponentImpl.rewardProvider,
            appComponentImpl.timeProvider
        )
        lastSavedSearchModelFactory = LastSavedSearchModelFactory(
            appComponentImpl.appInfo,
            appComponentImpl.networkModule,
            appComponentImpl.adLimiter,
            appComponentImpl.resultRouter,
            appComponentImpl.savedSearchProvider,
            appComponentImpl.localResolver,
            appComponentImpl.appSettings
        )
        // Needed as an argument by verticalsModelFactory in the next statement.
        configProvider = ConfigProvider(
            ConstantProviderC.getInstance(),
            appComponentImpl.toggleProvider,
            1
        )
        verticalsModelFactory = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            appComponentImpl.hashEncoder,
            appComponentImpl.adlistMetadataModule,
            configProvider,
            appComponentImpl.timeProvider
        )
        carouselModelFactory = CarouselModelFactory(
            appComponentImpl.serviceFactory,
            appComponentImpl.savedAdsUseCase,
            appComponentImpl.networkModule,
            appComponentImpl.bannerRepository,
            appComponentImpl.carouselProvider,
            appComponentImpl.appSettings,
            appComponentImpl.timeProvider
        )
        promoteCarouselModelFactory = PromoteCarouselModelFactory(
            appComponentImpl.messagingRules,
            appComponentImpl.routerProvider,
            appComponentImpl.feedTracker,
            appComponentImpl.carouselProvider,
            appComponentImpl.timeProvider
        )
        // One fragment instance and one argument provider are shared by all OTP factories
        val fragmentProvider = FragmentProvider.create(fragment)
        // Built on fragmentProvider, so the arguments it exposes are those of the constructor's
        // fragment.
        val argumentProvider = ArgumentProvider(fragmentProvider, 4)
        // The first four factories read through argumentProvider and the next three take
        // fragmentProvider directly, so all seven resolve against the constructor's fragment. The
        // remaining arguments are component properties plus the static
        // PhoneVerificationUtilsProvider instance.
        insertOtpModelProvider = InsertOtpModelProvider(
            UserIdFactory(argumentProvider, 0),
            TokenFactory(argumentProvider, 0),
            SourceFactory(argumentProvider, 0),
            AuthenticationSourceFactory(argumentProvider, 0),
            SourceProviderFactory(fragmentProvider, 1),
            ProviderFactory(fragmentProvider, 1),
            ArgumentFactory(fragmentProvider, 1),
            PhoneVerificationUtilsProvider.getInstance(),
            appComponentImpl.quasaRenOneUseCase,
            appComponentImpl.savedSearchesCache,
            appComponentImpl.phoneVerificationProvider,
            appComponentImpl.deepLinkFactory,
            appComponentImpl.routerEvents,
            appComponentImpl.adlistMetadataModule
        )
    }

    /**
     * The unchecked cast throws ClassCastException for any instance that is not an
     * InsertOtpFragment.
     */
    override fun inject(instance: Any) {
        val insertOtpFragment = instance as InsertOtpFragment
        // The map is typed Class<*> to Provider3<*>. The size hint of 9 equals the nine puts, and
        // a repeated key would make build() throw IllegalArgumentException. The entries are
        // reassembled on each call, but they point to the provider objects created once in init,
        // so repeated injections share them.
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Provider3<*>>(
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
                    .put(InsertOtpModelImpl::class.java, insertOtpModelProvider)
                    .build()
            )
        )
        // Requests the InsertOtpModelImpl entry, owned by the constructor's fragment, and casts it
        // to InsertOtpView, the type the fragment's model field holds; a provider result of
        // another type fails here.
        val model = viewModelProvider.create(fragment, InsertOtpModelImpl::class) as InsertOtpView
        // The model passes through Preconditions2's null check before it reaches the fragment.
        Preconditions2.checkNotNullFromProvides(model)
        insertOtpFragment.model = model
        // This is set after the model, taken straight from the component rather than through the
        // view-model map.
        insertOtpFragment.coroutineContextProvider = appComponentImpl.threadApi
    }

}
