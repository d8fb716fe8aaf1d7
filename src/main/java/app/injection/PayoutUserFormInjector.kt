/*
 * Wires a PayoutUserFormFragment by hand in two stages. The constructor pulls dependencies from
 * AppComponent through its static accessors and builds one factory per model class, passing some
 * earlier factories into later ones. inject then puts those factories into a class-keyed map, asks
 * a view model provider for the payout form model and sets it, plus two UI helpers, on the
 * fragment. The factories are built once and kept in fields, so every inject call on the same
 * injector reuses them, while the map, provider and helpers are created again on each call.
 */
package app.injection

import toggles.addetail.ConfigProvider
import app.providers4.PayoutEntryPointProvider
import app.providers4.PayoutModeProvider
import app.address.FragmentProvider
import transactions.toggles.SellerRepository
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.home.widgets.VerticalsWidgetFactory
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
import it.subito.thread.impl.CoroutineHelperFactory
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormFragment
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormModelFactory
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormModelImpl
import it.subito.townbottomsheet.impl.TownBottomSheetFactory
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.home.widgets.ModelFactory
import app.viewmodel2.MviViewModelProvider
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormView
import app.preconditions.Preconditions2
import app.providers4.ServiceFactory
import it.subito.common.ui.widget.SnackbarFactory
import androidx.lifecycle.ViewModel

/**
 * component is kept as a field but is read only inside init; fragment is kept because inject
 * passes it to create as the owner of the model.
 */
internal class PayoutUserFormInjector(
    private val component: AppComponent,
    private val  fragment: PayoutUserFormFragment
) : AndroidInjector<Any>  {

    /**
     * Each field is a val assigned exactly once in init. Kotlin's definite-assignment check
     * rejects reading one before it is set, which is what fixes the order of the steps below.
     */
    private val payoutDependencies: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    private val sellerWidgetDependencies: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val verticalsDependencies: ConfigProvider
    private val verticalsWidgetModel: ModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    /**
     * These three providers are built from the same fragmentInstance and exist only to be handed
     * to payoutUserFormModel.
     */
    private val formInputValidator: PayoutEntryPointProvider<Any>
    private val formSubmitHandler: PayoutModeProvider<Any>
    private val formErrorMapper: ServiceFactory<Any>
    private val payoutUserFormModel: PayoutUserFormModelFactory

    init {

        // Assigned first because homeModel takes it as its twelfth argument. The literal 5 is
        // passed through unchanged.
        payoutDependencies = SavedSearchesToggleFactory(
            ConstantProviderA.getInstance(),
            AppComponent.getRemoteToggleProvider(component),
            5
        )

        // Thirteen positional arguments, all AppComponent accessors except payoutDependencies.
        // Swapping two parameters of the same type would still compile but would pass the wrong
        // dependency.
        homeModel = HomeModelFactory(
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
            payoutDependencies,
            AppComponent.getTimeProvider(component)
        )

        // Must exist before sellerWidgetModel, which receives it as its third argument.
        sellerWidgetDependencies = SellerRepository(
            AppComponent.getRemoteToggleProvider(component),
            ConstantProviderC.getInstance()
        )

        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            sellerWidgetDependencies,
            AppComponent.getAuthRepository(component)
        )

        // The network module, push token, app settings and time provider accessors are called
        // again here, as for homeModel. Whether repeated calls return the same object is up to
        // AppComponent.
        lastSearchModel = LastSearchModelFactory(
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

        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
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

        lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getResultRouter(component),
            AppComponent.getSavedSearchesProvider(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component)
        )

        // Built like payoutDependencies but from ConstantProviderC and the literal 1. It must
        // precede verticalsWidgetModel, which takes it as its fourth argument.
        verticalsDependencies = ConfigProvider(
            ConstantProviderC.getInstance(),
            AppComponent.getRemoteToggleProvider(component),
            1
        )

        // The first argument is the VerticalsWidgetFactory singleton, not an AppComponent
        // accessor.
        verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(component),
            AppComponent.getPushTokenProvider(component),
            verticalsDependencies,
            AppComponent.getTimeProvider(component)
        )

        carouselModel = CarouselModelFactory(
            AppComponent.getServiceFactory(component),
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getCarouselSettingsProvider(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getTimeProvider(component)
        )

        promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getTimeProvider(component)
        )

        // One instance factory for the fragment, shared by the form providers below
        val fragmentInstance = FragmentProvider.create(fragment)

        // formInputValidator and formSubmitHandler both wrap the shared fragmentInstance together
        // with the literal 0.
        formInputValidator = PayoutEntryPointProvider<Any>(fragmentInstance, 0)

        formSubmitHandler = PayoutModeProvider<Any>(fragmentInstance, 0)

        // The argument order differs from the two providers above: the 0 comes first and
        // fragmentInstance comes last.
        formErrorMapper = ServiceFactory<Any>(
            0,
            AppComponent.getBroadcastProvider(component),
            fragmentInstance
        )

        // Built last because it reads formInputValidator, formSubmitHandler and formErrorMapper.
        // Moving it earlier in init would not compile.
        payoutUserFormModel = PayoutUserFormModelFactory(
            AppComponent.getEcSource(component),
            AppComponent.billingInfoRepositoryProvider(component),
            AppComponent.kycValidator(component),
            formInputValidator,
            formSubmitHandler,
            AppComponent.trackerProvider(component),
            formErrorMapper,
            CoroutineHelperFactory.getInstance()
        )
    }

    /**
     * The unchecked cast throws ClassCastException for anything that is not a
     * PayoutUserFormFragment, before any other work. A new nine-entry map from model class to the
     * factories built in init is made on each call. Its key set decides which model classes
     * MapViewModelFactory is given, and Guava's build throws if a key is added twice. The class
     * requested from create, PayoutUserFormModelImpl, is the key under which payoutUserFormModel
     * is stored. The result is cast to PayoutUserFormView. The expected size 9 matches the nine
     * puts, and Guava treats it only as a sizing hint.
     */
    override fun inject(instance: Any) {
        val target = instance as PayoutUserFormFragment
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
                    .put(PayoutUserFormModelImpl::class.java, payoutUserFormModel)
                    .build()
            )
        ).create(fragment, PayoutUserFormModelImpl::class) as PayoutUserFormView
        // The model goes through Preconditions2.checkNotNull before it is stored on the fragment.
        Preconditions2.checkNotNull(model)
        // Stored in payoutMethodsModel on the cast target.
        target.payoutMethodsModel = model

        // Both helpers are new instances on every inject call and are not shared through the
        // injector's fields.
        target.townBottomSheet = TownBottomSheetFactory()
        target.snackBarProxy = SnackbarFactory()
    }
}
