package it.subito.braintree.api

/**
 * The payment provider's checkout could not be started; callers show a generic error.
 */
class BraintreeException(message: String) : Exception(message) {
    companion object {
        @JvmField
        val launchFailure = BraintreeException("the payment could not be started")
    }
}
