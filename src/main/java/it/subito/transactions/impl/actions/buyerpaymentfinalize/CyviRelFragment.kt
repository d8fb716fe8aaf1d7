/*
 * The buyer's payment page as a Fragment that forwards clicks and results to its presenter and
 * offers show and hide methods for the presenter to call. The lifecycle order matters: onAttach
 * injects the fields, onViewCreated restores any saved presenter state, wires the listeners and
 * content and only then calls start, onSaveInstanceState saves presenter.state, and onDestroy
 * stops the presenter. Results arrive by three routes: onActivityResult by request code,
 * fragment-result listeners for the address and the error dialog, and a saved-state LiveData on
 * the back-stack entry for the pickup point. The Compose content reads cyviRelState, which only
 * updateCyviRelState replaces.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import app.billing.fromBytes
import app.integration.ErrorContent
import app.transactions.model.BottomSheetDialogProvider
import app.transactions.model.CheckoutFlow
import app.ui.theme.CorporateTheme
import app.ui3.showLoadingDialog as showDialog
import injection.FragmentInjector
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.api.common.payment.VoucherItem
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.common.ui.pricesview.PricesView

/**
 * The buyer's payment page (the flow's `buyer_payment_finalize`): the recap of the prices, the delivery address and
 * the billing data, and the pay button. Its [presenter] does the work; this page shows what it is told.
 */
class CyviRelFragment : Fragment(R.layout.fragment_cyvi_rel), CyviRelLifecycleOwner {

    /**
     * These lateinit fields are set by FragmentInjector.inject in onAttach. Reading one before
     * that throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: CyviRelPresenter

    lateinit var loginRouter: app.analytics.LoginIntentFactory

    lateinit var billingInfoRouter: app.billing.BillingInfoIntents

    lateinit var braintreeRouter: BraintreeRouter

    lateinit var tabsLauncher: CustomTabsLauncher

    lateinit var trxBottomSheetDialogFragmentFactory: BottomSheetDialogProvider

    /** The page's state as its content reads it. */
    private val cyviRelState = mutableStateOf(CyviRelState.EMPTY)

