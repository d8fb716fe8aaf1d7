/*
 * Treats each string it receives as a Braintree authorization token and reports success to the
 * presenter.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

internal class TextInputListener(private val fragment: CyviRelFragment) :
    (String) -> Unit {
    override fun invoke(token: String) {
        fragment.presenter.braintreeAuthorizationSucceeded(token)
    }
}
