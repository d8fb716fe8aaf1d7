/*
 * Wires a CyviRelFragment. The constructor keeps the component and the fragment, and init sets up
 * five providers whose lambdas run only when get() is called. inject then casts its argument and
 * fills the fragment's presenter, routers, tabs launcher and bottom-sheet factory. The integration
 * state comes from the fragment's host activity, which must be a TrxActivity, so inject has to run
 * while the fragment is attached. The integration kind read during injection decides which pair of
 * use cases the presenter receives.
 */
package app.injection

import it.subito.login.impl.LoginRouterImpl
import it.subito.settings.billinginfo.impl.BillingInfoRouterImpl
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.buyerpaymentfinalize.BraintreeRouter
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelFragment
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelPresenter
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelFinalizeActionImpl
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelFinalizeUseCase
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelFinalizeUseCase3
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelFinalizeUseCaseImpl
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.CyviRelValidationUseCase
import it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase.FullShippingStateValidationUseCase
import it.subito.transactions.impl.common.repositories.ShipmentRepositoryImpl
import it.subito.transactions.impl.proximity.usecase.GetBaseRatePricesUseCaseImpl
import ad.toggles.EnvironmentToggle
import ad.toggles.InfoLinksToggle
import app.clicks2.StableMarker
import app.integration.IntegrationState
import app.provider2.RemovePayPalExperiment
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.IntToggleSource
import feature.toggles.NoOpToggleProvider
import app.transactions.model.CheckoutFlow
import dagger.internal.Provider
import transactions.toggles.ExperimentBooleanToggle
import transactions.toggles.TransactionsThreeDsMinAmountToggle
import transactions.toggles.TransactionsVoucherEnabledToggle
import dagger.android.AndroidInjector

/**
 * The presenter and the integration-state lookup both use the fragment given here, not the
 * instance passed to inject, so one injector belongs to one fragment.
 */
