package listeners

/**
 * How the payment at the end of an insertion flow went, as the thank-you page reports it.
 */
enum class PaymentResult { PAYMENT_SUCCESS, PAYMENT_ERROR, MISSING_PUBLICATION_FEE_PAYMENT, NO_PAYMENT }