    override fun onAttach(context: Context) {
        // Injection runs before everything else in the lifecycle, so every field is set before
        // onViewCreated and the result callbacks read them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The restored state replaces the presenter's state before start() at the end of this
        // method, so start works from it. A restored value that is not a CyviRelContract.State is
        // ignored, and the presenter keeps its current state.
        savedInstanceState?.let { CyviRelStateRestorer.restoreState(it) as? CyviRelContract.State }?.let { presenter.state = it }
        view.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.appBar).setNavigationOnClickListener { presenter.onBackClick() }
        view.requireViewById<View>(R.id.retryButton).setOnClickListener { presenter.reload() }
        // The pay click does not call onPayClick directly; it goes through the presenter's
        // schedule with a 200 ms delay.
        view.requireViewById<View>(R.id.payButton).setOnClickListener { with(presenter) { schedule(200L) { onPayClick() } } }
        // The listener is on childFragmentManager, so only a result set by a child fragment
        // reaches it. Tying it to viewLifecycleOwner removes it together with the view.
        childFragmentManager.setFragmentResultListener("OnAddressUpdated", viewLifecycleOwner, AddressUpdatedListener(this))
        // The pickup point chosen on the service points page, kept on this page's entry.
        findNavController().getBackStackEntry(R.id.cartFragment).savedStateHandle.getLiveData<ServicePoint>("KEY_UPDATED_SERVICE_POINT")
            .observe(viewLifecycleOwner, ServicePointObserver(this))
        // The listener is on parentFragmentManager, so the "RESULT_KEY_POSITIVE" result has to be
        // set on the manager that holds this page.
        parentFragmentManager.setFragmentResultListener("RESULT_KEY_POSITIVE", viewLifecycleOwner) { key, result ->
            ErrorResultListener(this)(key, result)
        }
        // The voucher, the shipping methods, the address and the billing data (CyviRelContent over the page's state).
        view.requireViewById<ComposeView>(R.id.cyviRelColumn).setContent {
            CorporateTheme {
                // The arguments are positional and must follow CyviRelContent's parameter order.
                // The third one is an empty lambda, so that callback does nothing on this page.
                CyviRelContent(
                    VoucherSelectedListener(this), presenter::removeVoucher, {}, presenter::onDestinationTypeClick,
                    presenter::onServicePointEditClick, { presenter.infoDataLinkClicked("USER_ADDRESS_DATA_KEY") },
                    { presenter.infoDataLinkClicked("BILLING_INFO_DATA_KEY") }, cyviRelState,
                ).invoke(currentComposer, 0)
            }
        }
        // start comes last, after the state is restored and every listener and the content are in
        // place.
        presenter.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter's state is the only thing this page saves. On recreation, onViewCreated
        // hands the bundle to CyviRelStateRestorer.
        outState.putParcelable("KEY_STATE", presenter.state)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The presenter is stopped in onDestroy, not when the view goes, so the view-touching
        // methods below check view first.
        presenter.stop()
        super.onDestroy()
    }

    @Deprecated("The billing data and login screens answer here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The billing data screen answers with the saved data's bytes.
        val billingInfo = data?.getByteArrayExtra("key_billing_info_result")?.fromBytes()
        // The branch order matters. The payment code is matched before the RESULT_OK check, so a
        // cancelled payment still reaches braintreeAuthorizationFailed, and so does RESULT_OK
        // without a nonce. The other request codes act only on RESULT_OK.
        when {
            requestCode == REQUEST_PAYMENT -> braintreeRouter.result(resultCode, data)?.let {
                presenter.braintreeAuthorizationSucceeded(it)
            } ?: presenter.braintreeAuthorizationFailed()
            resultCode != android.app.Activity.RESULT_OK -> Unit
            // 2930 and 2312 both need the billing bytes, and a result without them does nothing.
            // 1903 reloads whatever the data holds.
            requestCode == 2930 && billingInfo != null -> presenter.onBillingInfoSavedAndRetry(billingInfo)
            requestCode == 2312 && billingInfo != null -> presenter.onBillingInfoSaved(billingInfo)
            requestCode == 1903 -> presenter.reload()
        }
    }

    /** The tip under the prices: its text, opening its link. */
    fun showTipLink(textResId: Int, urlResId: Int) {
        // requireView throws when there is no view, unlike the methods below, which then do
        // nothing.
        requireView().requireViewById<TextView>(R.id.tipLink).apply {
            setText(textResId)
            setOnClickListener { tabsLauncher.launch(requireContext(), getString(urlResId)) }
        }
    }

    fun showPrices(transactionType: CheckoutFlow, prices: PricesData, voucher: VoucherItem?) {
        // The prices are bound under BUYER_PAYMENT_FINALIZE, and info-link clicks inside the view
        // go to presenter.infoLinkClicked.
        requireView().requireViewById<PricesView>(R.id.prices).bind(
            transactionType, it.subito.transactions.api.IntegrationAction.BUYER_PAYMENT_FINALIZE, prices,
            presenter::infoLinkClicked, null, voucher,
        )
    }

    internal fun updateCyviRelState(state: CyviRelState) {
        // Writing the value recomposes the Compose content that reads cyviRelState.
        cyviRelState.value = state
    }

    /** Whether the page's content shows. */
    fun setLoadingVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no space.
        view?.findViewById<View>(R.id.contentGroup)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setProgressVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.loading)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideError() {
        view?.findViewById<View>(R.id.errorView)?.visibility = View.GONE
    }

    fun showIntegrationError(error: ErrorContent) {
        // Without a view nothing is shown. A NetworkErrorContent gets the network message, and
        // every other ErrorContent gets the generic one.
        val view = view ?: return
        view.requireViewById<View>(R.id.errorView).visibility = View.VISIBLE
        view.requireViewById<TextView>(R.id.errorLabel).setText(
            if (error is ErrorContent.NetworkErrorContent) R.string.cyvirel_network_error else R.string.cyvirel_generic_error,
        )
    }

    /**
     * The message resource travels in the dialog's arguments under KEY_MESSAGE, which the fragment
     * framework keeps when it recreates the dialog.
     */
    fun showLoadingDialog(messageResId: Int) =
        showDialog(LoadingDialog().apply { arguments = bundleOf("KEY_MESSAGE" to messageResId) })

    /** The address picked on the address form. */
    fun onAddressUpdated(address: UserAddress) = presenter.onAddressSaved(address)

    /**
     * BraintreeRouter launches with REQUEST_PAYMENT, and the first branch of onActivityResult
     * matches on it.
     */
    internal companion object {
        /** The request code of the payment provider's page. */
        const val REQUEST_PAYMENT = 4711
    }
}
