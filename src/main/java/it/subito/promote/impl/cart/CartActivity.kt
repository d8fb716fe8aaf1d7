/*
 * Runs the promote cart screen as the view half of a presenter pair. onCreate injects, inflates
 * cart_activity, binds its cart_content part, and wires the toolbar menu, the pay button and the
 * voucher field. Only then does it ask the presenter to start the purchase flow; from there the
 * presenter calls the CartView methods below. Results of the billing info screen and of the
 * Braintree Drop-in come back through onActivityResult and are handed to the presenter. The
 * voucher field reads its text and error from two MutableState fields that the presenter's
 * callbacks write.
 */
package it.subito.promote.impl.cart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import app.billing.BillingInfo
import app.billing.BillingInfoIntents
import app.ui.components2.VoucherTextField
import app.ui.theme.CactusTheme
import app.ui.binding7.CartSummaryBinding
import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.ThreeDSecureRequest
import fees.summary.SummaryItemModel
import it.subito.R
import it.subito.braintree.api.BraintreeException
import it.subito.settings.billinginfo.api.BillingInfoEntryPoint
import it.subito.settings.tos.impl.TermsOfServiceActivity
import logging2.AndroidInjection

/**
 * The promote cart: the billing details, the summary of the chosen paid options and fees with its
 * total, the promo code and the payment through the Braintree Drop-in, driven by [CartPresenter].
 * The cart router's extras (ad, options, fees, entry point) reach the presenter through the
 * component's injector.
 */
class CartActivity : AppCompatActivity(), CartView, SkipPaymentDialogFragment.PaymentSkipListener {

    /** The [CartPresenter]; the voucher field's actions are its [CartVoucherActions]. */
    lateinit var presenter: CartVoucherActions

    /**
     * Builds the billing info screen's intent; this activity always passes the AD_PROMOTE entry
     * point.
     */
    lateinit var billingInfoRouter: BillingInfoIntents

    /**
     * Covers only the cart_content part of the layout; the toolbar and the progress view are found
     * by id on the activity.
     */
    private lateinit var binding: CartSummaryBinding

    /** The promo code shown in the voucher field, and the error under it. */
    internal val voucherCode: MutableState<String> = mutableStateOf("")
    internal val voucherError: MutableState<String> = mutableStateOf("")