internal class CyviRelInjector internal constructor(
    private val component: AppComponent,
    private val fragment: CyviRelFragment
) : AndroidInjector<Any> {
    /**
     * Each get() casts the fragment's current activity to TrxActivity and reads integrationScope.
     * requireActivity() throws IllegalStateException while the fragment has no activity, and the
     * cast throws ClassCastException for any other activity type.
     */
    private val categoryProvider: Provider<IntegrationState>

    private val searchUseCaseProvider: Provider<CyviRelValidationUseCase>

    private val finalizeUseCaseProvider: Provider<CyviRelValidationUseCase>

    private val fullShippingPresenterProvider: Provider<CyviRelFinalizeUseCase3>

    private val lightShippingFinalizeUseCaseProvider: Provider<CyviRelFinalizeUseCase3>

    init {
        // The lambdas below capture self and read its repositories when get() runs, not when init
        // runs.
        val self = AppComponent.getSelf(component)
        // All four providers below take categoryProvider, so it has to be assigned before them.
        // The merged providers' cases that this page uses run in place (PaymentCoordinatorProvider's case 1,
        // SearchUseCaseProvider's case 1, SwitchingProvider's case 2, ServiceProvider's case 1).
        this.categoryProvider = Provider { (fragment.requireActivity() as TrxActivity).integrationScope }
        // Each get() builds a new FullShippingStateValidationUseCase and a new
        // GetBaseRatePricesUseCaseImpl over the carrier rates repository; nothing is cached
        // between calls.
        this.searchUseCaseProvider = Provider {
            FullShippingStateValidationUseCase(
                self.shipmentRepository,
                self.billingInfoRepository,
                GetBaseRatePricesUseCaseImpl(self.carrierRatesRepository),
                self.paymentRepository,
                self.getTransactionUseCase,
                categoryProvider.get()
            )
        }
        // Takes the same repositories and transaction use case as the provider above, but no
        // rate-prices use case, and returns a new CyviRelFinalizeActionImpl per get().
        this.finalizeUseCaseProvider = Provider {
            CyviRelFinalizeActionImpl(
                self.shipmentRepository,
                self.billingInfoRepository,
                self.paymentRepository,
                self.getTransactionUseCase,
                categoryProvider.get()
            )
        }
        // Both of these build a new use case on every get() from the payment repository and the
        // integration state read at that moment.
        this.fullShippingPresenterProvider = Provider { CyviRelFinalizeUseCase(self.paymentRepository, categoryProvider.get()) }
        this.lightShippingFinalizeUseCaseProvider = Provider { CyviRelFinalizeUseCaseImpl(self.paymentRepository, categoryProvider.get()) }
    }

    override fun inject(instance: Any) {
        // The cast throws ClassCastException for any instance that is not a CyviRelFragment.
        injectCyviRelFragment(instance as CyviRelFragment)
    }

    /**
     * Only the taken branch of each if runs, so for a FULL_SHIPPING kind the finalize and
     * light-shipping providers are never asked for a value, and the reverse for other kinds. Each
     * cast throws ClassCastException if the provider yields another type, and whatever
     * getRemoteToggleProvider yields must implement RemoteToggleProvider, IntToggleSource and
     * BooleanRemoteToggleProvider.
     */
    private fun injectCyviRelFragment(instance: CyviRelFragment) {
        // Full-shipping integrations get the full-shipping use cases, all others the light ones.
        val self = AppComponent.getSelf(component)
        // Worked case: with kind FULL_SHIPPING, the third and fourth arguments are a
        // FullShippingStateValidationUseCase and a CyviRelFinalizeUseCase. With any other kind,
        // they are a CyviRelFinalizeActionImpl and a CyviRelFinalizeUseCaseImpl. Building the
        // presenter reads the integration state five times: once in each ternary, once inside each
        // chosen provider and once as a direct argument. The shipment repository cast throws
        // ClassCastException unless the component holds a ShipmentRepositoryImpl.
        instance.presenter = CyviRelPresenter(
            fragment,
            AppComponent.getThreadApi(component),
            if (categoryProvider.get().kind == CheckoutFlow.FULL_SHIPPING) searchUseCaseProvider.get() else finalizeUseCaseProvider.get(),
            if (categoryProvider.get().kind == CheckoutFlow.FULL_SHIPPING) fullShippingPresenterProvider.get() else lightShippingFinalizeUseCaseProvider.get(),
            self.paymentRepository,
            self.promoteVoucherUseCase,
            InfoLinksToggle(NoOpToggleProvider, AppComponent.getRemoteToggleProvider(component).get()),
            AppComponent.trackerProvider(component).get(),
            AppComponent.getTimeProvider(component).get(),
            TransactionsThreeDsMinAmountToggle(AppComponent.getRemoteToggleProvider(component).get() as IntToggleSource),
            TransactionsVoucherEnabledToggle(AppComponent.getRemoteToggleProvider(component).get() as BooleanRemoteToggleProvider),
            self.shipmentRepository as ShipmentRepositoryImpl,
            self.servicePointRepository,
            AppComponentImpl.getAppResourcesProvider(self),
            self.credentialsStore,
            ExperimentBooleanToggle(self.remoteConfigSource, RemovePayPalExperiment(NoOpToggleProvider, self.remoteConfigSource)),
            categoryProvider.get(),
            EnvironmentToggle(NoOpToggleProvider),
            ThrottlerImpl()
        )
        // The routers and the bottom-sheet factory are new objects on every inject, and both
        // routers are built over the component's application.
        instance.loginRouter = LoginRouterImpl(self.application)
        instance.billingInfoRouter = BillingInfoRouterImpl(self.application)
        instance.braintreeRouter = BraintreeRouter()
        instance.tabsLauncher = AppComponentImpl.getCmpConfig(self)
        instance.trxBottomSheetDialogFragmentFactory = StableMarker()
    }
}
