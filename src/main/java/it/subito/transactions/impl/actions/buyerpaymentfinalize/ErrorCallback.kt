/*
 * Reports any Throwable to the presenter as a failed Braintree authorization, without passing the
 * throwable on.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

internal class ErrorCallback(private val fragment: CyviRelFragment) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        fragment.presenter.braintreeAuthorizationFailed()
    }
}
