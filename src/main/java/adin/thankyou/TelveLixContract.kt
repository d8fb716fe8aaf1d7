/*
 * Base activity-result contract: it is launched with a payment flow, payment result and category
 * id, and it yields a Boolean outcome.
 */
package adin.thankyou

import androidx.activity.result.contract.ActivityResultContract
import listeners.PaymentFlow
import listeners.PaymentResult

abstract class TelveLixContract: ActivityResultContract<TelveLixContract.Input, Boolean>() {

    data class Input(
        val flow: PaymentFlow,
        val payment: PaymentResult,
        val categoryId: Int
    )
}
