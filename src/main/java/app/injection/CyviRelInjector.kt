package app.injection

import it.subito.fenlato.impl.list.ServiceProvider
import it.subito.resources.impl.AppResourcesProvider
import it.subito.search.impl.SearchUseCaseProvider
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelFragment
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelPresenter
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelFinalizeProvider
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelShippingUseCase
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelUseCase
import app.address.FragmentProvider as InstanceProvider
import app.address.LazyProvider
import app.factories.ProviderFactory
import ad.toggles.InfoLinksToggle
import app.clicks2.StableMarker
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.IntToggleSource
import feature.toggles.RemoteToggleProvider
import app.remotetoggles.ToggleDefaults
import app.shipping.CyviRelKind
import app.factory3.SwitchingProvider
import transactions.toggles.TransactionsThreeDsMinAmountToggle
import transactions.toggles.TransactionsVoucherEnabledToggle
import feature.toggles.HoustonTracker
import dagger.android.AndroidInjector

internal class CyviRelInjector internal constructor(
    private val component: AppComponent,
    private val fragment: CyviRelFragment
) : AndroidInjector<Any> {
    private val categoryProvider: ProviderFactory

    private val searchUseCaseProvider: SearchUseCaseProvider

    private val finalizeUseCaseProvider: CyviRelFinalizeProvider

    private val fullShippingPresenterProvider: SwitchingProvider

    private val lightShippingFinalizeUseCaseProvider: ServiceProvider

    init {
        // Every provider built from this reads from the constructor's fragment, not from the
        // instance later passed to inject.
        val creatorProvider = InstanceProvider.create(fragment)
        // All four providers below take categoryProvider, so it has to be assigned before them.
        this.categoryProvider = ProviderFactory(creatorProvider, 1)
        this.searchUseCaseProvider = SearchUseCaseProvider(
            AppComponent.getNotificationProvider(component),
            AppComponent.getTransactionsApi(component),
            AppComponent.getPhoneVerificationDependency(component),
            AppComponent.getToggleFactory(component),
            AppComponent.getTimeProvider(component),
            categoryProvider,
            1
        )
        this.finalizeUseCaseProvider = CyviRelFinalizeProvider(
            AppComponent.getNotificationProvider(component),
            AppComponent.getTransactionsApi(component),
            AppComponent.getToggleFactory(component),
            AppComponent.getTimeProvider(component),
            categoryProvider
        )
        this.fullShippingPresenterProvider = SwitchingProvider(2, categoryProvider, AppComponent.getToggleFactory(component))
        this.lightShippingFinalizeUseCaseProvider = ServiceProvider(1, AppComponent.getToggleFactory(component), categoryProvider)
    }

    override fun inject(instance: Any) {
        // The cast throws ClassCastException for any instance that is not a CyviRelFragment.
        injectCyviRelFragment(instance as CyviRelFragment)
    }

    /**
     * Only the taken branch of each if runs, so for a FULL_SHIPPING kind the finalize and
     * light-shipping providers are never asked for a value, and the reverse for other kinds. Each
     * cast throws ClassCastException if the provider yields another type, and whatever
     * getRemoteTogglesProvider yields must implement RemoteToggleProvider, IntToggleSource and
     * BooleanRemoteToggleProvider.
     */
    private fun injectCyviRelFragment(instance: CyviRelFragment) {
        // Full-shipping integrations get the full-shipping use cases, all others the light ones.
        instance.presenter = CyviRelPresenter(
            fragment,
            AppComponent.getThreadApi(component),
            if (ProviderFactory.getIntegrationScope(fragment).kind == CyviRelKind.FULL_SHIPPING) LazyProvider.of(
                searchUseCaseProvider
            ).get() as CyviRelUseCase else LazyProvider.of(
                finalizeUseCaseProvider
            ).get() as CyviRelUseCase,
            if (ProviderFactory.getIntegrationScope(fragment).kind == CyviRelKind.FULL_SHIPPING) LazyProvider.of(
                fullShippingPresenterProvider
            ).get() as CyviRelShippingUseCase else LazyProvider.of(
                lightShippingFinalizeUseCaseProvider
            ).get() as CyviRelShippingUseCase,
            AppComponent.getTransactionRepository(component),
            AppComponent.getVoucherRepository(component),
            InfoLinksToggle(ToggleDefaults, AppComponent.getRemoteTogglesProvider(component).get() as RemoteToggleProvider),
            (AppComponent.getTrackerProvider(component).get() as HoustonTracker),
            AppComponent.getToggleSource(component),
            TransactionsThreeDsMinAmountToggle(AppComponent.getRemoteTogglesProvider(component).get() as IntToggleSource),
            TransactionsVoucherEnabledToggle(AppComponent.getRemoteTogglesProvider(component).get() as BooleanRemoteToggleProvider),
            AppComponent.getPaymentRepository(component),
            AppComponent.getPurchaseRepository(component),
            AppComponent.getAppResourcesProvider(component),
            AppComponent.getAccountProvider(component),
            AppComponent.getTransactionsToggle(component),
            ProviderFactory.getIntegrationScope(fragment),
            AppComponent.getLinksProvider(component),
            ThrottlerImpl()
        )
        // The routers are set after the presenter is built, and the presenter constructor does not
        // receive them.
        instance.loginRouter = AppComponent.getLoginRouter(component)
        instance.billingInfoRouter = AppComponent.getBillingInfoRouter(component)
        instance.braintreeRouter = AppComponent.getBraintreeRouter(component)
        instance.paymentRouter = AppComponent.getPaymentRouter(component)
        // A new StableMarker is made on each inject call.
        instance.navigator = StableMarker()
    }
}
