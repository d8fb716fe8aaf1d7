package app.injection

import toggles.addetail.ConfigProvider
import coroutines.DefaultDispatcherFactory
import coroutines.IoDispatcherFactory
import app.providers4.PayoutEntryPointProvider
import app.providers4.PayoutModeProvider
import payout.PayoutServiceProvider
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import transactions.toggles.SellerRepository
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.home.widgets.VerticalsWidgetFactory
import verticals.VerticalsWidgetModelFactory
import viewmodel.ViewModelProviders2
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
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormViewModel
import it.subito.townbottomsheet.impl.TownBottomSheetFactory
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector

/**
 * Builds every view-model factory once, when the injector is constructed, and hands them to the
 * fragment on each inject call. Each field below is assigned once in init, so it stays fixed for
 * the injector's lifetime.
 */
internal class PayoutUserFormInjector(
    private val component: AppComponent,
    private val  fragment: PayoutUserFormFragment
) : AndroidInjector<Any>  {

    /**
     * Holds a SavedSearchesToggleFactory. Its only consumer is HomeModelFactory below.
     */
    private val payoutDependencies: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    private val sellerWidgetDependencies: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val verticalsDependencies: ConfigProvider
    private val verticalsWidgetModel: VerticalsWidgetModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    private val formInputValidator: PayoutEntryPointProvider
    private val formSubmitHandler: PayoutModeProvider
    private val formErrorMapper: PayoutServiceProvider
    private val payoutUserFormModel: PayoutUserFormModelFactory

    init {

        // Must be assigned before homeModel, which takes it as an argument. Kotlin rejects reading
        // this val before it is assigned, so reordering these steps will not compile.
        payoutDependencies = SavedSearchesToggleFactory(
            DefaultDispatcherFactory.getInstance(),
            AppComponent.featureTogglesProvider(component),
            5
        )

        homeModel = HomeModelFactory(
            AppComponent.homeRepositoryFactory(component),
            AppComponent.trackerFactory(component),
            AppComponent.resourcesFactory(component),
            AppComponent.searchRepositoryFactory(component),
            AppComponent.mainContextProvider(component),
            AppComponent.quasaRenOneUseCaseFactory(component),
            AppComponent.searchServiceProvider(component),
            AppComponent.localSearchResolverFactory(component),
            AppComponent.homeSettingsFactory(component),
            AppComponent.homeWidgetsProvider(component),
            AppComponent.routerProvider(component),
            payoutDependencies,
            AppComponent.dispatcherProviderFactory(component)
        )

        // Only sellerWidgetModel uses this, so it has to be assigned before that factory.
        sellerWidgetDependencies = SellerRepository(
            AppComponent.sellerRepositoryProvider(component),
            IoDispatcherFactory.getInstance()
        )

        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.userRepositoryFactory(component),
            AppComponent.trackerFactory(component),
            sellerWidgetDependencies,
            AppComponent.sellerTrackingFactory(component)
        )

        lastSearchModel = LastSearchModelFactory(
            AppComponent.searchNavigatorFactory(component),
            AppComponent.trackerFactory(component),
            AppComponent.savedSearchesFactory(component),
            AppComponent.resourcesFactory(component),
            AppComponent.searchesRepositoryProvider(component),
            AppComponent.searchFormatterFactory(component),
            AppComponent.routerProvider(component),
            AppComponent.mainContextProvider(component),
            AppComponent.dispatcherProviderFactory(component)
        )

        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.searchNavigatorFactory(component),
            AppComponent.trackerFactory(component),
            AppComponent.recommendationsFactory(component),
            AppComponent.recommenderServiceProvider(component),
            AppComponent.adsMapperFactory(component),
            AppComponent.applicationContextProvider(component),
            AppComponent.recommenderDispatcherFactory(component),
            AppComponent.adImageFactory(component),
            AppComponent.dispatcherProviderFactory(component)
        )

        lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.searchNavigatorFactory(component),
            AppComponent.trackerFactory(component),
            AppComponent.savedSearchesFactory(component),
            AppComponent.searchesRepositoryProvider(component),
            AppComponent.savedSearchesProvider(component),
            AppComponent.searchFormatterFactory(component),
            AppComponent.routerProvider(component)
        )

        // Only verticalsWidgetModel uses this, so it has to be assigned first.
        verticalsDependencies = ConfigProvider(
            IoDispatcherFactory.getInstance(),
            AppComponent.featureTogglesProvider(component),
            1
        )

        verticalsWidgetModel = VerticalsWidgetModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.resourcesFactory(component),
            AppComponent.mainContextProvider(component),
            verticalsDependencies,
            AppComponent.dispatcherProviderFactory(component)
        )

        carouselModel = CarouselModelFactory(
            AppComponent.carouselRepositoryFactory(component),
            AppComponent.userRepositoryFactory(component),
            AppComponent.trackerFactory(component),
            AppComponent.favoritesFactory(component),
            AppComponent.adsTrackingFactory(component),
            AppComponent.routerProvider(component),
            AppComponent.dispatcherProviderFactory(component)
        )

        promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.promoteRepositoryFactory(component),
            AppComponent.promoteConfigFactory(component),
            AppComponent.promoteAdsFactory(component),
            AppComponent.adsTrackingFactory(component),
            AppComponent.dispatcherProviderFactory(component)
        )

        // One instance factory for the fragment, shared by the form providers below
        val fragmentInstance = FragmentProvider.create(fragment)

        formInputValidator = PayoutEntryPointProvider(fragmentInstance, 0)

        formSubmitHandler = PayoutModeProvider(fragmentInstance, 0)

        // Unlike the two providers above, this one takes the fragment instance as its last
        // argument.
        formErrorMapper = PayoutServiceProvider(
            0,
            AppComponent.applicationContextProvider(component),
            fragmentInstance
        )

        // Takes the three fragment-bound providers above, so they must already be assigned. Every
        // other argument comes from component.
        payoutUserFormModel = PayoutUserFormModelFactory(
            AppComponent.payoutRepositoryFactory(component),
            AppComponent.payoutApiProvider(component),
            AppComponent.payoutTrackingFactory(component),
            formInputValidator,
            formSubmitHandler,
            AppComponent.mainContextProvider(component),
            formErrorMapper,
            CoroutineHelperFactory.getInstance()
        )
    }

    /**
     * Takes Any to fit AndroidInjector<Any>.
     */
    override fun inject(instance: Any) {
        // Any instance other than a PayoutUserFormFragment makes this cast throw
        // ClassCastException.
        val target = instance as PayoutUserFormFragment
        // The map is rebuilt on every inject call. ImmutableMap's build() throws
        // IllegalArgumentException if a class key is put twice, so each model class may appear
        // only once. The expected size of 9 matches the nine entries and only presizes the map.
        val model = ViewModelProviders2(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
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
        ).create(fragment, PayoutUserFormModelImpl::class) as PayoutUserFormViewModel
        // Runs before the assignment, so target.model is only ever given a non-null model by this
        // path.
        Preconditions2.checkNotNull(model)
        target.model = model

        // Both of these are created fresh on every inject call, after the model is set. Unlike the
        // model, they are not looked up through the map.
        target.socialLoginWidget = SocialLoginModuleProvider.createWidget(AppComponent.socialLoginRepositoryFactory(component))
        target.townBottomSheetFactory = TownBottomSheetFactory()
    }
}
