/*
 * Renders the buyer's payment recap and forwards the user's actions to the injected presenter,
 * which it also registers as an observer of the fragment's lifecycle. On view creation it wires
 * the back press, the app bar's navigation icon and the retry button. It then reads any saved
 * common and full-shipping states from the bundle and hands them to presenter.start. The show
 * methods put one of the loading, error or content panels in view. The two content variants differ
 * in the checkout flow given to the prices view and in which of the info label and tracking button
 * may appear.
 */
package it.subito.transactions.impl.actions.buyermanagepayment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import app.transactions.model.CheckoutFlow
import injection.FragmentInjector
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import app.ui3.hide
import it.subito.common.ui.extensions.setVisible as isVisible
import app.ui3.setSubTextsFromRes as setStyledText
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.domain.PickupInfo
import it.subito.transactions.api.common.domain.TransactionState
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.domain.TransactionData
import it.subito.transactions.impl.common.ui.pricesview.PricesView
import it.subito.transactions.impl.databinding.FragmentBuyerRecapBinding
import javax.inject.Inject
import it.subito.common.ui.viewBinding as androidViewBinding

class BuyerRecapFragment : Fragment(R.layout.fragment_buyer_recap), BuyerRecapView {

    @Inject
    lateinit var presenter: BuyerRecapPresenter

    @Inject
    lateinit var customTabsHelper: CustomTabsLauncher

    private val binding by androidViewBinding(FragmentBuyerRecapBinding::bind)

    /**
     * Enabled from construction, so every back press while the view exists goes to dismissRecap
     * instead of the default back handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            presenter.dismissRecap()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so presenter and customTabsHelper are set before
        // any later callback reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Each state is written only when the presenter has one. An absent key reads back as null
        // in onViewCreated. Both keys must match the ones read below.
        presenter.commonStateOrNull?.let { outState.putParcelable("KEY_COMMON_STATE", it) }
        presenter.fullShippingStateIfReady?.let { outState.putParcelable("KEY_FULL_SHIPPING_STATE", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not left registered after the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.appBar.setNavigationOnClickListener { presenter.dismissRecap() }

        lifecycle.addObserver(presenter)

        binding.errorView.retryButton.setOnClickListener {
            presenter.retryButtonClicked()
        }

        // States saved in onSaveInstanceState, null on first creation
        val commonState = savedInstanceState?.let {
            // From API 33 the typed getParcelable is used. Older releases use the untyped call
            // with a safe cast, which turns a value of another type into null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("KEY_COMMON_STATE", BuyerRecapContract.CommonState::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("KEY_COMMON_STATE") as? BuyerRecapContract.CommonState
            }
        }

        val fullShippingState = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("KEY_FULL_SHIPPING_STATE", BuyerRecapContract.FullShippingState::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("KEY_FULL_SHIPPING_STATE") as? BuyerRecapContract.FullShippingState
            }
        }

        presenter.start(commonState, fullShippingState)
    }

    /** The gateway's state by its name; null for a state this page does not know. */
    private val TrxState.asTransactionState get() = TransactionState.entries.firstOrNull { it.name == (this as? TrxState.Named)?.remote }

    /**
     * ITEM_DELIVERED shows the same text as ITEM_SHIPPED. Any other state, including a null one
     * from an unknown remote name, hides the label.
     */
    private fun updateStatusLabel(transactionState: TransactionState?) {
        val statusLabel = binding.lblTransactionStatus

        when (transactionState) {
            TransactionState.PAYMENT_CONFIRMED, TransactionState.PAYMENT_CONFIRMATION_REMINDED -> {
                // The highlight string marks the part of the full sentence that gets styled.
                statusLabel.setStyledText(
                    intArrayOf(R.string.buyer_recap_transaction_status_payment_confirmed_highlight),
                    R.string.buyer_recap_transaction_status_payment_confirmed
                )
            }

            TransactionState.ITEM_SHIPPED, TransactionState.ITEM_DELIVERED -> {
                statusLabel.setStyledText(
                    intArrayOf(R.string.buyer_recap_transaction_status_item_shipped_highlight),
                    R.string.buyer_recap_transaction_status_item_shipped
                )
            }

            else -> statusLabel.hide(false)
        }
    }

    /**
     * Because the three comparisons are mutually exclusive, one panel is visible at a time. For
     * example, ERROR shows only the error view.
     */
    private fun showState(state: ViewState) {
        binding.contentGroup.isVisible(state == ViewState.CONTENT, false)
        binding.loading.root.isVisible(state == ViewState.LOADING, true)
        binding.errorView.root.isVisible(state == ViewState.ERROR, false)
    }

    fun showError() {
        showState(ViewState.ERROR)
    }

    fun showLoading() {
        showState(ViewState.LOADING)
    }

    /**
     * The full-shipping variant always hides the info label. The tracking button appears only when
     * hasTrackableDeliveries is true, and it opens the pickup URL through the presenter.
     */
    fun showFullShippingContent(
        prices: PricesData,
        transaction: TransactionData,
        pickup: PickupInfo,
        hasTrackableDeliveries: Boolean
    ) {
        showState(ViewState.CONTENT)
        updateStatusLabel(transaction.state.asTransactionState)

        // The prices view receives navigateToOrderDetail as its callback for opening the order
        // detail.
        binding.prices.bind(
            CheckoutFlow.FULL_SHIPPING,
            IntegrationAction.BUYER_MANAGE_PAYMENT,
            prices,
            presenter::navigateToOrderDetail,
        )
        binding.infoLabel.hide(false)
        binding.returnCtaButton.setOnClickListener { presenter.navigateToPayment() }
        binding.trackingButton.isVisible(hasTrackableDeliveries, false)
        binding.trackingButton.setOnClickListener { presenter.openPickUpUrl() }
    }

    /**
     * The secure-pay variant always hides the tracking button. Instead, the cancel/return info
     * label follows hasTrackableDeliveries.
     */
    fun showSecurePayContent(
        prices: PricesData,
        transaction: TransactionData,
        hasTrackableDeliveries: Boolean
    ) {
        showState(ViewState.CONTENT)
        updateStatusLabel(transaction.state.asTransactionState)

        binding.prices.bind(
            CheckoutFlow.SECURE_PAY,
            IntegrationAction.BUYER_MANAGE_PAYMENT,
            prices,
            presenter::navigateToOrderDetail
        )

        binding.infoLabel.isVisible(hasTrackableDeliveries, false)
        // The text is set whether or not the label is visible, so it is ready if a later call
        // shows it.
        binding.infoLabel.setStyledText(
            intArrayOf(R.string.buyer_recap_ctas_cancel_return_highlight),
            R.string.buyer_recap_ctas_cancel_return_alt1
        )
        // Both content variants send the return CTA to navigateToPayment.
        binding.returnCtaButton.setOnClickListener { presenter.navigateToPayment() }
        binding.trackingButton.hide(false)
    }
}
