package it.subito.transactions.impl.actions.buyerpaymentfinalize

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.billing.BillingInfo
import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.ThreeDSecureRequest
import it.subito.braintree.api.BraintreeException
import promotion.PromotionType

/**
 * Opens the payment provider's page (Braintree's Drop-in) for the buyer's payment from the page's screen; its
 * answer comes back as the screen's activity result with [CyviRelFragment.REQUEST_PAYMENT] (the transactions
 * screen hands it to its pages), read by [result].
 */
class BraintreeRouter {

    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    fun launch(
        context: Context,
        token: String,
        price: Int,
        username: String?,
        billingInfo: BillingInfo?,
        promotionType: PromotionType,
        is3DSRequired: Boolean,
        isPayPalRemoved: Boolean,
    ) {
        val request = DropInRequest().apply {
            if (is3DSRequired) {
                threeDSecureRequest = ThreeDSecureRequest().apply { amount = "%d.%02d".format(price / 100, price % 100) }
            }
            isPayPalDisabled = isPayPalRemoved
        }
        try {
            @Suppress("DEPRECATION")
            val activity = context as FragmentActivity
            DropInClient(activity, token, request).launchDropInForResult(activity, CyviRelFragment.REQUEST_PAYMENT)
        } catch (exception: Exception) {
            throw BraintreeException.launchFailure
        }
    }

    /** The payment's nonce, or null when the buyer did not pay. */
    fun result(resultCode: Int, data: Intent?): String? =
        if (resultCode != Activity.RESULT_OK) null
        else @Suppress("DEPRECATION") data?.getParcelableExtra<DropInResult>(DropInResult.EXTRA_DROP_IN_RESULT)?.paymentMethodNonce?.string
}
