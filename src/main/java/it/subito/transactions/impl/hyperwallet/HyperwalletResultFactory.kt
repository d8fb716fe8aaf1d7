/*
 * Implements HyperwalletCreator by wrapping a success callback and an error callback into a new
 * HyperwalletResultListener for any result type.
 */
package it.subito.transactions.impl.hyperwallet

class HyperwalletResultFactory : HyperwalletCreator {
    override fun <T> create(
        success: (T) -> Unit,
        error: (HyperwalletError) -> Unit
    ): HyperwalletResultListener<T> {
        return HyperwalletResultListener(success, error)
    }
}
