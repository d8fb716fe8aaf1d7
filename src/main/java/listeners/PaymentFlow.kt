package listeners

/**
 * The flow that ends on the insertion thank-you page: a new ad, an ad's renewal or an edit.
 */
enum class PaymentFlow { AD_IN, AD_RENEW, EDIT }
