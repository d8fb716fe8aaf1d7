/*
 * Builds a Braintree drop-in payment request from the amount in cents, optional billing data and
 * the promotion entry point, and starts it on a FragmentActivity. launch decides whether to add a
 * 3-D Secure request, and it sets up PayPal and Google Pay only for the two shipping entry points,
 * using toggles for shipping-address, Pay Later and Google Pay decisions. The drop-in result
 * arrives later through the host activity. The host must pass it to handleActivityResult, which
 * turns it into a success callback carrying the nonce or an error callback carrying a Throwable.
 * The class holds no state between these calls.
 */
package payments.braintree

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.billing.BillingInfo
import app.logging.Logs
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.GooglePayRequest
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.R0_2
import com.braintreepayments.api.ThreeDSecurePostalAddress
import com.braintreepayments.api.ThreeDSecureRequest
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import it.subito.braintree.api.BraintreeException
import promotion.PromotionType
import providers4.BraintreeIntentExtras
import transactions.toggles.BraintreePaymentMethodsToggle
import transactions.toggles.PayPalPayLaterToggle

class BraintreeLauncher(
    amountFormatter: AmountFormatter,
    private val braintreePaymentMethodsToggle: BraintreePaymentMethodsToggle,
    private val printableAsciiValidator: AsciiValidator,
    private val payPalPayLaterToggle: PayPalPayLaterToggle
) {

    /**
     * The amount is in cents and is formatted by AmountFormatter.formatCents, so 1999 becomes
     * "19.99" in the 3-D Secure, PayPal and Google Pay requests.
     */
    fun launch(
        context: Context,
        token: String,
        amount: Int,
        description: String?,
        billingInfo: BillingInfo?,
        entryPoint: PromotionType,
        is3dSecureRequired: Boolean,
        hasPrivateShipping: Boolean
    ) {
        // Any Throwable raised here, from building a request or from the FragmentActivity cast, is
        // logged with its cause and replaced by BraintreeException.launchFailure. Callers
        // therefore only ever see that single exception.
        try {
            val dropInRequest = DropInRequest().apply {
                F()
                y()

                // The 3-D Secure request is attached only when the caller asks for it. The billing
                // name and surname pass through checkPrintable, and the other address fields are
                // passed as they are, including nulls when billingInfo is null.
                if (is3dSecureRequired) {
                    threeDSecureRequest = ThreeDSecureRequest().apply {
                        h(AmountFormatter.formatCents(amount))
                        j(description)
                        billingAddress = ThreeDSecurePostalAddress().apply {
                            r(printableAsciiValidator.checkPrintable(billingInfo?.privateInfo?.name))
                            x(printableAsciiValidator.checkPrintable(billingInfo?.privateInfo?.surname))
                            v(billingInfo?.city)
                            s(billingInfo?.town)
                            t(billingInfo?.phone)
                            u(billingInfo?.postcode)
                            w(billingInfo?.address)
                            p()
                        }
                        p()
                        k()
                    }
                }

                G()

                // PayPal and Google Pay are only set up for the shipping entry points
                if (entryPoint != PromotionType.TRANSACTIONS_FULL_SHIPPING &&
                    entryPoint != PromotionType.TRANSACTIONS_LIGHT_SHIPPING
                ) {
                    // Entry points other than the two shipping ones take this branch and never get
                    // a PayPal or Google Pay request.
                    A()
                    z(false)
                } else {
                    // Whether a shipping address may be requested depends on the toggle listing
                    // this entry point by name. For example, TRANSACTIONS_LIGHT_SHIPPING needs
                    // "light_shipping" in paypalEntryPoints.
                    val isPrivateShippingAllowed = when (entryPoint) {
                        PromotionType.TRANSACTIONS_FULL_SHIPPING ->
                            braintreePaymentMethodsToggle.evaluate().paypalEntryPoints.contains(
                                "full_shipping"
                            )

                        PromotionType.TRANSACTIONS_LIGHT_SHIPPING ->
                            braintreePaymentMethodsToggle.evaluate().paypalEntryPoints.contains(
                                "light_shipping"
                            )

                        else -> false
                    }

                    // An address is requested only when the toggle allows it and the user has no
                    // private shipping. For example, full shipping with "full_shipping" listed and
                    // hasPrivateShipping false gives true, while hasPrivateShipping true gives
                    // false.
                    val isShippingAddressRequested = isPrivateShippingAllowed && !hasPrivateShipping
                    C(!isShippingAddressRequested)
                    z(true)

                    val payPalRequest = PayPalCheckoutRequest(AmountFormatter.formatCents(amount))
                    payPalRequest.u()
                    val payPalPayLaterConfig = payPalPayLaterToggle.evaluate()
                    // The toggle's min and max are compared with the raw cent amount, and both
                    // bounds are inclusive. With min 3000 and max 100000, an amount of 5000
                    // enables Pay Later.
                    val isPayLaterAvailable = with(payPalPayLaterConfig) {
                        isEnabled && amount in min..max
                    }
                    payPalRequest.v(isPayLaterAvailable)
                    this.payPalRequest = payPalRequest

                    // The Google Pay request reuses the same formatted total, with a final price
                    // in EUR. It asks for a shipping address by the same rule as PayPal.
                    if (braintreePaymentMethodsToggle.evaluate().isGooglePayEnabled) {
                        val googlePayRequest = GooglePayRequest().apply {
                            v("PRODUCTION")
                            transactionInfo = TransactionInfo.newBuilder()
                                .setTotalPrice(AmountFormatter.formatCents(amount))
                                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                                .setCurrencyCode("EUR")
                                .build()
                            x(isShippingAddressRequested)
                            p()
                            u()
                            w()
                        }

                        this.googlePayRequest = googlePayRequest
                    } else {
                        A()
                    }
                }
            }

            // Drop-in is started with the client token, and the cast requires the context to be a
            // FragmentActivity.
            R0_2(context, token, dropInRequest)
                .b(context as FragmentActivity)
        } catch (t: Throwable) {
            Logs.forest.logDebug("BraintreeException: ${t.cause}")
            throw BraintreeException.launchFailure
        }
    }

    /**
     * Only RESULT_OK and RESULT_FIRST_USER are handled. Any other result code, such as a cancel,
     * invokes neither callback.
     */
    fun handleActivityResult(
        resultCode: Int,
        data: Intent?,
        success: (String) -> Unit,
        error: (Throwable) -> Unit
    ) {
        when (resultCode) {
            // RESULT_OK without a readable DropInResult or nonce is treated as an error. The error
            // is logged and passed to the error callback rather than to success.
            Activity.RESULT_OK -> {
                val dropInResult = data
                    ?.getParcelableExtra<Parcelable>("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT") as? DropInResult

                val paymentNonce = dropInResult?.a()?.a()
                if (paymentNonce != null) {
                    success.invoke(paymentNonce)
                } else {
                    val err = IllegalStateException("Braintree result ok but null nonce")
                    Logs.forest.logThrowable(err)
                    error.invoke(err)
                }
            }

            // On API 33 and above the error is read through BraintreeIntentExtras, and below that
            // through the serialized extra. If data is null, the fallback IllegalStateException
            // makes sure the error callback still gets a Throwable.
            Activity.RESULT_FIRST_USER -> {
                val throwable = data?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        BraintreeIntentExtras.getErrorExtra(it) as Throwable?
                    } else {
                        it.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR") as? Throwable
                    }
                } ?: IllegalStateException("Braintree result failed but no error returned")
                Logs.forest.recordThrowable(throwable)
                Logs.forest.logDebug("Braintree Auth Error: ${throwable.cause}")
                error.invoke(throwable)
            }
        }
    }
}