    /**
     * The injected presenter cast to CartPresenter; the cast throws ClassCastException if the
     * injected object is of another type.
     */
    private val cartPresenter get() = presenter as CartPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter and router are set before any
        // lifecycle work uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cart_activity)
        // The !! throws if cart_content is not in cart_activity.
        binding = CartSummaryBinding.bind(findViewById(R.id.cart_content)!!)
        findViewById<Toolbar>(R.id.cart_toolbar)!!.apply {
            inflateMenu(R.menu.cart_menu)
            setOnMenuItemClickListener(CartToolbarMenuListener(this@CartActivity))
        }
        binding.actionButton.setOnClickListener { cartPresenter.onPayClick() }
        displayVoucherInput()
        // Called last, so every view callback the presenter triggers finds the binding and
        // listeners already in place.
        cartPresenter.startPurchaseFlow()
    }

    /**
     * The promo code field in the compose container (shown while the voucher toggle is on): its button sends the
     * code to the presenter, and clearing it drops the applied code and its error and restores the summary.
     */
    private fun displayVoucherInput() {
        // voucherCode and voucherError are Compose state, so writing either one recomposes the
        // field with the new text and error.
        binding.composeContainer.setContent {
            CactusTheme {
                VoucherTextField(
                    onButtonClick = presenter::addVoucherClick,
                    onClear = {
                        voucherCode.value = ""
                        voucherError.value = ""
                        cartPresenter.refreshSummary()
                    },
                    onFocus = presenter::onVoucherFocused,
                    title = voucherCode.value,
                    error = voucherError.value,
                )
            }
        }
    }

    override fun onDestroy() {
        // The presenter is told before the activity's own teardown.
        cartPresenter.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so back does not close the screen by itself; closing is left to the
        // presenter through CartView, for example finish.
        cartPresenter.onCloseClick()
    }

    override fun showSummary(totalAmount: String, summaryList: List<SummaryItemModel>) {
        // The same total string goes both to the summary widget and to the total text.
        binding.summary.showSummary(totalAmount, summaryList)
        binding.totalText.text = totalAmount
    }

    override fun showCartButton(visibility: Boolean) {
        // Shows or hides the voucher field's container, not the pay button.
        binding.composeContainer.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun showVoucherApplied(voucher: String) {
        voucherCode.value = voucher
        voucherError.value = ""
    }

    /**
     * Only the error changes; the code in the field stays.
     */
    override fun showVoucherError(info: String) {
        voucherError.value = info
    }

    override fun showError(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showPrivateInfoMissing() {
        binding.subtitleText.setText(R.string.cart_billing_info_missing)
        // All three billing states set the same click listener; only the text differs.
        binding.subtitleText.setOnClickListener { cartPresenter.showBillingInfoDetails() }
    }

    override fun showName(name: String) {
        binding.subtitleText.text = name
        binding.subtitleText.setOnClickListener { cartPresenter.showBillingInfoDetails() }
    }

    override fun showBillingInfoDetails() {
        binding.subtitleText.setText(R.string.cart_billing_info_add)
        binding.subtitleText.setOnClickListener { cartPresenter.showBillingInfoDetails() }
    }

    override fun showBillingInfo(billingInfo: BillingInfo) {
        // Same intent and request code as showBillingInfoProcess, so onActivityResult treats both
        // alike.
        startActivityForResult(billingInfoRouter.createBillingInfoIntent(billingInfo, BillingInfoEntryPoint.AD_PROMOTE), REQUEST_BILLING_INFO)
    }

    override fun showBillingInfoProcess(billingInfo: BillingInfo) {
        startActivityForResult(billingInfoRouter.createBillingInfoIntent(billingInfo, BillingInfoEntryPoint.AD_PROMOTE), REQUEST_BILLING_INFO)
    }

    override fun launchTermsOfService() {
        startActivity(Intent(this, TermsOfServiceActivity::class.java))
    }

    override fun launchInAppPayment(token: String, totalAmount: Int, force3DS: Boolean, userName: String?, billingInfo: BillingInfo) {
        val request = DropInRequest().apply {
            if (force3DS) {
                // The amount arrives in cents and becomes units with two decimals: 1234 gives
                // "12.34" and 5 gives "0.05". A 3DS request is attached only when force3DS is set.
                threeDSecureRequest = ThreeDSecureRequest().apply { amount = "%d.%02d".format(totalAmount / 100, totalAmount % 100) }
            }
        }
        try {
            @Suppress("DEPRECATION")
            DropInClient(this, token, request).launchDropInForResult(this, REQUEST_PAYMENT)
        } catch (exception: Exception) {
            // Any failure while building or launching the Drop-in surfaces as
            // BraintreeException.launchFailure in place of the exception that was caught.
            throw BraintreeException.launchFailure
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than these three, such as a cancelled Drop-in or a billing info screen
        // closed without OK, trigger no presenter call.
        when {
            // The saved details are read again from the service with the cart.
            requestCode == REQUEST_BILLING_INFO && resultCode == RESULT_OK -> cartPresenter.retryPayment()
            requestCode == REQUEST_PAYMENT && resultCode == RESULT_OK -> {
                @Suppress("DEPRECATION")
                val nonce = data?.getParcelableExtra<DropInResult>(DropInResult.EXTRA_DROP_IN_RESULT)?.paymentMethodNonce?.string
                // A null result, nonce or nonce string is reported as a Braintree error.
                if (nonce != null) cartPresenter.braintreeAuthorizationCompleted(nonce) else cartPresenter.onBraintreeError()
            }
            requestCode == REQUEST_PAYMENT && resultCode == RESULT_FIRST_USER -> cartPresenter.onBraintreeError()
        }
    }

    override fun showLoading(visible: Boolean) = showProgressState(visible)

    override fun showProgressState(visible: Boolean) {
        // The progress view lives outside the binding; !! throws if cart_progress is not in the
        // layout.
        findViewById<View>(R.id.cart_progress)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showContent(visible: Boolean) {
        // Hides the whole cart_content part, summary and pay button included.
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showPaymentProcessingDialog() {
        showProgressState(true)
        // The pay button stays disabled until dismissPaymentProcessing enables it again, so a
        // second payment cannot start meanwhile.
        binding.actionButton.isEnabled = false
    }

    override fun dismissPaymentProcessing() {
        showProgressState(false)
        binding.actionButton.isEnabled = true
    }

    override fun showProcessingPaymentFailureDialog() {
        ProcessingPaymentFailureDialogFragment().show(supportFragmentManager, TAG_PAYMENT_FAILURE)
    }

    override fun showSkipPaymentDialog() {
        // The presenter hears of the click before the dialog is shown; the dialog's answer returns
        // through the PaymentSkipListener callbacks below.
        cartPresenter.onSkipPaymentClicked()
        SkipPaymentDialogFragment().show(supportFragmentManager, TAG_SKIP_PAYMENT)
    }

    /**
     * Does nothing when no skip dialog with that tag is attached.
     */
    override fun cancelDialog() {
        (supportFragmentManager.findFragmentByTag(TAG_SKIP_PAYMENT) as? DialogFragment)?.dismiss()
    }

    override fun onPaymentSkipConfirmed() = cartPresenter.onSkipPaymentConfirmed()

    override fun onPaymentSkipCancelled() = cartPresenter.onSkipPaymentDismissed()

    /**
     * Only the result is set; the screen stays open until finish is called.
     */
    override fun setPurchaseCancelled() = setResult(RESULT_CANCELED)

    override fun setPurchaseSucceeded() = setResult(RESULT_OK)

    companion object {
        /** The Compose stability marker that the decompiled listeners read. */
        @JvmField
        val STABLE = 0
        // Request codes that tell the billing info and payment results apart in onActivityResult.
        private const val REQUEST_BILLING_INFO = 1904
        private const val REQUEST_PAYMENT = 1905
        // Fragment tags; cancelDialog finds the skip dialog by its tag.
        private const val TAG_SKIP_PAYMENT = "skip_payment_dialog"
        private const val TAG_PAYMENT_FAILURE = "payment_failure_dialog"
    }
}
