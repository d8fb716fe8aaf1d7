/*
 * Wires a BankAccountFormFragment. At construction it builds one provider per model class from the
 * AppComponent getters. Each inject call puts those providers into a map keyed by view-model
 * class, hands the map to MapViewModelFactory inside MviViewModelProvider, and asks for the
 * BankAccountFormModelImpl entry. The created model, cast to BankAccountFormViewModel, is stored
 * on the fragment along with a MessageDisplay taken from the component. The providers are fields,
 * so repeated inject calls on one injector reuse the same provider objects, while the map is
 * rebuilt each time. Property initializers run top to bottom, so each provider must be declared
 * after the fields it reads.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.messages.MessageDisplay
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.home.widgets.VerticalsWidgetFactory
import app.home.widgets.ModelFactory
import app.lifecycle.factory.MapViewModelFactory
import app.viewmodel2.MviViewModelProvider
import app.transactions.di.DependencyProvider
import providers.EntryPointProvider
import providers.ExtraValueProvider
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository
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
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormFragment
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormModelImpl
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormModelProvider
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormViewModel

/**
 * component is kept as a property, not just a constructor parameter, because inject reads the
 * message display provider from it after construction. fragment feeds fragmentInstance and is also
 * the owner passed to create.
 */
internal class BankAccountFormFragmentInjector(
    private val component: AppComponent,
    private val fragment: BankAccountFormFragment,
) : AndroidInjector<Any> {

    /**
     * Declared ahead of homeModel, which reads it in its initializer. Declaring it later would
     * hand homeModel a null value, since Kotlin runs these initializers in declaration order.
     */
    private val homeConfig = SavedSearchesToggleFactory(ConstantProviderA.getInstance(),
        AppComponent.getRemoteToggleProvider(component), 5)
    private val homeModel = HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component),
        AppComponent.getHashEncoder(component), AppComponent.getListingRepository(component), AppComponent.getPushTokenProvider(component),
        AppComponent.getQuasaRenOneUseCase(component), AppComponent.getBannerConfig(component), AppComponent.getLocalDeeplinkResolver(component),
        AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.appSettingsProvider(component),
        homeConfig, AppComponent.getTimeProvider(component))
    /**
     * Built only to be passed to SellerWidgetModelProvider on the next field, so it must stay
     * above that field.
     */
    private val sellerDataSource = SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())
    private val sellerWidgetModel = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component),
        sellerDataSource, AppComponent.getAuthRepository(component))
    private val lastSearchModel = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component), AppComponent.getHashEncoder(component), AppComponent.getResultRouter(component),
        AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component), AppComponent.getPushTokenProvider(component),
        AppComponent.getTimeProvider(component))
    private val fenleliaRecommenderModel = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component), AppComponent.getSearchHistoryStore(component), AppComponent.getLocalResolver(component),
        AppComponent.getShopsRepository(component), AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component),
        AppComponent.rewardProvider(component), AppComponent.getTimeProvider(component))
    private val lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component),
        AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component))
    /**
     * Read only by verticalsWidgetModel on the next field. The two keep their relative order for
     * the same reason as homeConfig and homeModel.
     */
    private val verticalsDependencies = ConfigProvider(ConstantProviderC.getInstance(),
        AppComponent.getRemoteToggleProvider(component), 1)
    private val verticalsWidgetModel = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(component),
        AppComponent.getPushTokenProvider(component), verticalsDependencies, AppComponent.getTimeProvider(component))
    private val carouselModel = CarouselModelFactory(AppComponent.getServiceFactory(component),
        AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), AppComponent.getCarouselSettingsProvider(component),
        AppComponent.getCarouselAdsRepository(component), AppComponent.appSettingsProvider(component), AppComponent.getTimeProvider(component))
    private val promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.getMessagingRules(component), AppComponent.getThreadRepository(component),
        AppComponent.getFeedTracker(component), AppComponent.getCarouselAdsRepository(component), AppComponent.getTimeProvider(component))

    /**
     * Wraps the constructor's fragment once. The four form fields after it all take this same
     * wrapper, which ties the form model's dependencies to that one fragment.
     */
    private val fragmentInstance = FragmentProvider.create(fragment)
    private val formValidator = EntryPointProvider(fragmentInstance,
        1)
    private val formMapper = DependencyProvider(fragmentInstance,
        2)
    private val formReporter = ExtraValueProvider(fragmentInstance,
        1)
    /**
     * Besides the fragment wrapper, this factory also takes the component's broadcast provider.
     * Like the three fields above it, it is read only by bankAccountFormModel.
     */
    private val formStore = transactions.di.ProviderFactory(0, fragmentInstance,
        AppComponent.getBroadcastProvider(component))
    /**
     * Combines the four fragment-bound providers with component-level providers. It is the one map
     * entry that create asks for below.
     */
    private val bankAccountFormModel = BankAccountFormModelProvider(formValidator, formMapper, formReporter,
        AppComponent.getHyperwalletProvider(component), AppComponent.getEcSource(component),
        AppComponent.getMessageDisplayProvider(component), AppComponent.getPushTokenProvider(component), formStore)

    override fun inject(instance: Any) {
        // Throws ClassCastException for anything but a BankAccountFormFragment, so this injector
        // serves only that one type.
        val bankAccountFormFragmentArg = instance as BankAccountFormFragment

        // Keys are the Java classes of the nine model implementations and values are their
        // providers. Guava's builder throws on build if the same class is put twice, so a new
        // entry needs a class not already present. The expected size of nine matches the nine puts
        // and only presizes the builder. create is called with the constructor's fragment, while
        // the result is written onto the cast instance argument. The cast to
        // BankAccountFormViewModel throws if create yields another type.
        val viewModel = MviViewModelProvider(MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9)
                        .put(HomeModelImpl::class.java, homeModel)
                        .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                        .put(LastSearchModelImpl::class.java, lastSearchModel)
                        .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                        .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                        .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                        .put(CarouselModelImpl::class.java, carouselModel)
                        .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                        .put(BankAccountFormModelImpl::class.java, bankAccountFormModel)
                        .build())).create(fragment,
                BankAccountFormModelImpl::class) as BankAccountFormViewModel
        Preconditions2.checkNotNull(viewModel)
        bankAccountFormFragmentArg.model = viewModel
        // get() is called on the provider at each inject rather than kept in a field. The cast
        // throws if the provided object is not a MessageDisplay.
        bankAccountFormFragmentArg.clipboard = AppComponent.getMessageDisplayProvider(component).get() as MessageDisplay
    }

}
