/*
 * Declares suspending actions on an existing transaction. Each returns Either with a
 * TransactionException or a nullable Any, so callers get no typed result.
 */
package transactions

import app.core.Either
import app.transactions.model.CheckoutFlow
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.payment.domain.ItemPrice

/**
 * Each action needs both the CheckoutFlow and the transaction id. submitReview also carries the
 * offered price.
 */
interface TransactionRemoteService {
    /**
     * Because the right type is Any?, a Right holding null still counts as success.
     */
    suspend fun confirmDelivery(type: CheckoutFlow, transactionId: String): Either<TransactionException, Any?>
    suspend fun cancelTransaction(type: CheckoutFlow, transactionId: String): Either<TransactionException, Any?>
    suspend fun submitReview(type: CheckoutFlow, transactionId: String, offer: ItemPrice): Either<TransactionException, Any?>
    suspend fun reportIssue(type: CheckoutFlow, transactionId: String): Either<TransactionException, Any?>
    suspend fun acceptOffer(type: CheckoutFlow, transactionId: String): Either<TransactionException, Any?>
}
