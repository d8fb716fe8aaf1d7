/*
 * A singleton function object that wraps a PaymentMethod into a PaymentMethodClick view intent. It
 * can be passed wherever that lambda type is expected.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import payment.form.PaymentMethod

internal object PaymentMethodClickFactory : (PaymentMethod) -> PayoutMethodsViewIntent.PaymentMethodClick {
    override fun invoke(paymentMethod: PaymentMethod): PayoutMethodsViewIntent.PaymentMethodClick {
        return PayoutMethodsViewIntent.PaymentMethodClick(paymentMethod)
    }
}
