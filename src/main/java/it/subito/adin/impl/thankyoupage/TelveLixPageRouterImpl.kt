/*
 * Builds the intent that opens the thank-you activity, putting the flow, the payment result and
 * the category in as string extras under file-private keys; category 12, for example, is stored as
 * "12".
 */
package it.subito.adin.impl.thankyoupage

import android.content.Context
import android.content.Intent
import listeners.PaymentFlow
import listeners.PaymentResult

class TelveLixPageRouterImpl(
    private val context: Context,
) {
    fun createIntent(
        flow: PaymentFlow,
        payment: PaymentResult,
        category: Int,
    ): Intent =
        Intent(context, TelveLixPageActivity::class.java)
            .putExtra(KEY_FLOW, flow.toString())
            .putExtra(KEY_PAYMENT, payment.toString())
            .putExtra(KEY_CATEGORY, category.toString())
}

private const val KEY_FLOW = "key_flow"
private const val KEY_PAYMENT = "key_payment"
private const val KEY_CATEGORY = "key_category"
