/*
 * Renders the buyer purchase request screen and forwards user actions to an injected
 * BuyerPurchaseRequestPresenter, which calls back through the ShortRequestPurchaseView methods to
 * change views, show dialogs and navigate. The presenter's current state is saved under
 * "KEY_STATE" and handed back to it when the view is rebuilt. A price set on another destination
 * reaches the presenter through this entry's saved state handle, observed by PriceOfferedObserver.
 * Injection happens in onAttach, before any lifecycle method that reads the presenter.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import app.ui3.dismissLoadingDialog
import it.subito.common.ui.extensions.hide
import app.ui3.setVisibleOrGone
import it.subito.common.ui.extensions.show
import app.ui3.showLoadingDialog
import injection.FragmentInjector
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.shortrequestpurchase.BuyerPurchaseRequestContract.State
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.databinding.FragmentBuyerPurchaseRequestBinding
import it.subito.transactions.impl.payment.domain.BasePrice
import it.subito.transactions.impl.payment.domain.ItemPrice
import javax.inject.Inject
import app.transactions.model.CheckoutFlow
import app.transactions.model.BottomSheetDialogProvider
import it.subito.common.ui.viewBinding

internal class BuyerPurchaseRequestFragment :
    Fragment(R.layout.fragment_buyer_purchase_request),
    ShortRequestPurchaseView {

    private val binding by viewBinding(FragmentBuyerPurchaseRequestBinding::bind)

    @Inject
    lateinit var presenter: BuyerPurchaseRequestPresenter

    @Inject
    lateinit var snackBarProxy: SnackbarFactory

    @Inject
    lateinit var trxBottomSheetDialogFragmentFactory: BottomSheetDialogProvider

    /**
     * Injecting here fills the lateinit fields before onViewCreated reads them; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * Asks the presenter to cancel its jobs when the fragment itself is destroyed, not merely its
     * view.
     */
    override fun onDestroy() {
        presenter.cancelJobs()
        super.onDestroy()
    }

    /**
     * Nothing is written when the presenter has no state; onViewCreated then finds no entry and
     * passes null on.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter.currentState()?.let {
            outState.putParcelable("KEY_STATE", it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Typed getter on API 33+, legacy lookup with a safe cast otherwise.
        val state = savedInstanceState?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("KEY_STATE", State::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("KEY_STATE") as? State
            }
        }
        // This runs even when state is null, on a first start or when nothing was saved, so the
        // presenter gets an initial state on every view creation.
        presenter.updateState(state)

        binding.toolbar.setNavigationOnClickListener {
            presenter.onCancel()
        }

        binding.backButton.setOnClickListener {
            presenter.onConfirm()
        }

        binding.actionButton.setOnClickListener {
            presenter.sendButtonClicked()
        }

        binding.cancelButton.setOnClickListener {
            presenter.showLoading()
        }

        // Passes null, the same value updateState receives on a first start with nothing saved.
        binding.priceSection.resetText.setOnClickListener {
            presenter.updateState(null)
        }

        // The handle belongs to this destination's back stack entry, so a screen that sets
        // "price_offered" on it triggers priceOfferedObserver. Observing with viewLifecycleOwner
        // stops delivery when the view is destroyed and subscribes again for a new view. If there
        // is no current entry, nothing is observed.
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            getLiveData<ItemPrice>("price_offered").observe(
                viewLifecycleOwner,
                priceOfferedObserver
            )
        }
    }

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }

    /**
     * The action travels to the next destination as a navigation argument built by
     * ToBuyerTypeDirections.
     */
    override fun showActionDetails(action: IntegrationAction) {
        findNavController().navigate(
            ToBuyerTypeDirections(
                action = action
            )
        )
    }

    /**
     * Created during construction, so it already exists when onViewCreated registers it.
     */
    private val priceOfferedObserver = PriceOfferedObserver(this)

    override fun showLoading() {
        val dialog = LoadingDialog()
        dialog.arguments = bundleOf("KEY_MESSAGE" to null)
        showLoadingDialog(dialog)
    }

    override fun showErrorMessage(message: Int) {
        snackBarProxy.makeSnackbar(
            binding.root,
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun resetForm() {
        dismissLoadingDialog()
    }

    override fun showSummary() {
        BottomSheetDialogProvider.Factory.newInstance(
            trxBottomSheetDialogFragmentFactory,
            title = getString(R.string.buyer_request),
            body = getString(R.string.buyer_purchase_request_description)
        ).show(childFragmentManager)
    }

    /**
     * Reuses the back-press handler, so success pops this destination off the back stack.
     */
    override fun showSuccess() {
        backPressedCallback.handleOnBackPressed()
    }

    override fun showPaymentDetails(
        flow: CheckoutFlow,
        action: IntegrationAction,
        prices: PricesData
    ) {
        // The presenter's method references handle taps on the tip link and on prefixed amounts
        // inside pricesView.
        binding.pricesView.bind(
            flow,
            action,
            prices,
            presenter::tipLinkClicked,
            presenter::prefixedAmountItemClicked
        )
    }

    override fun openPayment() {
        binding.backButton.hide(animated = false)
    }

    /**
     * basePrice may be null; it is then put into the navigation bundle as a null value.
     */
    override fun showPrice(basePrice: BasePrice?) {
        findNavController().navigate(
            ToBuyerPurchaseCreationDirections(
                basePrice = basePrice
            )
        )
    }

    override fun openTerms() {
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_tos))
    }

    override fun setLoading(isLoading: Boolean) {
        binding.priceSection.root
            .setVisibleOrGone(isLoading, animated = false)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.bodyContent
            .setVisibleOrGone(enabled, animated = false)
    }

    override fun navigateToAddress() {
        binding.voucherNotice
            .setVisibility(View.VISIBLE)
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        binding.descriptionSection
            .root
            .setVisibleOrGone(enabled, animated = true)
    }

    /**
     * Finishes the whole host activity, not only this fragment.
     */
    override fun close() {
        requireActivity().finish()
    }

    override fun showSnackbar(label: String) {
        binding.cancelButton.apply {
            show(animated = false)
            text = label
        }
    }
}
