/*
 * Declares suspending payment calls, each returning Either with a TransactionException on the
 * left. Most take a CheckoutFlow and a transaction id. createPayment instead takes an ad id and
 * returns a String, and submitPayment takes an item id with nullable return details.
 */
package transactions

import app.core.Either
import app.transactions.domain.ReturnReason
import app.transactions.model.CheckoutFlow
import it.subito.transactions.api.common.exceptions.TransactionException

interface PaymentService {
    suspend fun getOrder(checkoutFlow: CheckoutFlow, transactionId: String): Either<TransactionException, Any>
    suspend fun getPaymentStatus(checkoutFlow: CheckoutFlow, transactionId: String): Either<TransactionException, Any>
    /**
     * source may be null; the source page is required.
     */
    suspend fun createPayment(adId: String, source: String?, sourcePage: String): Either<TransactionException, String>
    suspend fun getPaymentMethods(checkoutFlow: CheckoutFlow, transactionId: String): Either<TransactionException, Any>
    /**
     * Because twoFactorToken is nullable, an update can be asked for without one.
     */
    suspend fun updatePayment(kind: CheckoutFlow, transactionId: String, twoFactorToken: String?): Either<TransactionException, Any>
    suspend fun submitPayment(
        itemId: String,
        returnReason: ReturnReason?,
        returnDescription: String?,
        returnPhone: String?
    ): Either<TransactionException, Any>
}
