package payment.mapping

import payment.form.PaymentMethod

/**
 * Orders the saved payment methods for the picker: the default method first, the others after it
 * in the order the service gave them (sortedWith is stable).
 */
class PaymentMethodComparator : Comparator<PaymentMethod> {
    override fun compare(first: PaymentMethod, second: PaymentMethod): Int =
        compareValues(!first.default, !second.default)
}
