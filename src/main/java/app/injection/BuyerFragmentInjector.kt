/*
 * Builds and assigns the presenter and helper fields for one of two transaction fragments, chosen
 * by the integer type given at construction: 0 selects the buyer purchase request screen, and any
 * other value selects the new buyer onboarding screen. Both branches read the entry point and
 * integration scope from the hosting TrxActivity and pass each to Preconditions2.checkNotNull.
 * They then hand these, with the tracker and toggles from AppComponentImpl, to a newly built
 * presenter. The constructor's fragment serves as the presenter's view, while the fields are
 * written on the object passed to inject, so the two are expected to be the same fragment.
 */
package app.injection

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.preconditions.Preconditions2
import dagger.android.AndroidInjector
import feature.toggles.NoOpToggleProvider
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer.NewBuyerOnboardingFragment
import it.subito.transactions.impl.actions.shortrequestpurchase.BuyerPurchaseRequestFragment
import it.subito.transactions.impl.actions.shortrequestpurchase.BuyerPurchaseRequestFragmentArgs
import it.subito.transactions.impl.actions.shortrequestpurchase.BuyerPurchaseRequestPresenter
import app.clicks2.StableMarker
import transactions.integration.TransactionsIntegrationPresenter
import transactions.toggles.TransactionsLinksToggle
import transactions.toggles.TransactionsVoucherEnabledToggle

// Injector
class BuyerFragmentInjector(
    private val component: AppComponentImpl,
    private val fragment: Fragment,
    val type: Int
) : AndroidInjector<Any> {

    // Inject
    override fun inject(target: Any) {
        // Only 0 is matched explicitly; every other value, negative ones included, takes the
        // onboarding branch.
        when (type) {
            0 -> {
                // Used as a statement, this cast smart-casts target for the field assignments
                // below and throws ClassCastException if inject receives another type.
                target as BuyerPurchaseRequestFragment
                val sdkErrorProvider = AppComponentImpl.getThreadApi(component)
                val paymentRepository = component.paymentRepository
                val mappingPaymentRepository = component.transactionActions
                val tracker = AppComponentImpl.trackerProvider(component).get()
                val requestFragment: Fragment = fragment as BuyerPurchaseRequestFragment
                // requireActivity throws when the fragment is not attached, and the cast requires
                // the host to be a TrxActivity, so inject must run after attachment to that
                // activity.
                val entryPoint = (requestFragment.requireActivity() as TrxActivity).entryPoint
                Preconditions2.checkNotNull(entryPoint)
                // navArgs is lazy, so reading value here forces the navigation arguments to be
                // parsed during injection; the fragment must already carry its arguments bundle.
                val itemPrice = requestFragment.navArgs<BuyerPurchaseRequestFragmentArgs>().value.itemPrice
                // Needs a BooleanRemoteToggleProvider, not the RemoteToggleProvider used in the other branch.
                val paymentVoucherToggle = TransactionsVoucherEnabledToggle(
                    AppComponent.booleanRemoteToggleProvider(component).get()
                )
                val resource = AppComponent.appResourcesProvider(component)
                val transactionUseCase = AppComponentImpl.transactionUseCase(component)
                val integrationScope = (requestFragment.requireActivity() as TrxActivity).integrationScope
                Preconditions2.checkNotNull(integrationScope)
                // A new ThrottlerImpl is created on each injection, so every presenter built here
                // receives its own throttler instance.
                val ticker = ThrottlerImpl()
                target.presenter =
                    BuyerPurchaseRequestPresenter(
                        view = fragment as BuyerPurchaseRequestFragment,
                        contextProvider = sdkErrorProvider,
                        paymentRepository = paymentRepository,
                        offerRepository = mappingPaymentRepository,
                        tracker = tracker,
                        entryPoint = entryPoint,
                        itemPrice = itemPrice,
                        voucherToggle = paymentVoucherToggle,
                        resourcesProvider = resource,
                        getTransactionUseCase = transactionUseCase,
                        integrationScope = integrationScope,
                        throttler = ticker
                    )
                target.snackBarProxy =
                    SocialLoginModuleProvider.createWidget(AppComponent.messageDisplayProvider(component))
                target.trxBottomSheetDialogFragmentFactory = StableMarker()

            }
            else -> {
                target as NewBuyerOnboardingFragment
                val onboardingFragment = fragment as NewBuyerOnboardingFragment
                val entryPoint = (onboardingFragment.requireActivity() as TrxActivity).entryPoint
                Preconditions2.checkNotNull(entryPoint)
                // Unlike the voucher toggle, this toggle takes NoOpToggleProvider first and the
                // resolved remote toggle provider second.
                val linksToggle = TransactionsLinksToggle(
                    NoOpToggleProvider,
                    AppComponent.getRemoteToggleProvider(component).get()
                )
                val tracker = AppComponentImpl.trackerProvider(component).get()
                val integrationScope = (onboardingFragment.requireActivity() as TrxActivity).integrationScope
                Preconditions2.checkNotNull(integrationScope)
                // The onboarding presenter takes its arguments positionally, so their order must
                // match its constructor; the fragment itself is passed as the view, just before
                // the integration scope.
                target.presenter =
                    TransactionsIntegrationPresenter(
                        entryPoint,
                        linksToggle,
                        tracker,
                        onboardingFragment, integrationScope
                    )
                // tabsLauncher comes from the same AppComponentImpl.getCmpConfig lookup that
                // SellerShipmentManagementInjector uses for its tracker field.
                target.tabsLauncher = AppComponentImpl.getCmpConfig(component)

            }
        }

    }
}
